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
 * Use Android Geocoder to resolve a string into an array of latitude and longitudes. 
 */
class GeoCodeTask extends AsyncTask {
	private static final String TAG = "GeoCodeTask";
	/**
	 * At most 10 addresses are asked of the Geocoder; further matches are dropped.
	 */
	private static final int MAX_RESULTS = 10;
	/**
	 * Both the Geocoder path and the web fallback use one listener with this key, so the
	 * fallback's response map must hold its list under it too.
	 */
	private static final String LOCATION_KEY = "location.lat.lon.key";
	
	final GoogleLocationNameServiceAgent service;
	private final Geocoder geocoder;
	private final String locationName;
	private final AgentCallback listener;
	private final AgentBase agent;

	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on the AsyncTask worker thread, keeping the blocking Geocoder call off the main
		// thread.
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
	 * @param locationName the name to resolve
	 * @param listener who is notified upon success or failure
	 */
	public GeoCodeTask(GoogleLocationNameServiceAgent service, Context context, AgentBase agent, String locationName, AgentCallback listener){
		this.service = service;
		// Locale.getDefault() is read once at construction; a later locale change does not affect
		// this task.
		geocoder = new Geocoder(context, Locale.getDefault());
		this.agent = agent;
		this.locationName = locationName;
		this.listener = listener;
	}

	/**
	 * Calls out to Android back-ground thread to acquire a list of addresses associated with a given location name.
	 */
	protected List lookupAddresses(Void... params) {
		List<Address> addresses = null;
		try{
			// Should be performed on a background thread
			addresses = geocoder.getFromLocationName(locationName, MAX_RESULTS);
		}catch(IOException e){
			// On IOException, null is returned and deliverResults decides whether to fall back.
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
		// One listener serves both paths, so results always arrive as a LabeledList read from
		// LOCATION_KEY.
		GoogleLocationNameResponseListener response = new GoogleLocationNameResponseListener(service, LOCATION_KEY, agent, listener);
		if (GeneralUtils.isEmpty(addresses)){
			WebRequest request;
			// true makes the regular web request, false the unsigned one; both receive the
			// prefixed name.
			if (service.useWebFallback) {				
				Log2.debug(TAG, "Android geocoder didn't return any results, making a web request.");
				request = service.webService.buildSlugUrl(locationName, service.requestContext);
			} else {
				Log2.debug(TAG, "GeoCode task: making unsigned call");
				request = service.webService.buildStringReviewsUrl(locationName, service.requestContext);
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

			BrabelioLocation location;
			StringBuilder streetLine;
			String locality;
			
			// We are assuming a result of address and lat lon from geocoder
			for (Address addr : (List<Address>) addresses) {
				streetLine = new StringBuilder();
				// getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and
				// locality ends up empty.
				for (int addrIndx = 0; addrIndx <= addr.getMaxAddressLineIndex(); addrIndx++) {
					streetLine.append(addr.getAddressLine(addrIndx) + " ");
				}
				locality = streetLine.toString().trim();
				
				location = new BrabelioLocation();
				// Coordinates come from each Address, unlike the reverse task, which keeps the
				// queried point.
				location.setLatitude(addr.getLatitude());
				location.setLongitude(addr.getLongitude());
				location.setState(addr.getLocality());
				location.setAddress(locality);
				location.setCity(addr.getPostalCode());
				location.setCountry(addr.getSubLocality());
				location.setLocationId(addr.getAdminArea());
				// add address
				nameList.add(location);

				String addressLine = "{AddressLine} " + locality;
				String countryCode = "{CountryCode} " + addr.getCountryCode();
				String countryName = "{CountryName} " + addr.getCountryName();
				String postalCode = "{PostalCode} " + addr.getPostalCode();
				String adminArea = "{AdminArea} " + addr.getAdminArea();
				String featureName = "{FeatureName} " + addr.getFeatureName();
				String addrLocale = "{Locale} " + addr.getLocale();
				String addrLocality = "{Locality} " + addr.getLocality();
				String subLocality = "{SubLocality} " + addr.getSubLocality();
				String premises = "{Premises} " + addr.getPremises();
				String subAdminArea = "{SubAdminArea} " + addr.getSubAdminArea();
				String subThoroughfare = "{SubThoroughfare} " + addr.getSubThoroughfare();
				String thoroughfare = "{Thoroughfare} " + addr.getThoroughfare();
				String url = "{Url} " + addr.getUrl();
				
				// Logs every Address field; null fields appear as "null" in the concatenation.
				Log2.debug(TAG, addressLine + countryCode + countryName + postalCode + adminArea + featureName + addrLocale + addrLocality
						+ subLocality + premises + subAdminArea + subThoroughfare + thoroughfare + url);
			} // for-each address
			
			Hashtable hash = new Hashtable();
			hash.put(LOCATION_KEY, nameList);
			
			// request is null because no web request was made; the listener never reads it.
			response.onResponse(null, hash);
		} // not empty. May have locations
	} // deliver results method
} // geocode task
