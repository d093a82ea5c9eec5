package unnamed;

import android.content.Context;

/**
 * Stand-in for GooglePlayServicesUtil's availability check (Play Services is not served). The
 * Play Services parts the app uses are the stand-ins in stubs/, which are always present, so the
 * code is 0 (SUCCESS).
 */
public final class GooglePlayServices {
	private GooglePlayServices() {
	}

	public static int getAvailabilityCode(final Context context) {
		return 0;
	}
}
