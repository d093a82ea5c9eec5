package unnamed;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the support library's fragment manager (FragmentManagerImpl), whose runnables
 * and animation listener the tree holds (RefreshRunnable, ReloadTask, PageLoadTask, PostRunnable,
 * FragmentTransitionListener). The app's screens use the platform fragment manager.
 */
public class FragmentHost {
    static boolean debugLogging;

    /** The activity that hosts the fragments; its handler runs the posted work. */
    FragmentActivity host;

    /**
     * Only records the target state, where the support library's moveToState also runs the
     * fragment's lifecycle to reach that state.
     */
    void moveToState(Fragment fragment, int newState, int transit, int transitionStyle, boolean keepActive) {
        fragment.mStateAfterAnimating = newState;
    }

    /** Runs the pending transactions; there are none here. */
    boolean refresh() {
        return false;
    }

    /** Pops the back stack to the entry named name or numbered id; the stack is empty here. */
    boolean reload(Handler handler, String name, int id, int flags) {
        return false;
    }
}
