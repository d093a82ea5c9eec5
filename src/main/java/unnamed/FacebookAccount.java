/*
 * Implements Booking for SharingService.Facebook, keeping the Facebook profile in memory and using
 * the FacebookManager singleton for login and logout. Booking's generic accessors are repurposed:
 * the subtitle holds the user name, setImageUrl and getCode the user id, setStatus and getImageUrl
 * the picture URL, setCode and getLabel the first name, and setLabel and getKey the last name;
 * title and description are not kept. open restores these fields from AppStorageManager when a
 * session exists. Logins go through FacebookLoginListener or FacebookBeginLoginCallback, and
 * logouts through the status or login callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FacebookAccount implements Booking
{
    public static final String TAG = "FacebookAccount";
    static String ACCOUNT_NAME;
    private Customer owner;
    private boolean loggedIn;
    private String firstNameValue;
    private String lastNameValue;
    private String emailValue;
    private String userId;
    private String userName;
    private String pictureUrl;
    private String accountId;
    
    static {
        FacebookAccount.ACCOUNT_NAME = "Brabelio";
    }
    
    public FacebookAccount(final Customer owner) {
        this.owner = owner;
    }
    
    @Override
    public String getTitle() {
        return null;
    }
    
    @Override
    public void setTitle(final String title) {
    }
    
    @Override
    public String getSubtitle() {
        return this.userName;
    }
    
    @Override
    public void setSubtitle(final String subtitle) {
        this.userName = subtitle;
    }
    
    @Override
    public String getDescription() {
        return null;
    }
    
    @Override
    public void setDescription(final String description) {
    }
    
    @Override
    public String getImageUrl() {
        return this.pictureUrl;
    }
    
    public void setLoggedIn(final boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
    
    @Override
    public void setImageUrl(final String url) {
        this.userId = url;
    }
    
    @Override
    public String getCode() {
        return this.userId;
    }
    
    /**
     * Active once a non-blank user id has been stored through setImageUrl.
     */
    @Override
    public boolean isActive() {
        return !GeneralUtils.isBlank(this.userId);
    }
    
    // Restores the stored Facebook user when a session is active
    @Override
    public void open(final Context context, final AppStorageManager storageManager) {
        final FacebookManager fbm = FacebookManager.getInstance(context);
        if (fbm.isLoggedIn()) {
            this.setSubtitle(storageManager.getFacebookUsername(context));
            // The user id is set before the picture URL is built, because the format call reads it
            // back through getCode.
            this.setImageUrl(storageManager.getFacebookUserId(context));
            this.setLoggedIn(true);
            this.setStatus(String.format("http://graph.facebook.com/%s/picture", this.getCode()));
            this.setCode(storageManager.getFacebookFirstName(context));
            this.setLabel(storageManager.getFacebookLastName(context));
        }
    }
    
    @Override
    public void setStatus(final String status) {
        this.pictureUrl = status;
    }
    
    /**
     * Login needs an Activity; with any other Context only a log line is written and listener is
     * never called.
     */
    @Override
    public void openWithOptions(final Context context, final AppStorageManager storageManager, final CustomerManager userManager, final BaseManager cityManager, final MovieListener listener) {
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            FacebookManager.getInstance(context).login(activity, new FacebookLoginListener(this, storageManager, context, listener));
        }
        else {
            Log2.log("FacebookAccount", "Facebook Manager requires an Activity as the context");
        }
    }
    
    @Override
    public void openWithCallback(final Context context, final AppStorageManager storageManager, final MovieListener listener) {
        // Calls logoutSession, not login, and hands the outcome to FacebookLoginStatusCallback.
        FacebookManager.getInstance(context).logoutSession(context, new FacebookLoginStatusCallback(this, storageManager, context, listener));
    }
    
    @Override
    public void openWithListener(final Context context, final AppStorageManager storageManager, final Customer owner) {
        // Writes the in-memory fields to storage in the order user name, user id, first name, last
        // name, email; FacebookLoginListener saves in the same order.
        storageManager.saveFacebookUser(context, this.userName, this.userId, this.firstNameValue, this.lastNameValue, this.emailValue);
    }
    
    @Override
    public String getLabel() {
        return this.firstNameValue;
    }
    
    @Override
    public String getKey() {
        return this.lastNameValue;
    }
    
    @Override
    public void setCode(final String value) {
        this.firstNameValue = value;
    }
    
    @Override
    public void setLabel(final String label) {
        this.lastNameValue = label;
    }
    
    public void setEmail(final String email) {
        this.emailValue = email;
    }
    
    @Override
    public void refresh() {
    }
    
    /**
     * Also a logout; unlike the login methods, a non-Activity context is skipped without a log
     * line.
     */
    @Override
    public void openWithCallbacks(final Context context, final AppStorageManager storageManager, final BaseManager bm, final MovieListener listener) {
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            FacebookManager.getInstance(context).logoutSession((Context)activity, new FacebookLoginCallback(this, storageManager, context, bm, listener));
        }
    }
    
    @Override
    public SharingService getDetails() {
        return SharingService.Facebook;
    }
    
    @Override
    public boolean isCancelled() {
        return false;
    }
    
    @Override
    public void process(final AppStorageManager storageManager, final BaseManager bm, final MovieListener listener) {
    }
    
    @Override
    public void processWithCallback(final AppStorageManager storageManager, final MovieListener listener) {
    }
    
    /**
     * Same Activity requirement as openWithOptions, but the result is reported to ResultCallback3
     * through FacebookBeginLoginCallback.
     */
    @Override
    public void openWithRequest(final Context context, final AppStorageManager storageManager, final RequestFactory factory, final ResultCallback3 callback) {
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            final FacebookManager fbm = FacebookManager.getInstance(context);
            fbm.login(activity, new FacebookBeginLoginCallback(this, storageManager, context, callback));
        }
        else {
            Log2.log("FacebookAccount", "Facebook Manager requires an Activity as the context");
        }
    }
}
