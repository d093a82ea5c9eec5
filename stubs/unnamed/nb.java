package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Adobe Mobile SDK's Analytics class, under the obfuscated name and members the
 * app calls (the SDK is not served). Each call is logged; nothing is sent.
 */
public final class nb {
	private nb() {
	}

	/** trackState. */
	public static void a(final String state, final Map data) {
		Log.d("AdobeAnalytics", "trackState " + state + " " + data);
	}

	/** trackAction. */
	public static void b(final String action, final Map data) {
		Log.d("AdobeAnalytics", "trackAction " + action + " " + data);
	}
}
