/*
 * Links session broadcasts to one FacebookManager request. A login saves the session and fetches
 * the profile, a close clears the stored session and reports cancellation, and an error is logged
 * and reported. All of these use the callback and context set through the setters.
 */
package unnamed;

import android.content.Context;

class SessionEventListener implements SessionLoginListener, SessionObserver {
    private MovieListener callback;
    private Context context;
    final FacebookManager owner;

    SessionEventListener( FacebookManager owner ) {
        this.owner = owner;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
        // With a null context SessionStore skips clearing, but the callback is still told the
        // request was cancelled.
        SessionStore.clearSession( context );
        owner.notifyCancelled( callback );
    }

    @Override
    public void onLogin() {
        SessionStore.saveSession( owner.facebook, context );
        owner.fetchUserProfile( callback );
    }

    @Override
    public void onError(String message) {
        Log2.warn( FacebookManager.logTag, "On Authorization failure -- error=" + message );
        owner.notifyError( message, callback );
    }

    /**
     * This should be called before any broadcast arrives; until then the owner is handed a null
     * callback.
     */
    public void setCallback( MovieListener callback ) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
