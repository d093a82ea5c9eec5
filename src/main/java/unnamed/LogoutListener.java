/*
 * When a logout request completes, this logs the response and hands the session-closed
 * notification to the owner's handler as a LogoutRunnable.
 */
package unnamed;

class LogoutListener extends FacebookRequestErrorListener {
    final FacebookManager owner;

    LogoutListener( FacebookManager owner ) {
        this.owner = owner;
    }

    public void onComplete(String response, Object state) {
        Log2.info(FacebookManager.logTag, "I am going to logout " + response);
        // Posting it makes notifyClosed run on the handler's thread.
        owner.handler.post( new LogoutRunnable( this ) );
    }
}
