package unnamed;

import android.content.Context;

/**
 * Checks the availability code reported for the device.
 */
public class PlayServicesChecker {

    /**
     * @param context The application context.
     * @return <code>TRUE</code> if a context is given and the availability code is 0.
     */
    public static boolean isPlayServicesAvailable(final Context context) {
        // A null context returns false before the availability code is queried.
        return ((context != null) 
                && (GooglePlayServices.getAvailabilityCode(context) 
                        == 0));
    }
}
