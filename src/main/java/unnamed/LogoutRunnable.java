/*
 * When run, tells every registered session observer that the session has closed.
 */
package unnamed;

class LogoutRunnable implements Runnable {
    final LogoutListener owner;

    LogoutRunnable( LogoutListener owner ) {
        this.owner = owner;
    }

    public void run() {
        SessionNotifier.notifyClosed();
    }
}
