package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared wrapper around TokenSession. Callers get results as a UserProfile2 that carries
 * the logged-in flag, with any error stored in its extras.
 */
public class FacebookManager {

    TokenSession facebook;
    public static final int REQUEST_CODE = 32665;
    static private FacebookManager instance;
    private AsyncRunner asyncRunner;
    private String[] permissions;
    Handler handler;

    private PermissionType loginState;

    private boolean sessionValid;
    private SessionEventListener listenerAdapter;
    public static String USER_CANCELLED_MESSAGE = "User Authentication cancelled";
    public static String OAUTH_EXCEPTION_MESSAGE = "OAuthException";
    public static String NOT_AUTHORIZED_MESSAGE = "has not authorized application";

    private FacebookManager() {
    }

    static String logTag = "Facebook-Manager";
    private Booking requestHelper;

    /**
     * Get the instance of {@link FacebookManager}. This ensures that only one single instance of {@link FacebookManager} is instantiated during the life cycle
     * of the application
     */
    static public FacebookManager getInstance(Context context) {
        // Only the first call creates the session, the runner and the permissions.
        if (instance == null) {
            Log2.c(logTag, "Creating a new Instance");
            instance = new FacebookManager();
            instance.facebook = new TokenSession(AppConfig.getFacebookAppId());
            instance.asyncRunner = new AsyncRunner(instance.facebook);
            instance.permissions = new String[]{"publish_stream", "email"};
        }
        // These steps run on every call. Each call restores the stored session, resets loginState
        // and creates a Handler bound to the calling thread's Looper, so the caller needs a thread
        // with a Looper.
        SessionStore.restoreSession(instance.facebook, context);
        instance.loginState = PermissionType.NONE;
        instance.handler = new Handler();
        return instance;
    }

    private void initSessionListeners(Context _context) {
        // The previous adapter is removed from both notifier lists first. This leaves only one
        // adapter registered, holding the latest context and callback.
        if (instance.listenerAdapter != null) {
            SessionNotifier.removeSessionListener(instance.listenerAdapter);
            SessionNotifier.removeStateListener(instance.listenerAdapter);
            instance.listenerAdapter = null;
        }
        instance.listenerAdapter = new SessionEventListener(instance);
        instance.listenerAdapter.setContext(_context);
        SessionNotifier.addSessionListener(instance.listenerAdapter);
        SessionNotifier.addStateListener(instance.listenerAdapter);
    }

    /**
     * Login to Facebook, or fetches the user profile if the session is already valid.
     */
    public void login(Activity _context, MovieListener callback) {
        // Without a valid session, the callback is parked on the adapter and authorization starts.
        // With one, the profile is fetched directly.
        if (!facebook.isSessionValid()) {
            initSessionListeners(_context);
            listenerAdapter.setCallback(callback);
            facebook.authorize(_context, permissions, new SessionDialogListener(this));
        } else {
            fetchUserProfile(callback);
        }
    }

    /**
     * Logs out the current session
     */
    public void logoutSession(Context _context, MovieListener callback) {
        // Nothing happens, and the callback is never called, when there is no valid session.
        if (facebook.isSessionValid()) {
            initSessionListeners(_context);
            listenerAdapter.setCallback(callback);
            SessionNotifier.notifyOpened();
            new AsyncRunner(facebook).logout(_context, new LogoutListener(this));
        }
    }

    void notifyError(String msg, MovieListener callback) {
        BaseException exception = new BaseException(msg, msg, new Exception(msg));
        UserProfile2 profile = new UserProfile2();
        profile.setExtras(exception);
        // Clears the cached session flag and reports the user as logged out. A null callback is
        // tolerated.
        profile.setFacebookUserLoggedIn((sessionValid = false));
        if (null != callback) {
            callback.onEvent(profile);
        }
    }

    void notifyResult(UserProfile2 result, MovieListener callback) {
        if (null != callback) {
            callback.onEvent(result);
        }
    }

    public void notifyCancelled(MovieListener callback) {
        UserProfile2 result = new UserProfile2();
        result.setFacebookUserLoggedIn((sessionValid = false));
        if (null != callback) {
            callback.onEvent(result);
        }
    }

    /**
     * Notifies if the result is a success.
     */
    void notifySuccess(MovieListener callback, String response) {
        loginState = PermissionType.NONE;
        UserProfile2 result = PublishResponseParser.parse(response);
        result.setFacebookUserLoggedIn(isLoggedIn());
        if (callback != null) {
            callback.onEvent(result);
        }
    }

    /**
     * Notifies if Exceptions happened.
     */
    void notifyException(MovieListener callback, Exception e, Object state) {
        // IOException maps to the network error code and anything else to the publish error.
        // callback must be non-null here, unlike in notifyError.
        loginState = PermissionType.NONE;
        UserProfile2 result = new UserProfile2();
        result.setFacebookUserLoggedIn(isLoggedIn());
        if (e instanceof IOException) {
            result.setExtras(new BaseException("GENERAL_NETWORK_ERROR",
                    AppConfig.getFacebookCommError(), e));
        } else {
            result.setExtras(new BaseException("ERROR_FACEBOOK", AppConfig
                    .getFacebookPublishError(), e));
        }
        callback.onEvent(result);
    }

    /**
     * Notifies if exceptions occurs.
     */
    void notifyThrowable(MovieListener callback, Throwable e, Object state) {
        // Reports any throwable as a publish error. callback must be non-null.
        UserProfile2 result = new UserProfile2();
        result.setFacebookUserLoggedIn(isLoggedIn());
        result.setExtras(new BaseException("ERROR_FACEBOOK",
                AppConfig.getFacebookPublishError(), new Exception(e)));
        callback.onEvent(result);
    }

    /**
     * Posts the review of a movie to facebook.
     *
     * @param movie    The movie which is associated with the review to be posted to facebook
     * @param review   The review to be posted in facebook
     * @param booking  The booking whose label is used in the post title
     * @param callback Receives the share results
     */
    public void publishReview(Movie2 movie, Review review, Booking booking,
                              final MovieListener callback) {
        final Bundle params = buildPublishParams(movie, review, booking);
        // Validation failure is reported through notifyThrowable, so callback must be non-null
        // even on this path.
        if (!isBundleValid(params)) {
            notifyThrowable(callback, new Exception("Error while publishing review to wall"), null);
        } else {
            asyncRunner.request("me", new PublishRequestListener(this, params, callback));
        }
    }

    private boolean isBundleValid(Bundle params) {
        // name, link and properties must all be non-blank. A null movie leaves properties unset,
        // and a null review or an empty built name leaves name blank, so either fails here.
        boolean valid = !params.isEmpty();
        valid = valid && !GeneralUtils.isBlank(params.getString("name"));
        valid = valid && !GeneralUtils.isBlank(params.getString("link"));
        valid = valid && !GeneralUtils.isBlank(params.getString("properties"));
        return valid;
    }

    /**
     * Internal method which sends data to facebook.
     */
    final void postToFeed(Bundle params, MovieListener callback) {
        try {
            // Failures are only logged, and the callback receives nothing.
            this.asyncRunner.request("me/feed", params, "POST", new WallPostListener(this, callback), null);
        } catch (Exception e) {
            Log2.c(logTag, "Exception during byte array" + e.getMessage());
        }
    }

    /**
     * Share the review via facebook with a feed dialog
     *
     * @param context The Context in which the call was made
     * @param order   A {@link Order} object to which the theater and purchase details are
     *                derived
     * @param caption The caption description of type {@code String}
     */
    public void showShareDialog(Context context, Order order, String caption) {
        String appLink = AppConfig.getFacebookActionLink();
        Bundle params = new Bundle();
        try {
            // Any exception is swallowed. This includes a ClassCastException when context is not
            // an Activity, so nothing is shown. params is passed on empty.
            facebook.authorize((Activity) context, permissions, new FeedDialogListener(this, caption, order, params, appLink, context));
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the User information.
     *
     * @param callback {@code MovieListener} to get the User information back after the
     *                 asynchronous request completes
     */
    public void fetchUserProfile(final MovieListener callback) {
        this.asyncRunner.request("me", new UserDetailsListener(this, callback));
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Hands the activity result to the session to finish authorization.
        this.facebook.authorizeResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the Fresh {@code UserProfile2}
     *
     * @param forceNewSession Not used.
     */
    public void fetchUserInfo(MovieListener callback, boolean forceNewSession) {
        // forceNewSession is ignored. Every call issues a fresh "me" request.
        this.asyncRunner.request("me", new EmptyResultListener(this, callback));
    }

    /**
     * Builds the Publish parameters which are to be added in bundle as params.
     */
    public Bundle buildPublishParams(Movie2 movie, Review review, Booking booking) {
        Bundle params = new Bundle();
        String caption = buildReviewCaption(movie);
        String reviewLink = buildLinkUrl(caption);
        params.putString("link", reviewLink);
        // booking must be non-null because its label is read before any null checks.
        Log2.c("FB", booking.getLabel());
        // Unless the review has buzz without a rating, the name carries the rating text. With buzz
        // only, a fanbuzz of "1" (case ignored) gives "wants to see" and any other non-empty value
        // but "-1" gives "doesn't want to see".
        if (review != null && !review.hasBuzzWithoutRating()) {

            params.putString("name", buildNameWithRating(movie, booking, review));
        } else if (review != null && review.hasBuzzWithoutRating()) {

            if (review.getFanbuzz() != null && !GeneralUtils.isEmpty(review.getFanbuzz()) && !review.getFanbuzz().equalsIgnoreCase("-1")) {
                if (review.getFanbuzz().equalsIgnoreCase("1")) {
                    String name = buildNameWithAction(movie, booking, "wants to see");
                    Log2.c(logTag, "ABCD " + name);
                    params.putString("name", name);
                } else {
                    String name = buildNameWithAction(movie, booking, "doesn't want to see");
                    Log2.c(logTag, "ABCD " + name);
                    params.putString("name", name);
                }
            }
        }
        if (review != null) {

            params.putString("caption", review.getHeadline());

            params.putString("description", review.getBody());
        }
        if (movie != null) {
            // A picture is added only when the movie's theater has a non-blank URL.
            if (movie.getTheater() != null && !GeneralUtils.isBlank(movie.getTheater().getImageUrl())) {
                String movieBanner = movie.getTheater().getImageUrl();
                params.putString("picture", movieBanner);
                Log2.c(logTag, "Picture Url" + movie.getTheater().getImageUrl());
            }
            // properties has the shape {"link":{"href":..., "text":...}}. If a JSONException
            // occurs, it is left unset and the bundle fails isBundleValid.
            JSONObject jsonObjIn = new JSONObject();
            JSONObject jsonObjOut = new JSONObject();
            try {
                jsonObjOut.put("href", buildLinkUrl(buildReviewCaption(movie)));
                jsonObjOut.put("text", "Have your say on Showtimely »");
                jsonObjIn.put("link", jsonObjOut);
                Log2.c(logTag, "IJKL " + jsonObjIn.toString());
                params.putString("properties", jsonObjIn.toString());
            } catch (JSONException e) {
            }
        }
        return params;
    }

    /**
     * Builds the Review Caption. Takes the movie name and its Id and gets the Review caption.
     *
     * @return Returns the caption, or an empty string when there is no movie
     */
    private static String buildReviewCaption(Movie2 _movie) {
        String caption = "";
        if (_movie != null) {
            // getTitle must be non-null. The title is trimmed, stripped by the configured pattern,
            // lowercased and then formatted together with the movie id.
            String title = _movie.getTitle().trim().replaceAll(AppConfig.getFacebookRegExp(), "")
                    .toLowerCase();
            caption = String.format(AppConfig.getFacebookFormatter(), title,
                    _movie.getMovieId());
        }
        return caption;
    }

    private static String buildLinkUrl(String caption) {
        String link = String.format(AppConfig.getFacebookReviewFormatter(), caption);
        return link;
    }

    private static String buildNameWithRating(Movie2 movie, Booking booking, Review review) {
        String ratedName = "";
        // Returns an empty name when any argument is null or the fan rating is null or "0" (case
        // ignored). That name then fails isBundleValid.
        if (movie == null || booking == null || review == null) {
            return ratedName;
        } else if (review.getFanrating() == null || review.getFanrating().equalsIgnoreCase("0")) {
            return ratedName;
        } else {
            ratedName = String.format(AppConfig.getFacebookTitleFormatter(),
                    booking.getLabel(), movie.getTitle(), Review.fanRatingFromEnumName(review.getFanrating()));
        }
        return ratedName;
    }

    private static String buildNameWithAction(Movie2 movie, Booking booking, String action) {
        String bizName = "";
        // Returns an empty name if any argument is null.
        if (movie == null || booking == null || action == null) {
            return bizName;
        }
        bizName = String.format(AppConfig.getFacebookTitleBizFormatter(),
                booking.getLabel(), action, movie.getTitle());
        return bizName;
    }

    static String buildPictureUrl(String isFanBuzz) {
        String url = String.format(AppConfig.getFacebookReviewFormatter(), isFanBuzz);
        return url;
    }

    private static String buildDescription(Movie2 movie, String theaterName) {
        String description = String.format(AppConfig.getFacebookTitleFormatter(), theaterName,
                movie.getTitle());
        return description;
    }

    /**
     * Refreshes the cached Facebook session state and returns it.
     */
    public boolean isLoggedIn() {
        // Also refreshes sessionValid, so later reads of the flag match the session's current
        // state.
        return sessionValid = facebook.isSessionValid();
    }

}
