/*
 * Static broadcaster with two listener lists. Login listeners receive onLogin and onError, and
 * state observers receive onOpened and onClosed. Each notify method walks its list in the order
 * listeners were added and calls the matching method on each one. The lists are shared across the
 * whole process, so a listener stays registered until it is removed explicitly.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class SessionNotifier {

    /**
     * Adding a listener never checks for duplicates. A listener added twice is called twice per
     * broadcast until it is removed twice.
     */
    private static LinkedList sessionListeners = new LinkedList();
    private static LinkedList stateListeners = new LinkedList();

    public static void addSessionListener(SessionLoginListener loginListener) {
        sessionListeners.add(loginListener);
    }

    public static void removeSessionListener(SessionLoginListener loginListener) {
        // LinkedList.remove takes out only the first matching entry and does nothing if the
        // listener is absent.
        sessionListeners.remove(loginListener);
    }

    public static void addStateListener(SessionObserver stateListener) {
        stateListeners.add(stateListener);
    }

    public static void removeStateListener(SessionObserver stateListener) {
        stateListeners.remove(stateListener);
    }

    public static void notifyLogin() {
        LinkedList listeners = sessionListeners;
        // An empty list makes this a no-op.
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            SessionLoginListener loginListener = (SessionLoginListener)it.next();
            loginListener.onLogin();
        }
    }

    public static void notifyError(String message) {
        LinkedList listeners = sessionListeners;
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            SessionLoginListener loginListener = (SessionLoginListener)it.next();
            loginListener.onError(message);
        }
    }

    public static void notifyOpened() {
        LinkedList listeners = stateListeners;
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            SessionObserver stateListener = (SessionObserver)it.next();
            stateListener.onOpened();
        }
    }

    public static void notifyClosed() {
        LinkedList listeners = stateListeners;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            SessionObserver stateListener = (SessionObserver)iter.next();
            stateListener.onClosed();
        }
    }
}
