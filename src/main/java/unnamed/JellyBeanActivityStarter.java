/*
 * Thin static wrappers around the Activity overloads that take an options Bundle, such as one from
 * ActivityOptions; a null bundle behaves like the plain overloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities with an options bundle, which needs API level 16 or higher.
 */
class JellyBeanActivityStarter {

    static void startActivity(Activity activity, Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }

    static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
