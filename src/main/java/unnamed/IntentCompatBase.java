/*
 * resolveIntent reads the activity's meta-data through getActivityLabel and builds an explicit
 * intent from it; handleIntent then starts that intent and finishes the current activity.
 * canHandle looks only at the action of the intent that launched the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Up navigation from the parent activity named in the manifest's meta-data
 * "android.support.PARENT_ACTIVITY". A name starting with '.' is relative to the package.
 */
abstract class IntentCompatBase {
    private static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";

    /** The intent that starts the parent activity, or null when none is declared. */
    public Intent resolveIntent(final Activity context) {
        String parent;
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(context.getComponentName(), PackageManager.GET_META_DATA);
            // NameNotFoundException means the component is absent from the manifest; that case and
            // missing meta-data both lead to null.
            parent = getActivityLabel(context, info);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (parent == null) {
            return null;
        }
        return new Intent().setComponent(new ComponentName(context, parent));
    }

    /** True when the activity was started from outside the app's own task, e.g. by a link. */
    public boolean canHandle(final Activity context, final Intent intent) {
        String action = context.getIntent().getAction();
        // Example: a launcher start carries ACTION_MAIN and gives false, and an intent with no
        // action also gives false.
        return action != null && !action.equals(Intent.ACTION_MAIN);
    }

    public void handleIntent(final Activity context, final Intent intent) {
        // CLEAR_TOP brings back an existing parent instance and finishes the activities above it,
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.finish();
    }

    public String getActivityLabel(final Context context, final ActivityInfo info) {
        if (info.metaData == null) {
            return null;
        }
        String parent = info.metaData.getString(PARENT_ACTIVITY);
        if (parent != null && parent.charAt(0) == '.') {
            // Example: ".Home" in package x.y becomes "x.y.Home".
            parent = context.getPackageName() + parent;
        }
        return parent;
    }
}
