/*
 * Declares the analytics calls: events, pages, variables, transactions, flags and session control,
 * plus dispatch and clearData.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Defines our abstractions for Analytics tracking.
 * 
 * Hashtable acts as key-value pairs.
 *
 */
public interface Tracker {
	public void trackEvent(String category, String action);
	public void trackFlags(String channel, boolean adb, boolean noScreen, boolean sampling);
	/**
	 * Hashtable rejects null keys and values, so callers must filter them out first.
	 */
	public void trackParams(Hashtable params);
	public void startSession();
	public void trackPage(String screenName, String category);
	public void endSession();
	public void trackVar(String key, String value);
	public void trackTransaction(String siteId, String tripId, String purchaseKey, String purchaseValue);
	
	public void resetSession();
	public void dispatch();
	public void clearData();
}
