/*
 * Sends screen views and events through the bxj instance from bxj.a(), using the tracking id, page
 * prefix, app version and dispatch interval given at construction. init hands the id and context
 * to that tracker and close calls its e(). trackScreen reuses trackEventWithData with no data,
 * while trackEventWithParams and trackEvents only pass a message to Log2.c.
 */
package unnamed;

import android.content.Context;

import java.util.Enumeration;
import java.util.Hashtable;

public class GoogleAnalyticsProvider implements TrackerApi {
	private static final String TAG = "GoogleAnalytics";

	private String trackingId;
	private String pagePrefix;
	private int dispatchInterval;
	private String appVersion;

	/**
	 * Private so an instance can only be made with all four settings.
	 */
	@SuppressWarnings("unused")
	private GoogleAnalyticsProvider() {
	}
	
	public GoogleAnalyticsProvider(String trackingId, String pagePrefix, String appVersion, int dispatchInterval) {
		super();
		this.trackingId = trackingId;
		this.pagePrefix = pagePrefix;
		this.dispatchInterval = dispatchInterval;
		this.appVersion = appVersion;
	}

	@Override
	public void init(Context context) {
		bxj tracker = bxj.a();
		tracker.c(false);
		// A positive interval selects the form that also passes it; zero or a negative value uses
		// the form with only the id and context.
		if (this.dispatchInterval > 0) {
			tracker.b(this.trackingId, this.dispatchInterval, context);
		} else {
			tracker.b(this.trackingId, context);
		}
	}

	@Override
	public void close(Context context) {
		bxj tracker = bxj.a();
		tracker.e();
	}

	@Override
	public void trackEventWithData(String page, Hashtable pageData) {
		StringBuilder sb = new StringBuilder();
		sb.append("analytics page: ");
		sb.append(this.pagePrefix);
		sb.append(page);

		// Entries are numbered from 1 in Hashtable enumeration order, which is not fixed; with two
		// entries they get 1 and 2 and App Version gets 3, with none App Version gets 1.
		int ix = 1;
		bxj tracker = bxj.a();
		if(pageData!=null) {
			for (Enumeration en = pageData.keys(); en.hasMoreElements();) {
				// Keys and values must be Strings, or this cast throws ClassCastException.
				String key = (String)en.nextElement();
				String value = (String)pageData.get(key);
				sb.append(ix);
				sb.append(">");
				tracker.a(ix, key, value, 3);
				sb.append(key);
				sb.append(":");
				sb.append(value);
				sb.append(" ");
				ix++;
			}
		}
		tracker.a(ix, "App Version", this.appVersion, 2);
		sb.append("App Version:" + this.appVersion);
		Log2.c(TAG, sb.toString());
		// Sent last, after all indexed values, with pagePrefix in front of the page.
		tracker.a(this.pagePrefix + page);
	}

	@Override
	public void trackScreen(String screenName) {
		trackEventWithData(screenName, null);
	}

	@Override
	public void trackEventWithParams(String page, String actionName, Hashtable linkContextData) {
		Log2.c(TAG, "GoogleAnalyticsProvider does not yet support link tracking.");
	}

	@Override
	public void trackEvents(Hashtable pageData2) {
		Log2.c(TAG, "GoogleAnalyticsProvider does implement trackPageView with only parameters.");
	}

	@Override
	public void trackEvent(String category, String action, String label,
			int value) {
		Log2.c(TAG, String.format("[Tracking Event] Category:%s | Action:%s | Label:%s | Value:%d", category, action, label, value));
		bxj.a().a(category, action, label, value);
	}
}
