package unnamed;

import android.content.Context;

/**
 * One listener and one registrationState at a time; both response listeners read them when the
 * response arrives, so a later call replaces what a pending one reports.
 */
public class GcmServiceAgent extends WebServiceAgent {

	protected static final String TAG = "GcmServiceAgent";
	/**
	 * Key of the success flag read by both GCM response listeners.
	 */
	protected static final String UPDATED_KEY = "updated";

	protected AgentCallback listener = null;

	GcmUpdateState registrationState;

	/**
	 * Constructor accepting the URL builder and response factory passed on to {@link WebServiceAgent}.
	 */
	public GcmServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
		super(urlFactory, responseFactory);
	}

	/**
	 * <p>
	 * This is a short-hand method that attempts to register a device with our services so that we can receive push notifications.
	 * </p>
	 * 
	 * @param frid
	 *            is the registration id.
	 * @param location
	 *            is the device location sent with the request.
	 * @param deviceHelper
	 *            supplies the device information.
	 * @param listener
	 *            is notified of the result.
	 */
	public void registerDevice(String frid, BrabelioLocation location, DeviceHelper deviceHelper, Context context, boolean locationIsSet,
			boolean trackLocation, AgentCallback listener) {
		// Validation throws before any field changes, so a rejected call leaves the previous state
		// in place.
		if (GeneralUtils.isEmpty(frid)) {
			throw new IllegalArgumentException("registration id is null");
		}
		if (deviceHelper == null) {
			throw new IllegalArgumentException("DeviceManager is is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		}

		// Instantiate our new objects
		this.listener = listener;
		// A new state starts with registered false and is set only when a non-null response
		// arrives.
		registrationState = new GcmUpdateState(this);

		// The platform is sent as the literal "Android"; device id and version code are read
		// through the context.
		WebRequest webRequest = webService.buildFullSearchUrl(frid, "Android", deviceHelper.getDeviceId(context), AppConfig.getDeviceTargetType(),
				deviceHelper.getModel(), deviceHelper.getVersionCode(context), location, locationIsSet, trackLocation, requestContext);
		if (webRequest != null) {
			webRequest.executeAsync(new GcmRegisterResponseListener(this, this));
		}
	}

	/**
	 * <p>
	 * A short-hand method that will subscribe to showtime alerts for a given movie.
	 * </p>
	 * 
	 * @param location
	 *            is the device location sent with the request.
	 * @param deviceHelper
	 *            supplies the device information.
	 * @param movie
	 *            is the movie that showtime alerts are being registered for.
	 * @param isEnabled
	 *            indicates if the subscription is enabled.
	 * @param listener
	 *            is the de-coupled method of async notification of results.
	 */
	public void subscribeShowtimeAlert(BrabelioLocation location, DeviceHelper deviceHelper, Movie2 movie, Context context, boolean isEnabled,
			AgentCallback listener) {
		// location is not checked and goes to the URL builder as given.
		if (deviceHelper == null) {
			throw new IllegalArgumentException("DeviceManager is null");
		}
		if (movie == null) {
			throw new IllegalArgumentException("movie is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		}

		// Instantiate our new objects
		this.listener = listener;
		// Reuses GcmUpdateState, so a successful subscription reads as getRegistered() true.
		registrationState = new GcmUpdateState(this);

		WebRequest webRequest = webService.buildLocationSearchUrl("Android", deviceHelper.getDeviceId(context), location, movie, isEnabled,
				requestContext);
		if (webRequest != null) {
			webRequest.executeAsync(new GcmShowtimeAlertResponseListener(this, this));
		}
	}
}
