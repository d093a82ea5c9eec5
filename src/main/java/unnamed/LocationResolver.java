/*
 * Gets, stores and compares device locations, and maps a location to a DMA code. Saved locations
 * live in AppStorageManager, and each deprecated static method does the same as its instance twin.
 * requestLocation registers one SingleUpdateListener per enabled provider. These listeners share
 * the locationSent flag, so only the first accepted fix reaches the caller's listener. lookupDma
 * caches its answer per location in CacheManager, and registered ResultCallbacks are kept in
 * listeners and receive locations from notifyListeners.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationResolver implements ListenerRegistry
{

    /**
     * Mean earth radius in miles; distanceMiles multiplies by the same literal value.
     */
    public static final double EARTH_RADIUS_MILES = 3958.75587;
    private static final String TAG = "LocationManager";
    public long lastUpdateTime;
    /**
     * Raw list of ResultCallback that is null until the first addListener creates it;
     * removeListener and notifyListeners both allow for the null case.
     */
    public ArrayList          listeners;
    /**
     * Holds the last DMA read from the cache or found by lookupDma, and is overwritten, possibly
     * with null, on every lookup that has a context.
     */
    protected String          dmaCode;
    /**
     * Shared with each SingleUpdateListener: it is reset when a request starts and set by the
     * first listener that delivers a fix, so later fixes are not reported.
     */
    boolean                   locationSent;

    public LocationResolver()
    {
    }

    @Deprecated
    public static BrabelioLocation getLocationFrom(AppStorageManager config)
    {
        BrabelioLocation location = config.getSavedLocation();
        return location;
    }

    public BrabelioLocation getLocation(AppStorageManager config)
    {
        BrabelioLocation location = config.getSavedLocation();
        return location;
    }

    public boolean hasLocation(AppStorageManager config)
    {
        BrabelioLocation location = config.getSavedLocation();
        // Returns false whenever GeneralUtils.isNullOrZeroPoint accepts the saved location.
        boolean hasLocation = !GeneralUtils.isNullOrZeroPoint(location);
        return hasLocation;
    }

    @Deprecated
    public static void storeLocation(AppStorageManager config, BrabelioLocation location)
    {
        config.saveLocation(location);
    }

    public void pushLocation(AppStorageManager config, BrabelioLocation location)
    {
        config.saveLocation(location);
    }

    @Deprecated
    public static boolean hasFlag(AppStorageManager config)
    {
        return config.isLocationSet();
    }

    public boolean hasFlagFrom(AppStorageManager config)
    {
        return config.isLocationSet();
    }

    public static int[] getItemCountOptions()
    {
        return AppConfig.getItemCountOptions();
    }

    public void requestLocation(Context context, MovieListener listener)
    {
        startLocationRequest(context, listener);
    }

    protected void startLocationRequest(Context context, MovieListener listener)
    {
        Log2.b("LOCKY: trying new get location");
        // The flag is reset before registering, so a fix delivered for an earlier request does not
        // block this request's callback.
        locationSent = false;
        final LocationManager locationManager = (LocationManager) context.getSystemService("location");
        final List<String> providers = locationManager.getProviders(true);
        if (!GeneralUtils.isEmpty(providers))
        {
            for (final String provider : providers)
            {
                Log2.b((new StringBuilder("LOCKY: Trying:")).append(provider).toString());
                // Zero minimum time and distance ask for updates as often as possible. Each
                // listener removes only itself after an accurate fix, so the other providers'
                // listeners keep running until they get one too.
                locationManager.requestLocationUpdates(provider, 0L, 0.0F, new SingleUpdateListener(this, locationManager, listener));
            }

        } else
        if (listener != null)
        {
            // With no enabled provider, the listener gets a LabeledList carrying an
            // ERROR_LOCATION_DISABLED error instead of a location; a null listener gets nothing.
            final LabeledList results = new LabeledList();
            Log2.b("LOCKY: No Providers enabled");
            results.setError(new BaseException("ERROR_LOCATION_DISABLED", "No Providers", null));
            listener.onEvent(results);
        }
    }

    public static double toRadians(double deg)
    {
        // Converts degrees to radians by the fixed factor pi/180; for example, 180 gives
        // 3.14159265.
        return 0.0174532925 * deg;
    }

    public static double toDegrees(double rad)
    {
        // This is the inverse of toRadians, since 57.2957795 is 180/pi; an input of pi gives about
        // 180.
        return 57.2957795 * rad;
    }

    // Great-circle (haversine) distance between two locations, in miles
    public static double distanceMiles(BrabelioLocation location1, BrabelioLocation location2)
    {
        // Worked example: for points one degree of latitude apart on the same meridian, dlat is
        // 0.0174533, a is about 7.615e-5, c is 0.0174533, and 3958.75587 × c is about 69.09 miles.
        double dlat = toRadians(location2.getLatitude() - location1.getLatitude());
        double dlon = toRadians(location2.getLongitude() - location1.getLongitude());
        double lat1 = toRadians(location1.getLatitude());
        double lat2 = toRadians(location2.getLatitude());
        double a = Math.pow(Math.sin(dlat / 2D), 2D) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dlon / 2D), 2D);
        // atan2 of sqrt(a) and sqrt(1 - a) gives the central angle in radians; both locations must
        // hold coordinates in degrees.
        double c = 2D * Math.atan2(Math.sqrt(a), Math.sqrt(1.0D - a));
        double distanceMiles = 3958.75587 * c;
        return distanceMiles;
    }

    @Override
    public void addListener(final ResultCallback listener)
    {
        if (listeners == null)
        {
            // The list is created lazily, and contains() compares with equals, so adding the same
            // callback twice keeps a single entry.
            listeners = new ArrayList();
        }
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final ResultCallback listener)
    {
        if (listeners != null)
        {
            // Removing a callback that was never added, or calling this before any add, does
            // nothing.
            listeners.remove(listener);
        }
    }

    public void notifyListeners(final BrabelioLocation location)
    {
        if (listeners != null)
        {
            ResultCallback callback;
            // The for-update clause calls onResult after the body logs, so each callback gets the
            // location once, in insertion order.
            for (final Iterator iterator = listeners.iterator(); iterator.hasNext(); callback.onResult(location))
            {
                callback = (ResultCallback) iterator.next();
                Log2.c("LocationManager", "Sending location Update");
            }
        }

    }

    /**
     * Scans the last known fixes of all providers, enabled or not. A fix newer than minTime wins
     * by smallest accuracy radius. Until one is found, the latest fix older than minTime is
     * kept. A fix at exactly minTime is never picked, and no fix at all gives null.
     */
    public BrabelioLocation getBestLastLocation(long minTime, Context context)
    {
        Location bestResult = null;
        float bestAccuracy = Float.MAX_VALUE;
        // Starts at the smallest long so the first older fix always passes time > bestTime.
        long bestTime = Long.MIN_VALUE;
        Criteria crit = new Criteria();
        crit.setAccuracy(2);

        LocationManager locationManager = ((LocationManager) context.getSystemService("location"));
        // getAllProviders includes disabled providers, so their cached last fixes are considered
        // too.
        final List<String> matchingProviders = locationManager.getAllProviders();
        for (String provider : matchingProviders)
        {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null)
            {
                float accuracy = location.getAccuracy();
                long time = location.getTime();
                // Example with minTime 1000 and fixes scanned as A (time 1500, accuracy 50), B
                // (1200, 20) and C (900, 5): A is taken first and B replaces it as more accurate.
                // C is skipped because bestAccuracy is no longer MAX_VALUE, so the result is B.
                if (time > minTime && accuracy < bestAccuracy)
                {
                    bestResult = location;
                    bestAccuracy = accuracy;
                    bestTime = time;
                } else
                    if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime)
                    {
                        // This keeps the newest of the older fixes. Because bestAccuracy stays
                        // MAX_VALUE here, any later fix newer than minTime still takes over
                        // through the first branch.
                        bestResult = location;
                        bestTime = time;
                    }
            }
        }

        // Wraps the platform Location in a BrabelioLocation; null means no provider had a usable
        // last fix.
        BrabelioLocation bestGeoLocation = bestResult == null ? null : new BrabelioLocation(bestResult);
        return bestGeoLocation;
    }

    public String pickLocationName(BrabelioLocation location, String geoLabel, String nameLocation)
    {
        // geoLabel is the answer whenever GeneralUtils.isNullOrZeroPoint accepts the location.
        String details = geoLabel;
        if (!GeneralUtils.isNullOrZeroPoint(location))
        {
            String country = location.getCountry();
            String state = location.getState();
            String city = location.getCity();
            String address = location.getAddress();
            // Picks the first non-empty value of country, state, city and address; for example, an
            // empty country with state "CA" gives "CA". The final else-if test always passes
            // inside this block, so nameLocation is used when all four are empty.
            if (!GeneralUtils.isEmpty(country))
            {
                details = country;
            } else
                if (!GeneralUtils.isEmpty(state))
                {
                    details = state;
                } else
                    if (!GeneralUtils.isEmpty(city))
                    {
                        details = city;
                    }
                else if (!GeneralUtils.isEmpty(address))
                {
                    details = address;
                }else if (!GeneralUtils.isNullOrZeroPoint(location))
                {
                    details = nameLocation;
                }
        }
        return details;
    }

    // Finds the DMA code of the nearest major city (within 500 miles), caching it per location
    public String lookupDma(Context context, BrabelioLocation location, CacheManager cache)
    {
        Log2.b("ENTER");
        // Returns "" only when context is null; a miss, a too-distant city or a failure returns
        // null.
        String returnedDma = "";
        if (context == null)
        {
            Log2.b("Context was null");
        } else
        {
            // The cache is keyed by location through dmaKey, so a hit skips reading and parsing
            // the resource.
            dmaCode = (String) cache.getCache(cache.dmaKey(location));
            if (dmaCode != null)
            {
                Log2.b((new StringBuilder("Returning existing DMA of ")).append(dmaCode).toString());
                returnedDma = dmaCode;
            } else
            {
                try
                {
                    // The distance starts at Float.MAX_VALUE. With an empty major_cities array it
                    // stays there, converts to about 2.1e38 miles, and the 500-mile check returns
                    // null.
                    float closestDistanceMeters = Float.MAX_VALUE;
                    String closestDMA = null;
                    // Location.distanceBetween writes the distance in meters into results[0],
                    // which is the only slot read here.
                    float results[] = new float[4];
                    InputStream inputStream = context.getResources().openRawResource(MiscIds.MISC_1);
                    if (inputStream != null)
                    {
                        Writer writer = new StringWriter();
                        char buffer[] = new char[1024];
                        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        // The whole raw resource is copied as UTF-8 text, in chunks of 1024 chars,
                        // before it is parsed as one JSON object.
                        do
                        {
                            int n;
                            if ((n = reader.read(buffer)) == -1)
                            {
                                break;
                            }
                            writer.write(buffer, 0, n);
                        } while (true);
                        inputStream.close();
                        String jsonString = writer.toString();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        Log2.b((new StringBuilder("jsongObjectString=")).append(jsonObject.toString()).toString());
                        JSONArray majorCitiesJSON = jsonObject.getJSONArray("major_cities");
                        for (int i = 0; i < majorCitiesJSON.length(); i++)
                        {
                            String latitude = majorCitiesJSON.getJSONObject(i).getString("latitude");
                            String longitude = majorCitiesJSON.getJSONObject(i).getString("longitude");
                            String dma = majorCitiesJSON.getJSONObject(i).getString("dma_code");
                            // Each city's coordinates are stored as strings, so a non-numeric
                            // value throws and the catch below returns null.
                            Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble(latitude),
                                    Double.parseDouble(longitude), results);
                            if (results[0] < closestDistanceMeters)
                            {
                                closestDistanceMeters = results[0];
                                closestDMA = dma;
                            }
                        }

                        // Converts meters to miles: 804,672 m × 0.00062137119 is about 500 miles,
                        // the largest distance accepted.
                        double closestDistanceMiles = (double) closestDistanceMeters * 0.00062137118999999995D;
                        Log2.b((new StringBuilder("closestDistanceMeters=")).append(closestDistanceMeters).toString());
                        Log2.b((new StringBuilder("closestDistanceMiles=")).append(closestDistanceMiles).toString());
                        Log2.b((new StringBuilder("closestDMA=")).append(closestDMA).toString());
                        if (closestDistanceMiles <= 500D)
                        {
                            dmaCode = closestDMA;
                            returnedDma = dmaCode;
                            Log2.b((new StringBuilder("Returning new DMA of ")).append(dmaCode).toString());
                            // Only an accepted DMA is cached, under CacheType.Location, so a
                            // too-distant or failed lookup is repeated on the next call.
                            cache.putCache(cache.dmaKey(location), dmaCode, CacheType.Location);
                        } else
                        {
                            Log2.b("Closest DMA too far away, returning null");
                            returnedDma = null;
                        }
                    } else
                    {
                        returnedDma = null;
                    }
                } catch (Exception e)
                {
                    // Any exception, such as a JSON error, a missing key or a bad number, yields
                    // null and is logged.
                    returnedDma = null;
                    Log2.a("LocationManager", "Error getting DMA", e);
                }
            }
        }
        return returnedDma;
    }

}
