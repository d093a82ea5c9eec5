/*
 * Static counterparts of IntentCompatBase's methods that leave the work to the platform's Activity
 * and ActivityInfo members.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Up navigation through the platform's own parent-activity support (API level 16 or higher).
 */
class IntentCompatHelper {

    /** The intent that starts the parent activity, or null when none is declared. */
    static Intent resolveIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    /** True when going up must start a new task for the parent. */
    static boolean canHandle(Activity activity, Intent intent) {
        return activity.shouldUpRecreateTask(intent);
    }

    static void handleIntent(Activity activity, Intent intent) {
        // navigateUpTo finishes this activity and any activities above the target in the task.
        activity.navigateUpTo(intent);
    }

    static String getActivityLabel(ActivityInfo info) {
        // Null when the manifest declares no parent.
        return info.parentActivityName;
    }
}
