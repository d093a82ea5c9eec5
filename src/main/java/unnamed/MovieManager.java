package unnamed;

import android.content.Context;

/**
 * Manager subclass for Movie API functions that interact with a user.
 *
 */
public class MovieManager extends BaseManager {

	/**
	 * Constructor.
	 * @param agentFactory
	 * @param urlBuilder
	 * @param modelFactory
	 * @param customerFactory
	 * @param cacheManager
	 */
	public MovieManager(AgentFactory agentFactory, UrlBuilderContract urlBuilder,
			ResponseFactory modelFactory, LocationStore customerFactory, CacheManager cacheManager) {
		super(agentFactory, urlBuilder, modelFactory, customerFactory, cacheManager);
	}

	/**
	 * Starts a {@link GcmRegistration} for this manager, notifying the {@link MovieListener}.
	 */
	public void fetchShowtimes(Context context, AppStorageManager recordDao, DeviceHelper deviceHelper, BrabelioLocation location,CacheManager cacheManager, MovieListener listener) {		
		// Registration runs through GcmRegistration with this manager passed in; the cacheManager
		// argument is not used.
		new GcmRegistration(context, recordDao, this, deviceHelper, location, listener).register();
	}
	
	/**
	 * Asynchronously registers the device with the server.
	 * @param registration
	 * @param location
	 * @param deviceHelper
	 * @param context
	 * @param listener
	 */
	public void subscribeByKey(String registration, BrabelioLocation location, DeviceHelper deviceHelper, Context context, MovieListener listener) {
		
		deviceHelper.getModel();
		
		// Keyed by app version code, so registrations within one version share a key. A failed
		// version lookup yields the key for -1.
		String cacheKey = cache.gcmRegisterDeviceKey(deviceHelper.getVersionCode(context));
		
		FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);
		if(asyncResult.selected) {
			Log2.debug("BaseManager", "Starting Service agent");
			GcmServiceAgent agent = client.createGcmAgent(configStore, eventQueue);
			AgentCallback callback = requestCache.createGcmCallback(cacheKey);
			if(agent != null) {
				agent.registerDevice(registration, location, deviceHelper, context, true, true, callback);
				// Stored with a null key, unlike the customer lookups, which pass their cacheKey.
				this.putCachedObject(agent, null);
			} else {
				Log2.debug("BaseManager", "Agent was null");
			}
		}		
		
	}
	/**
	 * Asynchronously subscribes or unsubscribes showtime alerts for a movie.
	 * @param context
	 * @param location
	 * @param movie
	 * @param deviceHelper
	 * @param status represents status of my15 button to subscribe or unsubscribe
	 * @param listener
	 */
	public void subscribeShowTimeAlert(Context context, BrabelioLocation location, Movie2 movie, DeviceHelper deviceHelper, boolean status, MovieListener listener) {
		
		deviceHelper.getModel();
		
		// A null movie is only logged, and the listener is never called.
		if (movie != null){
			
			// Keyed by movie id only, so subscribe and unsubscribe for the same movie share one
			// key.
			String cacheKey = cache.gcmShowtimeAlertSubscribeKey(movie.getMovieId());
			
			FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);
			if(asyncResult.selected) {
				Log2.debug("BaseManager", "Starting Service agent");
				GcmServiceAgent agent = client.createGcmAgent(configStore, eventQueue);
				AgentCallback callback = requestCache.createGcmCallback(cacheKey);
				if(agent != null) {
					agent.subscribeShowtimeAlert( location, deviceHelper, movie, context, status, callback);
					this.putCachedObject(agent, null);
				} else {
					Log2.debug("BaseManager", "showTimeAlertSubscribe: Agent was null");
				}
			}
		}else{
			Log2.debug("BaseManager", "showTimeAlertSubscribe: movie was null");
		}
	}
}
