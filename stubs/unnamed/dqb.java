package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Omniture AppMeasurement tracker, under the obfuscated name and members the app
 * calls (the SDK is not served). It sends nothing: each track call is written to the log with the
 * report suite, page, events and variables it would have sent.
 */
public class dqb {
	private static final String TAG = "AppMeasurement";

	/** Report suite. */
	public String w;
	/** Debug tracking. */
	public boolean x;
	/** Tracking server and secure tracking server. */
	public String O;
	public String P;
	/** Use the secure server. */
	public boolean Q;
	/** Page name. */
	public String ah;
	/** Events. */
	public String aB;

	/**
	 * The application is ignored; nothing is stored or sent, so no context is needed.
	 */
	public dqb(final Application application) {
	}

	/** Clears the page variables. */
	public void v() {
		ah = null;
		aB = null;
	}

	/** Tracks a page view with the current variables. */
	public void w() {
		c(null);
	}

	/** Tracks a page view with extra variables. */
	public void c(final Hashtable vars) {
		Log.d(TAG, "track " + w + "@" + (Q ? P : O) + " page=" + ah + " events=" + aB + " vars=" + vars);
	}

	/** Tracks a link of the given type ("o" = custom) and name. */
	public void a(final String url, final String type, final String name, final Hashtable vars) {
		Log.d(TAG, "trackLink " + w + "@" + (Q ? P : O) + " type=" + type + " name=" + name + " events=" + aB + " vars=" + vars);
	}
}
