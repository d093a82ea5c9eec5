/*
 * Sends page views and link actions through a dqb instance, supplied or built from the
 * application, which the constructor loads with the report suite, debug flag and both hosts.
 * Before each send the code calls v(), writes the report suite back into w, then passes the data.
 * An "events" entry is moved out of the data into the tracker's aB. trackEventWithData and
 * trackEvents share a static last-call text and time and drop an identical call within 350 ms;
 * init, close and trackEvent do nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class OmnitureTrackerProvider  implements TrackerApi {
	private static final String TAG = "OmnitureAnalytics";
	private static final String EVENTS_KEY = "events";
	private static String lastCall = null;
	private static long lastCallTime = 0;
	dqb tracker;
	String reportSuite;

	public OmnitureTrackerProvider(Application application, String reportSuite, String host, String secureHost){
		// Passing null makes the other constructor build its own dqb from the application.
		this(null, application, reportSuite, host, secureHost);
	}

	public OmnitureTrackerProvider(dqb tracker, Application application, String reportSuite, String host, String secureHost){
		Log2.c(TAG, "OmnitureCreated: " + (AppConfig.DebugBuild?"Debug Enabled":"Debug Disabled"));
		if(tracker==null) {
			this.tracker = new dqb(application);
		} else {
			this.tracker = tracker;
		}
		// Also kept in reportSuite so each send can write it back into tracker.w after v().
		this.reportSuite = this.tracker.w = reportSuite;
		this.tracker.x = AppConfig.DebugBuild;
		this.tracker.O = host;
		this.tracker.P = secureHost;
		this.tracker.Q = true;
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void close(Context context) {

	}

	@Override
	public void trackScreen(String screenName) {
		tracker.v();
		tracker.ah = screenName;
		tracker.w();
	}

	@Override
	public void trackEventWithData(String page, Hashtable trackingData) {
		// Built before pageName is added and before events is removed, so the key includes any
		// events value.
		String thisCall = page + (trackingData==null ? "" : trackingData.toString());
		long thisCallTime = new Date().getTime();

		Log2.c(TAG, "thisCallTime:" + thisCallTime + " thisCall:" + thisCall);
		Log2.c(TAG, "lastCallTime:" + lastCallTime + " lastCall:" + lastCall);

		//Check for accidental dupes within a short time frame.
		if(thisCall.equals(lastCall) && (thisCallTime < (lastCallTime + 350))){
			Log2.c(TAG, "Detected Duplicate call, not executing");
		}
		else {
			if(trackingData==null){
				trackingData = new Hashtable();
			}
			// A caller-supplied table is changed in place, gaining pageName and losing events; a
			// null page throws NullPointerException.
			trackingData.put("pageName", page);

			//Handling for events
			if(trackingData.get(EVENTS_KEY)!=null) {
				tracker.aB = (String)trackingData.get(EVENTS_KEY);
				Log2.c(TAG,"Event: " + tracker.aB);
				trackingData.remove(EVENTS_KEY);
			}

			tracker.v();
			tracker.w = reportSuite;
			tracker.c(trackingData);
	
			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)trackingData.entrySet())){
				Log2.c(TAG, "KEY:" + entry.getKey() + " VALUE:" + entry.getValue());
			}
		}
		// Stored even for a dropped call, so identical calls at 0, 300 and 600 ms send only the
		// first.
		lastCall = thisCall;
		lastCallTime = thisCallTime;
	}

	@Override
	public void trackEventWithParams(String appState, String pageLocation, Hashtable cd) {
		Log2.c(TAG, "trackLink: page: " + appState + " linkName:" + pageLocation);

		tracker.v();
		tracker.w = reportSuite;

		//Handling for events
		if(cd != null && cd.get(EVENTS_KEY) != null) {
			tracker.aB = (String)cd.get(EVENTS_KEY);
			Log2.c(TAG,"Event: " + tracker.aB);

			cd.remove(EVENTS_KEY);
		}

		// No duplicate check on this path; a null table is passed on as null.
		tracker.a(null, "o", pageLocation, cd);

		if(cd!=null){
			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)cd.entrySet())){
				Log2.c(TAG, "KEY:" + entry.getKey() + " VALUE:" + entry.getValue());
			}
		}
	}

	@Override
	public void trackEvents(Hashtable trackingData) {
		String thisCall;
		long thisCallTime;

		thisCallTime = new Date().getTime();
		String pageName;
		if(trackingData == null){
			trackingData = new Hashtable();
		}

		// Read from the data itself and empty when missing; nothing is added, so the data sent is
		// what the caller gave minus events.
		pageName = trackingData.get("pageName") == null ? "" : (String)trackingData.get("pageName");
		thisCall = pageName + (trackingData==null ? "" : trackingData.toString());

		Log2.c(TAG, "thisCallTime:" + thisCallTime + " thisCall:" + thisCall);
		Log2.c(TAG, "lastCallTime:" + lastCallTime + " lastCall:" + lastCall);

		//Check for accidental dupes within a short time frame.
		if(thisCall.equals(lastCall) && (thisCallTime < (lastCallTime + 350))){
			Log2.c(TAG, "Detected Duplicate call, not executing");
		}
		else {
			//Handling for events
			if(trackingData.get(EVENTS_KEY)!=null) {
				tracker.aB = (String)trackingData.get(EVENTS_KEY);
				Log2.c(TAG,"Event: " + tracker.aB);

				trackingData.remove(EVENTS_KEY);
			}

			tracker.v();
			tracker.w = reportSuite;
			tracker.c(trackingData);

			for(Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)trackingData.entrySet())){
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
	}
}
