/*
 * Handles the user-details request. On completion it logs the raw response, parses it into a
 * profile, marks the Facebook user as logged in and passes the profile to the callback through the
 * owner.
 */
package unnamed;

import java.io.IOException;

class UserDetailsListener extends FacebookRequestErrorListener {
    final FacebookManager owner;
    final MovieListener callback;

    UserDetailsListener( FacebookManager owner, MovieListener callback ) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onComplete(String response, Object state) {
        Log2.info(FacebookManager.logTag, response);
        UserProfile2 user = new UserDetailsParser().parseUser( response );
        user.setFacebookUserLoggedIn( true );
        owner.notifyResult( user, callback );
    }

    /**
     * I/O and service errors are only logged; unlike onComplete, these paths never notify the
     * callback.
     */
    public void onIoError(IOException e, Object state) {
        Log2.info(FacebookManager.logTag, "getUserDetails, onIOException: " + e.getMessage());
    }

    public void onRequestError(ServiceException e, Object state) {
        Log2.info(FacebookManager.logTag, "getUserDetails, onFacebookError: " + e.getMessage());
    }

}
