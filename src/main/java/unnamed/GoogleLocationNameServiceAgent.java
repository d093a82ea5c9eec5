package unnamed;

import android.content.Context;

/**
 * Resolves location names to coordinates and coordinates to addresses, using the Android Geocoder first and a web request when it
 * returns no results.
 * 
 */
public class GoogleLocationNameServiceAgent extends WebServiceAgent {
    private static final String TAG = "GoogleLocationNameServiceAgent";

    /**
     * When the Android Geocoder returns no results: if true, the regular web request is made, otherwise an unsigned call.
     */
    boolean useWebFallback = true;

    /**
     * With this constructor, useWebFallback stays true.
     */
    public GoogleLocationNameServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
        super(urlFactory, responseFactory);
    }
    
    /**
     * Optionally construct this request and define whether the regular web request or an unsigned call is made if the address cannot be resolved by Android.
     * 
     * @param urlFactory
     * @param responseFactory
     * @param useWebFallback when the client cannot resolve an address with Android, true makes the regular web request, false the unsigned call
     */
    public GoogleLocationNameServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory, boolean useWebFallback) {
        super(urlFactory, responseFactory);
        this.useWebFallback = useWebFallback;
    }
    
    /**
     * No coordinate range check; the values go to the Geocoder and, on fallback, to the web
     * request. this is both the service and the reported agent.
     */
    public void reverseGeocode(Context appContext, double latitude, double longitude, AgentCallback listener) {
    	GeneralUtils.requireNotNull("context", appContext);
    	GeneralUtils.requireNotNull("listener", listener);
        Log2.debug(TAG, "Attempting to resolve lat: " + latitude + " lon: " + longitude);
        ReverseGeoCodeTask task = new ReverseGeoCodeTask(this, appContext, this, latitude, longitude, listener); 
        // The task runs the Geocoder off the main thread and delivers in onPostExecute.
        task.execute(new Void[0]);
    }

    /**
     * Apply a geo-coding lookup to a location name and deliver the resolved locations to the listener.
     * 
     * Examples: 19102
     * 
     * @param locationName an address, postal code, or any other pattern that Android will feed to Google to resolve a geographic location.
     */
    public void geocode(Context appContext, String locationName, AgentCallback listener) {
    	GeneralUtils.requireNotNull("context", appContext);
    	GeneralUtils.requireNotEmpty("locationName", locationName);
    	GeneralUtils.requireNotNull("listener", listener);
        String localizedLocationName;
        // Only the first matching pattern applies, in this order. Example: "19102" is five digits,
        // so the query becomes the US country code, a space, then "19102".
        if (Validator.isZip5(locationName)) { 
            // Try to make Google's job easier
            localizedLocationName = String.format("%s %s", AppConfig.getUsCountryCode(), locationName);
        } else if (Validator.isCanadaPostal(locationName)) {
            // Canada's postal code pattern
            localizedLocationName = String.format("%s %s", AppConfig.getCanadaCountryCode(), locationName);
        } else if (Validator.isKyCode(locationName)) {
            // Cayman codes get their country code prefix in the same "%s %s" form.
            localizedLocationName = String.format("%s %s", AppConfig.getCaymanCountryCode(), locationName);
        } else {
            // Try to resolve what the user's entered
            localizedLocationName = locationName;
        }
        
        Log2.debug(TAG, "Attempting to resolve location: " + localizedLocationName);
        // The prefixed name is also what the web fallback receives.
        GeoCodeTask task = new GeoCodeTask(this, appContext, this, localizedLocationName, listener);
        task.execute(new Void[0]);
    }
}
