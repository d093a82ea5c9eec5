package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Adobe Mobile SDK's Config class, under the obfuscated name and members the app
 * calls (the SDK is not served). It keeps the settings and logs the lifecycle calls; it sends
 * nothing.
 */
public final class oc {
	private static Context context;
	private static boolean debugLogging;

	private oc() {
	}

	/** setContext. */
	public static void a(final Context appContext) {
		context = appContext;
	}

	/** setDebugLogging. */
	public static void a(final boolean debug) {
		debugLogging = debug;
	}

	/** collectLifecycleData. */
	public static void f() {
		Log.d("AdobeConfig", "lifecycle resumed, debug=" + debugLogging + ", context=" + context);
	}

	/** pauseCollectingLifecycleData. */
	public static void g() {
		Log.d("AdobeConfig", "lifecycle paused");
	}
}
