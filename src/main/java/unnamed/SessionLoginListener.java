/*
 * Receives login outcomes broadcast by SessionNotifier.notifyLogin and notifyError.
 */
package unnamed;

public interface SessionLoginListener {

    public void onLogin();

    public void onError(String error);
}
