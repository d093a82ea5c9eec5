/*
 * Drives an add/remove toggle for one movie in the user's My Movies list: the remove button shows
 * when the movie is in the list, the add button when it is not. Loading starts at
 * checkLoginAndLoadMyMovies, which may open the primary account first; fetchMyMovies then fills
 * myMovies through MyMoviesLoadCallback, and refreshState picks the visible button. Taps go
 * through addMovie and removeMovie, which switch the buttons at once and then send the request,
 * sometimes after opening the account first. The add and remove request callbacks keep the new
 * state or call restoreVisibility, and they reattach the click listeners whatever the result.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

public class MyMoviesController {

    protected Activity activity;
    protected Movie2 movie;
    protected LocationFinder locationService;
    protected CustomerManager sessionFactory;
    /**
     * Cache whose MyMoviesList entries are cleared after a successful add or remove.
     */
    protected CacheManager listManager;
    protected MyMoviesManager facebookService;
    protected AppStorageManager customer;
    protected CustomerManager2 analyticsTracker;
    /**
     * Holds the accounts: the primary account decides the add/remove path, and the Facebook
     * account's code is sent with every list request.
     */
    protected Customer sessionManager;
    protected View removeButton;
    protected View addButton;

    private MyMoviesStateListener stateListener;

    /**
     * When true, lockButtons makes both buttons unclickable during a request; it starts false and
     * changes only through setClickLocked.
     */
    protected boolean clickLocked;

    /**
     * Movie2 elements from the last fetch; while it is null, isMovieInList reports false.
     */
    protected List myMovies;

    protected ImageView iconView;
    protected String addedMessage;
    protected String removedMessage;

    /**
     * Visibilities captured just before showSelected or showUnselected switches the buttons. For
     * example, if add is VISIBLE and remove is INVISIBLE before addMovie, a failed add puts them
     * back that way.
     */
    protected int savedSelectedVisibility;
    protected int savedUnselectedVisibility;

    protected String logTag = "ImInController";

    public MyMoviesController(Movie2 movie, ServiceLocator serviceLocator, Customer sessionManager, View removeButton, View addButton, ImageView iconView, Activity activity, MyMoviesStateListener stateListener) {
        this.facebookService = serviceLocator.getLocationManager();
        this.customer = serviceLocator.getLoyaltyManager(activity);
        this.sessionFactory = serviceLocator.getDataStore();
        this.listManager = serviceLocator.getSettingsManager();
        this.analyticsTracker = serviceLocator.getCacheManager();
        this.locationService = serviceLocator.getLoyaltyManager();
        this.sessionManager = sessionManager;
        this.movie = movie;
        this.removeButton = removeButton;
        this.addButton = addButton;
        this.clickLocked = false;
        this.iconView = iconView;
        this.activity = activity;
        // Buttons get their listeners at construction; which button is visible is decided later by
        // refreshState after loading.
        this.setupClickListeners();
        this.stateListener = stateListener;
    }

    /**
     * Adds the toast texts used by showSelected and showUnselected; the shorter constructor leaves
     * both null.
     */
    public MyMoviesController(Movie2 movie, ServiceLocator serviceLocator, Customer sessionManager, View removeButton, View addButton, ImageView iconView, Activity activity, MyMoviesStateListener stateListener, String addedMsg, String removeMsg) {
        this(movie, serviceLocator, sessionManager, removeButton, addButton, iconView, activity, stateListener);
        this.addedMessage = addedMsg;
        this.removedMessage = removeMsg;
    }

    public boolean getClickLocked() {
        return this.clickLocked;
    }

    public void setClickLocked(boolean clickLocked) {
        this.clickLocked = clickLocked;
    }

    private void hideButtons() {
        if (this.removeButton != null) {
            this.removeButton.setVisibility(View.GONE);
        }
        if (this.addButton != null) {
            this.addButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses INVISIBLE so the buttons keep their layout space, and changes nothing unless both
     * buttons exist.
     */
    private void hideBothButtons() {
        if (this.removeButton != null && this.addButton != null) {
            this.removeButton.setVisibility(View.INVISIBLE);
            this.addButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setMovie(Movie2 movie) {
        this.movie = movie;
    }

    /**
     * Does nothing unless clickLocked is set; setupClickListeners later makes the buttons
     * clickable again.
     */
    private void lockButtons() {
        if (this.clickLocked) {
            if (this.removeButton != null) {
                this.removeButton.setClickable(false);
            }
            if (this.addButton != null) {
                this.addButton.setClickable(false);
            }
        }
    }

    /**
     * Passes false so that loading a state shows no toast.
     */
    final void refreshState() {
        if (this.isMovieInList()) {
            Log2.debug(this.logTag, "My Movies Selected");
            showSelected(false);
        } else {
            Log2.debug(this.logTag, "My Movies UnSelected");
            showUnselected(false);
        }
    }

    /**
     * Creates new listener objects on each call and undoes lockButtons by setting both buttons
     * clickable.
     */
    final void setupClickListeners() {
        if (this.removeButton != null) {
        	this.removeButton.setClickable(true);
        	this.removeButton.setOnClickListener(new RemoveButtonClickListener(this));
        }
        if (this.addButton != null) {
        	this.addButton.setClickable(true);
        	this.addButton.setOnClickListener(new AddButtonClickListener(this));
        }
    }

    /**
     * Locks the buttons if enabled and sends the removal; RemoveFromMyMoviesCallback handles the
     * reply.
     */
    final void removeFromMyMovies() {
        this.lockButtons();
        this.facebookService.removeMyMovie(
                this.sessionManager,
                sessionManager.getAccount(SharingService.Facebook).getCode(),
                this.movie,
                new RemoveFromMyMoviesCallback(this));
    }
    
    /**
     * Locks the buttons if enabled and sends the add; AddToMyMoviesCallback handles the reply.
     */
    final void addToMyMovies() {
        this.lockButtons();
        this.facebookService.addMyMovie(
                this.sessionManager,
                sessionManager.getAccount(SharingService.Facebook).getCode(),
                this.movie,
                new AddToMyMoviesCallback(this));
    }

    final void showError() {
        String error = this.activity.getString(R.string.e_server_error);
        if (error != null) {
            Toast.makeText(
                    this.activity,
                    error,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compares ids ignoring case, so "abc12" and "ABC12" match. Returns false if the list or the
     * movie is null, or if no entry matches.
     */
    private boolean isMovieInList() {


        if (this.myMovies != null && this.movie != null) {
            Iterator localIterator = this.myMovies.iterator();
            Movie2 curMovie;
            // The loop ends normally only on a match and then falls through to return true;
            // running out of entries returns false inside it.
            do {
                if (!localIterator.hasNext()) {
                    return false;
                }
                curMovie = (Movie2) localIterator.next();
                Log2.debug(logTag, "Checking movies: " + curMovie.getMovieId() + " against: " + this.movie.getMovieId());

            }while (!curMovie.getMovieId().equalsIgnoreCase(this.movie.getMovieId()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves the current visibilities before switching, so restoreVisibility returns to the state
     * before this call. Both buttons and stateListener must be non-null here.
     */
    final void showSelected(boolean showToast) {

        if (showToast) {
            if (!GeneralUtils.isBlank(this.addedMessage)) {
                Toast t = Toast.makeText(this.activity, this.addedMessage, Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();

            }
        }

        this.savedSelectedVisibility = this.removeButton.getVisibility();
        this.savedUnselectedVisibility = this.addButton.getVisibility();

        this.removeButton.setVisibility(View.VISIBLE);
        this.addButton.setVisibility(View.INVISIBLE);

        this.stateListener.onSelectionChanged(true);

    }

    /**
     * Mirrors showSelected: it saves the current visibilities, shows the add button, and reports
     * false to the state listener.
     */
    private void showUnselected(boolean showToast) {

        if (showToast) {
            if (!GeneralUtils.isBlank(this.removedMessage)) {
                Toast t = Toast.makeText(this.activity, this.removedMessage, Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();

            }
        }

        this.savedSelectedVisibility = this.removeButton.getVisibility();
        this.savedUnselectedVisibility = this.addButton.getVisibility();

        this.removeButton.setVisibility(View.INVISIBLE);
        this.addButton.setVisibility(View.VISIBLE);



        this.stateListener.onSelectionChanged(false);


    }

    /**
     * Before either show method has run, both saved values are 0, which equals View.VISIBLE, so
     * both buttons would become visible.
     */
    final void restoreVisibility() {
        this.removeButton.setVisibility(this.savedSelectedVisibility);
        this.addButton.setVisibility(this.savedUnselectedVisibility);
    }

    /**
     * Plays a scale animation to 1.1 times size on the icon, if one was given.
     */
    private void animateIcon()
    {
        if (this.iconView != null) {
            Animation scaleAnimation = ScaleAnimationFactory.createScaleAnimation(
                    this.iconView,
                    1.1F);
            this.iconView.startAnimation(scaleAnimation);

        }
    }

    /**
     * Entry point that checks if we are logged in and then continues to load.
     *
     */
    public void checkLoginAndLoadMyMovies() {
        Log2.debug(this.logTag, "Enter checkLoginAndGetMyMovies");


            // Make sure the customer is authenticated and then load their list

            Booking primaryBooking = (Booking) sessionManager.getAccount(SharingService.Brabelio);

            // With no active primary account nothing is loaded and the buttons keep their current
            // state.
            if (primaryBooking.isActive()) {
                // Both buttons stay hidden until refreshState shows the right one after the list
                // arrives.
                this.hideBothButtons();
                if (sessionManager.hasGuid()) {
                    Log2.debug(this.logTag, "customer is authenticated");
                    this.beginLoadMyMovies();
                } else {
                    Log2.debug(this.logTag, "customer is not authenticated");
                    // Without a guid, the account is opened first, and LoginCheckCallback
                    // continues to beginLoadMyMovies on success.
                    primaryBooking.openWithOptions(this.activity, customer, sessionFactory, analyticsTracker, new LoginCheckCallback(this));
                }
            } else {
                Log2.debug(this.logTag, "account is not logged in");
            }



    }



    /**
     * Should only be called when logged in and authenticated.
     *
     */
    void beginLoadMyMovies() {
        Log2.debug(this.logTag, "Enter beginGetMyMovies");

        // Sends the Facebook code and the current location; MyMoviesLoadCallback stores the list
        // and refreshes the buttons.
        this.facebookService.fetchMyMovies(this.sessionManager,
                sessionManager.getAccount(SharingService.Facebook).getCode(),
                this.locationService.getCurrentLocation(this.customer),
                new MyMoviesLoadCallback(this));
    }

    /**
     * Adds the movie to the My Movies list; shows the sign-up prompt when no account
     * is active and showSignupIfNoAccount is set.
     *
     */
    public void addMovie(boolean showSignupIfNoAccount) {





        if (movie != null) {

            Booking primaryBooking = sessionManager.getAccount(SharingService.Brabelio);
            Booking facebookBooking = sessionManager.getAccount(SharingService.Facebook);

            // The primary account takes precedence over Facebook. The buttons switch to selected
            // before any request, and a failed request undoes this through restoreVisibility.
            if (primaryBooking.isActive()) {

                this.showSelected(true);
                this.animateIcon();

                // A cancelled booking goes straight to the request; otherwise the account is
                // opened first and AddMovieResultCallback sends the add once a guid comes back.
                if (primaryBooking.isCancelled()) {
                    this.addToMyMovies();
                } else {
                    primaryBooking.openWithOptions(this.activity, this.customer, this.sessionFactory, this.analyticsTracker, new AddMovieResultCallback(this));
                }


            }        else if (facebookBooking.isActive()) {

                String code = facebookBooking.getCode();

                this.showSelected(true);
                this.animateIcon();

                // With a blank Facebook code the buttons stay selected but no request is sent.
                if (!GeneralUtils.isBlank(code)) {
                    this.addToMyMovies();
                }
            } else if (showSignupIfNoAccount) {
                Log2.info("No customer ID available, showing sign up dialog");
                this.stateListener.showSignUp();
            }

        } else {
            Log2.debug("movie null");
        }
    }


    /**
     * Mirrors addMovie without the icon animation or a sign-up fallback, so with no active account
     * nothing happens.
     */
    public void removeMovie()
    {
        if (movie != null) {

            Booking primaryBooking = sessionManager.getAccount(SharingService.Brabelio);
            Booking facebookBooking = sessionManager.getAccount(SharingService.Facebook);

            if (primaryBooking.isActive()) {

                this.showUnselected(true);

                if (primaryBooking.isCancelled()) {
                    this.removeFromMyMovies();
                } else {
                    primaryBooking.openWithOptions(this.activity, this.customer, this.sessionFactory, this.analyticsTracker, new RemoveMovieResultCallback(this));
                }


            }        else if (facebookBooking.isActive()) {

                String code = facebookBooking.getCode();

                this.showUnselected(true);

                if (!GeneralUtils.isBlank(code)) {
                    this.removeFromMyMovies();
                }
            }

        } else {
            Log2.debug("movie null");
        }

    }



}
