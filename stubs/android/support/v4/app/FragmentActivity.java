package android.support.v4.app;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the support library's FragmentActivity, under the member names of the shrunk copy
 * that the app's MessageHandler calls: i is the "really stopped" flag, a(boolean) finishes the
 * stop, i_() resumes the fragments, and e is the fragment manager whose h() runs pending actions.
 */
public class FragmentActivity extends Activity {
    public final Handler handler = new Handler();
    public boolean i;
    public final Fragments e = new Fragments();

    public void a(boolean retaining) {
        i = false;
    }

    public void i_() {
    }

    /** The activity's fragment manager as far as the callers reach it. */
    public static class Fragments {
        public boolean h() {
            return false;
        }
    }
}
