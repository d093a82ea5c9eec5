/*
 * Finds, stores and describes the device location. searchLocationIfOlder is the main path: it
 * refreshes the saved location from the last known fix, then either starts a live search or
 * reports the saved location to the caller. It reverse-geocodes first when the saved location has
 * no address. Live fixes come from GoogleLocationClient when PlayServicesChecker reports
 * availability, and otherwise from each enabled platform provider. Name and coordinate lookups go
 * through beginAsyncRequest, so requests with the same cache key share one agent call or a cached
 * result. Results reach callers as MovieListener events, and registered ResultCallback listeners
 * receive notifyListeners updates. Helper methods give great-circle distances, a display name, and
 * the code of the nearest bundled city.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationFinder extends BaseManager implements ListenerRegistry
{
	private static final String TAG = "LocationManager";
	/**
	 * Earth's radius in miles; distanceInMiles multiplies the central angle by it, so results are
	 * in miles.
	 */
	public static final double EARTH_RADIUS_MILES = 3958.75587;
	/**
	 * Holds the value from the latest lookupDma cache read or computation, including null after a
	 * cache miss.
	 */
	protected String dmaCode;
	/**
	 * Reset to false whenever a live location request starts.
	 */
	boolean searching;

    /**
     * Created on the first addListener call, so it stays null until then.
     */
    public ArrayList<ResultCallback> listeners;
    /**
     * searchLocationIfOlder compares it with maxAge. Its default is 0, so unless something sets
     * it, any search that has a fixed location starts a new search.
     */
    public long lastLocationTime;

	/**
	 * cache, client, configStore, eventQueue and requestCache, used below, are inherited from
	 * BaseManager.
	 */
	public LocationFinder(final AgentFactory agentFactory,
						  final UrlBuilderContract urlBuilder,
						  final ResponseFactory responseFactory,
                          final LocationStore store,
						  final CacheManager cacheManager) {
		super(agentFactory, urlBuilder, responseFactory, store, cacheManager);
	}
	
	@Deprecated
	public static BrabelioLocation getLocation(final AppStorageManager manager) {
		return manager.getSavedLocation();
	}

    public BrabelioLocation getCurrentLocation(AppStorageManager manager) {
        return manager.getSavedLocation();
    }

    public boolean hasLocation(final AppStorageManager manager) {
		// False when GeneralUtils.isNullOrZeroPoint rejects the saved location.
		return !GeneralUtils.isNullOrZeroPoint(manager.getSavedLocation());
	}

	@Deprecated
	public static void setLocation(final AppStorageManager manager, final BrabelioLocation location) {
		manager.saveLocation(location);
	}

    public void saveLocation(final AppStorageManager manager, final BrabelioLocation location) {
        manager.saveLocation(location);
    }

	@Deprecated
	public static boolean isEnabled(final AppStorageManager manager) {
		return manager.isLocationSet();
	}

	public boolean isActive(final AppStorageManager manager) {
		return manager.isLocationSet();
	}
	
	public static int[] getLocationDefaults() {
		// Returns AppConfig.getItemCountOptions unchanged.
		return AppConfig.getItemCountOptions();
	}
	
	//**************************************************************************
    // requestLocationByName()
	//
    /**
     * Gets the location by name.
     * @param context The local context
     * @param location The name of the location to search for
     * @param cb The movie listener
     */
	public void requestLocationByName(final Context context, final String location, final MovieListener cb) {
        GeneralUtils.requireNotNull("name", (Object) location);
        GeneralUtils.requireNotNull("listener", cb);
		// The same name gives the same key, so concurrent requests for one name share a single
		// agent call.
		String cacheKey = this.cache.reservedLocationNameKey(location);
        Log2.info(TAG, "CacheKey: " + cacheKey);
        // There are three outcomes. When selected, this caller starts the agent. Otherwise item is
        // a cached result handed straight to cb, or null when the request is left to the path
        // already waiting on that key.
        FlaggedItem flaggedCacheItem = beginAsyncRequest(cacheKey, cb);

        if (flaggedCacheItem.selected) {
            Log2.info(TAG, "Starting Service agent");
            GoogleLocationNameServiceAgent agent = this.client.createLocationNameAgent(this.configStore, this.eventQueue);
            // The callback is tied to cacheKey, so the geocode result is delivered through
            // requestCache to every observer of that key.
            AgentCallback agentCallback = this.requestCache.createAgentCallback(cacheKey);
            if (agent != null) {
                agent.geocode(context, location, agentCallback);
                putCachedObject(agent, cacheKey);
            } else {
                Log2.info(TAG, "Agent was null");
            }
        } else if (flaggedCacheItem.item != null) {
            Log2.info(TAG, "cached results found.");
            cb.onEvent(flaggedCacheItem.item);
        } else {
            Log2.info(TAG, "Not starting agent, no cached results.  This can only be due to having " +
                    "other observers.");
        }
    }
	
	public void requestLocationByCoords(final Context context, final double latitude, final double longitude, final MovieListener cb) {
        GeneralUtils.requireNotNull("listener", cb);
        GeneralUtils.requireNotNull("context", context);
        // Same flow as requestLocationByName, keyed by latitude and longitude and using
        // reverseGeocode.
        String cacheKey = this.cache.reservedLatLonKey(latitude, longitude);
        Log2.info(TAG, "CacheKey: " + cacheKey);
        FlaggedItem flaggedCacheItem = beginAsyncRequest(cacheKey, cb);

        if (flaggedCacheItem.selected) {
            Log2.info(TAG, "Starting Service agent");
            GoogleLocationNameServiceAgent agent = this.client.createLocationNameAgent(this.configStore, this.eventQueue);
            AgentCallback agentCallback = this.requestCache.createAgentCallback(cacheKey);
            if (agent != null) {
                agent.reverseGeocode(context, latitude, longitude, agentCallback);
                putCachedObject(agent, cacheKey);
            } else {
                Log2.info(TAG, "Agent was null");
            }
        } else if (flaggedCacheItem.item != null) {
            Log2.info(TAG, "cached results found.");
            cb.onEvent(flaggedCacheItem.item);
        } else {
            Log2.info(TAG, "Not starting agent, no cached results.  This can only be due to having " +
                    "other observers.");
        }
	}
	
	public void requestLocation(final Context context, final MovieListener movieListener) {
		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			requestLocationPlayServices(context, movieListener);
		} else {
			requestLocationFromProviders(context, movieListener);
		}
	}
	
	protected void requestLocationPlayServices(final Context context, final MovieListener movieListener) {
		Log2.info(TAG, "Retrieving most current location using Play ServicesLocationClient");
		searching = false;
		// The requester acts as both callbacks of the client and receives the client before
		// connect is called.
		final LocationRequester locationRequester = new LocationRequester(this, movieListener);

        GoogleLocationClient client = new GoogleLocationClient(context, locationRequester, locationRequester);

        locationRequester.setLocationClient(client);
        client.connect();
	}
	
	protected void requestLocationFromProviders(final Context context, final MovieListener cb) {
		Log2.debug("FELDOR: trying new get location");
		searching = false;
		// getProviders(true) returns only enabled providers.
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		
		final List<String> providers = locationManager.getProviders(true);
		if (!GeneralUtils.isEmpty(providers)) {
			for (String locationProvider : providers) {
				Log2.debug("FELDOR: Trying:" + locationProvider);
				// A minimum time of 0 and distance of 0 ask each enabled provider for updates as
				// often as it can give them. This overload needs a Looper on the calling thread.
				locationManager.requestLocationUpdates(locationProvider, 0, 0, new LocationUpdateListener(this, locationManager, cb));
			}
		} else {
			// With no enabled provider, cb gets an ERROR_LOCATION_DISABLED error; a null cb gets
			// nothing.
			if (cb != null) {
				final LabeledList response = new LabeledList();
				Log2.debug("FELDOR: No Providers enabled");
				BaseException exception = new BaseException("ERROR_LOCATION_DISABLED", "No Providers", null);
				response.setError(exception);
				cb.onEvent(response);
			}
		}
	}
	
	public static double toRadians(final double degrees) {
		// The factor is about π/180, so 180 degrees gives about 3.14159.
		return 0.0174532925 * degrees;
	}
	
	public static double toDegrees(final double radians) {
		// The factor is about 180/π, the inverse of toRadians.
		return 57.2957795 * radians;
	}

	public static double distanceInMiles(final BrabelioLocation origin, final BrabelioLocation destination) {
		double dLat = toRadians(destination.getLatitude() - origin.getLatitude());
		double dLon = toRadians(destination.getLongitude() - origin.getLongitude());
		double lat1 = toRadians(origin.getLatitude());
		double lat2 = toRadians(destination.getLatitude());
		
		// This is the haversine term. For one degree of latitude along a meridian, a is about
		// 7.6e-5, c about 0.01745 and d about 69.1 miles.
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.pow(Math.sin(dLon / 2), 2) * (Math.cos(lat1) * Math.cos(lat2)); 
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)); 
		double d = EARTH_RADIUS_MILES * c; 
		
		return d;
	}

    public void searchLocation(final Context context, final DeviceHelper device, final AppStorageManager manager, final MovieListener listener) {
        // With maxAge 0, a search starts whenever lastLocationTime is earlier than now.
        searchLocationIfOlder(context, device, manager, listener, 0);
    }

	//**************************************************************************
    // searchLocationIfOlder()
    //

    /**
     * Stores the last known location, then starts a search for the current location if
     * the last search is older than the given age.  If the location settings are disabled
     * the stored location is reported instead.
     *
     * @param context
     * @param device
     * @param manger
     * @param channel
     * @param maxAge
     */
	public void searchLocationIfOlder(final Context context, final DeviceHelper device, final AppStorageManager manger, final MovieListener channel, final long maxAge) {
		Log2.info(TAG, "No Location set, setting last known location");
        // The threshold is 15 minutes ago (900000 ms); fetchLastKnownFromManager prefers fixes
        // newer than it.
        updateLastLocation(System.currentTimeMillis() - 900000L, context, manger); // sets lat/lon
		Log2.info(TAG, "Done");

        BrabelioLocation location = getCurrentLocation(manger);
        // A search starts only for a non-null fixed location whose last search is older than
        // maxAge. A non-null location that fails either test sends nothing to channel.
        boolean shouldUpdate = location != null && location.hasFixed() &&
                               this.lastLocationTime + maxAge < System.currentTimeMillis();

        if (shouldUpdate) {
            Log2.info(TAG, "Starting current location search");
            boolean hasGps = device.hasGpsProvider(context);
            boolean hasNetwork = device.hasNetworkProvider(context);
            boolean gpsEnabled = device.isNetworkProviderEnabled(context);
            boolean networkEnabled = device.isGpsProviderEnabled(context);
            // A search needs at least one provider present and at least one enabled; these need
            // not be the same provider.
            if ((hasGps || hasNetwork) && (gpsEnabled || networkEnabled)) {
                Log2.info(TAG, "Location settings enabled, continuing with search");
                searchCurrentLocation(context, manger, channel);
            } else {
                // With location settings off, the saved location is reported as the single entry.
                LabeledList response = new LabeledList();
                List<BrabelioLocation> locations = CollectionUtils.newArrayList();
                locations.add(location);
                response.setEntries(locations);
                // A stored location without an address is reverse geocoded first, and
                // LocationNameResolver receives the result.
                if (!location.hasAddress()) {
                    requestLocationByCoords(context, location.getLatitude(), location.getLongitude(), new LocationNameResolver(this, channel, response, manger));
                } else {
                    channel.onEvent(response);
                }
            }
        } else if (location == null) {
            // Only a null saved location produces an ERROR_GENERAL response.
            Log2.info(TAG, "active location was null");
            LabeledList response = new LabeledList();
            BaseException exception = new BaseException("ERROR_GENERAL", "active location is null", null);
            response.setError(exception);
            channel.onEvent(response);
        }
	}
	
	public void searchCurrentLocation(final Context context, final AppStorageManager manger, final MovieListener channel) {
		// LocationResultListener wraps channel with the manager and context for handling the live
		// result.
		requestLocation(context, new LocationResultListener(this, channel, manger, context));
	}

	@Override
	public void addListener(ResultCallback location) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<ResultCallback>();
		}
		
		// Duplicates, judged by equals, are ignored.
		if (!this.listeners.contains(location)) {
			this.listeners.add(location);
		}
	}

	@Override
	public void removeListener(ResultCallback location) {
		if (this.listeners != null) {
			this.listeners.remove(location);
		}
	}
	
	public void notifyListeners(BrabelioLocation location) {
		if (this.listeners != null) {
			// The list is iterated directly, so a callback that adds or removes listeners inside
			// onResult makes ArrayList's iterator throw ConcurrentModificationException.
			for (ResultCallback callback : this.listeners) {
                Log2.info(TAG, "Sending location Update");
                callback.onResult(location);
			}
		}
	}

	private void updateLastLocation(final long thresholdTime, final Context context, final AppStorageManager manager) {
		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			fetchLastKnownPlayServices(context, manager);
		} else {
			fetchLastKnownFromManager(thresholdTime, context, manager);
		}
	}
	
	private void fetchLastKnownPlayServices(final Context context, final AppStorageManager manager) {
        Log2.info(TAG, "Retrieving last known location using Play ServicesLocationClient");
        // The saver receives the manager so it can store the fix it receives; the client is handed
        // to it before connect.
        LocationClientSaver saver = new LocationClientSaver(this, manager);
        GoogleLocationClient client = new GoogleLocationClient(context, saver, saver);
        saver.setLocationClient(client);
        client.connect();
	}
	
	private void fetchLastKnownFromManager(final long thresholdTime, final Context context, final AppStorageManager store) {
        // Picks from each provider's last fix. Fixes newer than thresholdTime win over older ones,
        // the most accurate among them. An older fix counts only while no newer one is picked, and
        // then the latest wins. A fix exactly at thresholdTime is ignored, and nothing is saved
        // if no provider has a fix. Example with a 15 minute threshold: fixes 5 minutes old at 10
        // m and 10 minutes old at 50 m pick the 10 m one, while a 30 minute old fix alone is used
        // as it is.
        long bestTime = Long.MIN_VALUE;
        float bestAccuracy = Float.MAX_VALUE;
        Location bestResult = null;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // getAllProviders includes disabled providers; any of them may have no last fix and return
        // null.
        List<String> matchingProviders = locationManager.getAllProviders();
        for (String provider: matchingProviders){
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null){
                        float accuracy = location.getAccuracy();
                        long time = location.getTime();

                        // A lower accuracy value means a tighter radius in meters, so smaller
                        // wins.
                        if ((time > thresholdTime && accuracy < bestAccuracy)) {
                                bestResult = location;
                                bestAccuracy = accuracy;
                                bestTime = time;
                        } else if (time < thresholdTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                                bestResult = location;
                                bestTime = time;
                        }
                }
        }

        if (bestResult != null) {
                saveLocation(store, new BrabelioLocation(bestResult));
        }
	}

    public String pickBestName(final BrabelioLocation location, final String stub, final String defaultValue) {
        String result = stub;

        // A null or zero-point location returns stub.
        if (!GeneralUtils.isNullOrZeroPoint(location)) {
            String country = location.getCountry();
            String state = location.getState();
            String city = location.getCity();
            String address = location.getAddress();

            // Returns the broadest non-empty field: country, then state, then city, then address.
            // For example, country "X" with city "Y" gives "X". When all four are empty,
            // defaultValue is returned.
            if (!GeneralUtils.isEmpty(country)) {
                result = country;
            } else if (!GeneralUtils.isEmpty(state)) {
                result = state;
            } else if (!GeneralUtils.isEmpty(city)) {
                result = city;
            } else if (!GeneralUtils.isEmpty(address)) {
                result = address;
            } else if (!GeneralUtils.isNullOrZeroPoint(location)) {
                result = defaultValue;
            }
        }

        return result;
    }

	public String lookupDma(final Context context, final BrabelioLocation location) {
		Log2.debug("ENTER");

		// A null context returns an empty string, while every other failure returns null.
		if (context == null) {
			Log2.debug("Context was null");
			return "";
		}
		
		// Cache hits are keyed by location and return without reading the city resource.
		this.dmaCode = (String) cache.getCache(cache.dmaKey(location));
		if (dmaCode != null) {
			Log2.debug("Returning existing DMA of " + this.dmaCode);
			return this.dmaCode;
		}
		
		try
		{
			String closestDMA = null;

			float closestDistance = Float.MAX_VALUE;
			float distanceMeters = 0;
			String latString;
			String lonString;
			String cityDma;
			// distanceBetween writes the distance in meters to results[0].
			float[] results = new float[4];
			
			InputStream inputStream = context.getResources().openRawResource(MiscIds.MAJOR_CITIES);
			JSONObject jsonObject;
			String jsonObjectString;

			if (inputStream != null) 
			{	
				Writer writer = new StringWriter();
			    char[] buffer = new char[1024];
			    
			   	// The whole resource is decoded as UTF-8 into a string, 1024 characters at a time.
			   	Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			    int n;
			        
			    while ((n = reader.read(buffer)) != -1) { writer.write(buffer, 0, n); }
			   	inputStream.close();	
			   
			    jsonObjectString = writer.toString();
			    jsonObject = new JSONObject(jsonObjectString);
				Log2.debug("jsongObjectString=" + jsonObject.toString());
				
				// Each entry needs string fields latitude, longitude and dma_code; any missing
				// field or unparsable number ends in the catch below.
				JSONArray majorCities = jsonObject.getJSONArray("major_cities");

				for (int i=0; i<majorCities.length(); i++)
				{
					latString = majorCities.getJSONObject(i).getString("latitude");
					lonString = majorCities.getJSONObject(i).getString("longitude");
					cityDma = majorCities.getJSONObject(i).getString("dma_code");
					
					Location.distanceBetween(location.getLatitude(),  location.getLongitude(), Double.parseDouble(latString), Double.parseDouble(lonString), results);
					distanceMeters = results[0];
					
					// A strict comparison keeps the first of two equally distant cities. An empty
					// array leaves closestDMA null and the distance far beyond the limit.
					if (distanceMeters < closestDistance)
					{
						closestDistance = distanceMeters;
						closestDMA = cityDma;
					}
				}
				
				// convert closest distance into miles
				double closestDistanceMiles = closestDistance * 0.00062137119;

				
				Log2.debug("closestDistanceMeters=" + closestDistance); 
				Log2.debug("closestDistanceMiles=" + closestDistanceMiles); 
				Log2.debug("closestDMA=" + closestDMA);
				
				// Only return a DMA if it is 500 miles, or less, from the closest city
				// otherwise, return null
				if (closestDistanceMiles <= 500.0) {
					this.dmaCode = closestDMA;
					Log2.debug("Returning new DMA of " + this.dmaCode);
					cache.putCache(cache.dmaKey(location), this.dmaCode, CacheType.Location);
					return this.dmaCode;
				} else {
					Log2.debug("Closest DMA too far away, returning null");
					return null;
				}
			}
		}
		catch (Exception ex) {
			// Covers a missing resource, malformed JSON and bad numbers; each leads to the null
			// returned below.
			Log2.error(TAG, "Error getting DMA", ex);
		}

		return null;
	}
	

}
