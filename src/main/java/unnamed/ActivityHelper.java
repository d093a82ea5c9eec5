/*
 * Static pass-throughs to Activity: one rebuilds the options menu, and the other writes the
 * activity's state dump to the given writer.
 */
package unnamed;

import android.app.Activity;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ActivityHelper {

    ActivityHelper() {
        super();
    }

    public static void refreshOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    static void dumpActivity(Activity activity, String prefix, FileDescriptor fd, PrintWriter writer, String args[]) {
        activity.dump(prefix, fd, writer, args);
    }
}
