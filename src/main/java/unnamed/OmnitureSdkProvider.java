/*
 * Forwards page views and link actions to static nb calls after the constructor hands the
 * application context to oc. trackEventWithData and trackEvents share one static record of the
 * last call's text and time, for the whole class, and drop a repeat that arrives within 350 ms.
 * trackEventWithParams has no such check, and trackEvent only passes a message to Log2.c.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class OmnitureSdkProvider implements TrackerApi {
	private static final String TAG = "OmnitureAnalytics";
	/**
	 * lastCall holds the page name plus the data's toString of the latest page-view call, whether
	 * or not it was sent.
	 */
	private static String lastCall = null;
	private static long lastCallTime = 0;
	
	String reportSuite;

	public OmnitureSdkProvider(Application application){
		oc.a(application.getApplicationContext());
		oc.a(false);
	}

	@Override
	public void init(Context context) {
		oc.f();
	}

	@Override
	public void close(Context context) {
		oc.g();
	}

	@Override
	public void trackScreen(String screenName) {
		nb.a(screenName, (Map) null);
	}

	@Override
	public void trackEventWithData(String page, Hashtable data) {
		// Built before pageName is added, so page "home" with no data gives the key "home".
		String thisCall = page + (data==null ? "" : data.toString());
		long thisCallTime = new Date().getTime();

		Log2.c(TAG, "thisCallTime:" + thisCallTime + " thisCall:" + thisCall);
		Log2.c(TAG, "lastCallTime:" + lastCallTime + " lastCall:" + lastCall);

		//Check for accidental dupes within a short time frame.
		if(thisCall.equals(lastCall) && (thisCallTime < (lastCallTime + 350))){
			// E.g. a call at 1,000 ms and an identical one at 1,200 ms: 1,200 < 1,350, so the
			// second is dropped; at 1,400 it would be sent.
			Log2.c(TAG, "Detected Duplicate call, not executing");
		}
		else {
			if(data==null){
				data = new Hashtable();
			}
			// A caller-supplied table gains this entry in place; a null page throws
			// NullPointerException, since Hashtable rejects null values.
			data.put("pageName", page);

			nb.a(page, new HashMap(data));

			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)data.entrySet())){
				Log2.c(TAG, "KEY:" + entry.getKey() + " VALUE:" + entry.getValue());
			}
		}
		// Stored even for a dropped call, so identical calls at 0, 300 and 600 ms send only the
		// first.
		lastCall = thisCall;
		lastCallTime = thisCallTime;
	}

	/**
	 * Track a link action with context data.
	 * @param trackScreen     The page the action happened on; only logged
	 * @param linkName        The action name; a blank name is sent as a single space
	 * @param cd      The contextData hash
	 */
	@Override
	public void trackEventWithParams(String trackScreen, String linkName, Hashtable cd) {
		Log2.c(TAG, "trackLink: page: " + trackScreen + " linkName:" + linkName);

		if(GeneralUtils.isBlank(linkName)){
			linkName = " ";
		}
		nb.b(linkName, cd == null ? new HashMap() : new HashMap(cd));

		if(cd!=null){
			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)cd.entrySet())){
				Log2.c(TAG, "KEY:" + entry.getKey() + " VALUE:" + entry.getValue());
			}
		}
	}

	@Override
	public void trackEvents(Hashtable data) {
		String thisCall;
		long thisCallTime;

		thisCallTime = new Date().getTime();
		String pageName;
		if(data == null){
			data = new Hashtable();
		}

		// The page name comes from the data's own pageName entry and is empty when absent; nothing
		// is added to the table.
		pageName = data.get("pageName") == null ? "" : (String)data.get("pageName");
		thisCall = pageName + (data==null ? "" : data.toString());

		Log2.c(TAG, "thisCallTime:" + thisCallTime + " thisCall:" + thisCall);
		Log2.c(TAG, "lastCallTime:" + lastCallTime + " lastCall:" + lastCall);

		//Check for accidental dupes within a short time frame.
		if(thisCall.equals(lastCall) && (thisCallTime < (lastCallTime + 350))){
			Log2.c(TAG, "Detected Duplicate call, not executing");
		}
		else {
			nb.a(pageName, new HashMap(data));

			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)data.entrySet())){
				Log2.c(TAG, "KEY:" + entry.getKey() + " VALUE:" + entry.getValue());
			}
		}
		lastCall = thisCall;
		lastCallTime = thisCallTime;
	}

	/**
	 * Omniture does not respond to events like this
	 */
	@Override
	public void trackEvent(String category, String action, String label,
			int value) {
		Log2.c(TAG, "OmnitureAnalyticsProvider does not support Events");
	}
}
