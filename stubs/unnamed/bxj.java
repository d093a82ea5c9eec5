package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Analytics (v1) GoogleAnalyticsTracker, under the obfuscated name and
 * members the app calls (the library is not served). It keeps the session's account and custom
 * variables and logs each page view and event; it sends nothing.
 */
public final class bxj {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final bxj INSTANCE = new bxj();

	private final String[] customVars = new String[6];
	private String accountId;
	private boolean debug;

	private bxj() {
	}

	/** getInstance. */
	public static bxj a() {
		return INSTANCE;
	}

	/** setDebug. */
	public void c(final boolean debug) {
		this.debug = debug;
	}

	/** startNewSession with a dispatch interval in seconds. */
	public void b(final String accountId, final int dispatchPeriod, final Context context) {
		// The dispatch period is dropped, where the real tracker dispatches queued hits on that
		// period; nothing is queued here.
		b(accountId, context);
	}

	/** startNewSession. */
	public void b(final String accountId, final Context context) {
		this.accountId = accountId;
	}

	/** stopSession. */
	public void e() {
		accountId = null;
	}

	/** setCustomVar in slot 1 to 5 with a scope. */
	public void a(final int slot, final String name, final String value, final int scope) {
		if (slot >= 1 && slot < customVars.length) {
			// The scope is dropped, which the real tracker keeps with the variable.
			customVars[slot] = name + "=" + value;
		}
	}

	/** trackPageView. */
	public void a(final String page) {
		Log.d(TAG, accountId + " page " + page + (debug ? " vars " + java.util.Arrays.toString(customVars) : ""));
	}

	/** trackEvent. */
	public void a(final String category, final String action, final String label, final int value) {
		Log.d(TAG, accountId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
