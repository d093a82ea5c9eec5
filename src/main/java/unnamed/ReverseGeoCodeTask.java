package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Use Android Geocoder to resolve a latitude and longitude into an address. 
 */
class ReverseGeoCodeTask extends AsyncTask {
	private static final String TAG = "ReverseGeoCodeTask";
	/**
	 * Only one address is requested, so the list holds at most one location.
	 */
	private static final int MAX_RESULTS = 1;
	/**
	 * Shared with the web fallback through the same listener; both paths must use this key.
	 */
	private static final String ZIP_KEY = "location.zip.key";
	
	final GoogleLocationNameServiceAgent service;
	private final Geocoder geocoder;
	private final double latitude;
	private final double longitude;
	private final AgentCallback listener;
	private final AgentBase agent;

	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on the worker thread, keeping the blocking Geocoder call off the main thread.
		return lookupAddresses((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread; on the Geocoder path, the listener is called synchronously from
		// here.
		deliverResults((List) result);
	}

	/**
	 * Initialize the Android Geocoder. Falls back to a request through our
	 * {@link GoogleLocationNameServiceAgent} that will delegate to {@link GoogleLocationNameResponseListener} if results are empty.
	 * 
	 * @param context tied to Geocoder, mostly for locale
	 * @param agent that needs the result
	 * @param listener who is notified upon success or failure
	 */
	public ReverseGeoCodeTask(GoogleLocationNameServiceAgent service, Context context, AgentBase agent, double latitude, double longitude, AgentCallback listener){
		this.service = service;
		geocoder = new Geocoder(context, Locale.getDefault());
		this.agent = agent;
		this.latitude = latitude;
		this.longitude = longitude;
		this.listener = listener;
	}

	/**
	 * Calls out to Android back-ground thread to acquire a list of addresses associated with the given coordinates.
	 */
	protected List lookupAddresses(Void... params) {
		List<Address> addresses = null;
		// Executing asynchronously
		try {
			// On IOException, addresses stays null and deliverResults decides on the fallback.
			addresses = geocoder.getFromLocation(latitude, longitude, MAX_RESULTS);
		} catch (IOException e) {
			Log2.error(TAG, "Android geocoder failed.", e);
		}
		
		return addresses;
	}

	/**
	 * Delivers the geocoder results, or makes a web request when there are none.
	 * 
	 * @param addresses
	 */
	protected void deliverResults(List addresses) {
		GoogleLocationNameResponseListener response = new GoogleLocationNameResponseListener(service, ZIP_KEY, agent, listener);
		if (GeneralUtils.isEmpty(addresses)) {
			WebRequest request;
			if (service.useWebFallback) {
				Log2.debug(TAG, "Android geocoder didn't return any results, making a web request.");
				// Both fallback requests take the raw coordinates, not any resolved name.
				request = service.webService.buildNearbyTheatersUrl(latitude, longitude, service.requestContext);
			} else {
				Log2.debug(TAG, "ReverseGeoCode task: making unsigned call");
				request = service.webService.buildCoordinatesUrl(latitude, longitude, service.requestContext);
			}
			
			// If no request can be built, the listener is never notified.
			if (request != null) {
				request.executeAsync(response);
			}
		} else{
			// At this point we know that the geocoder gave us some addresses
			Log2.debug(TAG, "Android geocoder returned results");

			// Allocate enough space to store all populated address results
			List nameList = new ArrayList(addresses.size());
			
			StringBuilder streetLine;
			for (Address addr : (List<Address>) addresses) {
				Log2.debug(TAG, addr.toString());
				streetLine = new StringBuilder();
				for (int addrIndx = 0; addrIndx <= addr.getMaxAddressLineIndex(); addrIndx++) {
					// Lines are joined with "\n" here, not spaces as in GeoCodeTask; trim drops
					// the trailing break. Example: lines "A" and "B" give "A\nB".
					streetLine.append(addr.getAddressLine(addrIndx) + "\n");
				}
				// The address lines joined by line breaks
				String loc = streetLine.toString().trim();
				BrabelioLocation location = new BrabelioLocation();
				location.setAddress(loc);
				location.setState(addr.getLocality());
				location.setCountry(addr.getSubLocality());
				location.setCity(addr.getPostalCode());
				// The queried coordinates are kept rather than the Address's own, and the location
				// is marked as having a fix.
				location.setLatitude(latitude);
				location.setLongitude(longitude);
				location.setHasFix(true);
				location.setLocationId(addr.getAdminArea());
				// add address
				nameList.add(location);
			}
			
			Hashtable<String, Object> hash = new Hashtable<String, Object>();
			hash.put(ZIP_KEY, nameList);
			
			// request is null because no web request was made; the listener never reads it.
			response.onResponse(null, hash);
		} // not empty. May have locations
	} // deliver results method
} // reverse geocode task
