package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Check the compatibility with various Android features, etc.. This class is a
 * way to create compatibility helpers
 */
public class ActivityCompatHelper extends ActivityHelper {

	/**
	 * On Honeycomb and later refreshes the options menu of the activity.
	 * Returns true if the device runs Honeycomb or later, false otherwise.
	 */
	public static boolean enableHomeButton(Activity activity) {
		//If android is version honeycomb or greater
		if (Build.VERSION.SDK_INT >= 11) {
			// API level 11 is Honeycomb. Only from that level does this refresh the menu and
			// return true.
			ActivityHelper.refreshOptionsMenu(activity);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Backwards compatible fix. For devices running 4.1 then use the new method
	 * otherwise use the old one. Starts a new activity in the calling Activity
	 * with Android device Version Support
	 */
	public static void startActivityCompat(Activity activity, Intent pIntent,
			Bundle pOptions) {

		// API level 16 is the first with startActivity(Intent, Bundle). Below it pOptions is
		// dropped.
		if (Build.VERSION.SDK_INT >= 16) {
			// Start the activity together with its options
			JellyBeanActivityStarter.startActivity(activity, pIntent, pOptions);
		} else {

			// Start the activity the normal way
			activity.startActivity(pIntent);
		}
	}

	/**
	 * Backwards compatible fix. For devices running 4.1 then use the new method
	 * otherwise use the old one. Starts a new activity for result from within
	 * an Activity and gives it backward compatibility with the android device
	 * version.
	 */
	public static void startActivityForResultCompat(Activity activity,
			Intent pIntent, int pRequestCode, Bundle pOptions) {

		// Same split as startActivityCompat. Before API level 16 the request code is kept but
		// pOptions is ignored.
		if (Build.VERSION.SDK_INT >= 16) {
			// Start the activity together with its options
			JellyBeanActivityStarter.startActivityForResult(activity, pIntent, pRequestCode, pOptions);
		} else {
			// Start the activity the normal way
			activity.startActivityForResult(pIntent, pRequestCode);
		}
	}

}
