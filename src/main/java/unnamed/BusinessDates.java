/*
 * Provides a cached business date that rolls back to the previous day before a configured hour,
 * plus per-key overrides and the next Monday. Each accessor lazily creates its own CacheManager,
 * then reads or writes entries under keys that CacheManager generates. Keyed dates are stored as
 * KeyedBusinessDate and fall back to the shared business date when absent. Setting the shared date
 * clears every keyed entry. Location access is passed straight through to LocationFinder.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class BusinessDates{
    private static String version = "1.0.20101019.2";

    /**
     * Created on first use by any static method here, separately from BaseManager's cache.
     */
    private static CacheManager cache;

    public static String getVersion() {
        return version;
    }

    public static Date getBusinessDate() {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.activeBusinessDateKey();

        Object dt = cache.getCache(key);
        // Computed once and cached; later calls return the same Date while the cache entry lasts.
        if (dt == null) {
            dt = computeBusinessDate();
            cache.putCache(key, dt, CacheType.BusinessDate);
        }
        return (Date)dt;
    }

    public static void setBusinessDate(Date dt) {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.activeBusinessDateKey();
        cache.putCache(key, dt, CacheType.BusinessDate);
        // Clears all keyed overrides so none of them outlives a newly set shared date.
        cache.clearCacheByType(CacheType.KeyedBusinessDate);
    }

    public static Date getBusinessDateForKey(String inputKey) {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.temporaryBusinessDateKey(inputKey);

        Object dt = cache.getCache(key);
        // Falls back to the shared business date when this key has no override.
        return dt == null ? getBusinessDate() : (Date)dt;
    }

    public static void setBusinessDateForKey(Date dt, String inputKey) {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.temporaryBusinessDateKey(inputKey);
        cache.putCache(key, dt, CacheType.KeyedBusinessDate);
    }

    public static void clearBusinessDateForKey(String inputKey) {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.temporaryBusinessDateKey(inputKey);
        cache.removeCache(key);
    }

    public static Date computeBusinessDate() {
        Date dt = DateUtil.getNow();
        // For example, with a threshold of 4, a time of 02:30 yields yesterday at the current time
        // of day, while 05:00 yields now.
        if (dt.getHours() < AppConfig.getLateNightHourThreshold()) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            dt = cal.getTime();
        }
        return dt;
    }

    public static BrabelioLocation getAppInfo(AppStorageManager preferences) {
        return LocationFinder.getLocation(preferences);
    }

    public static void setAppInfo(AppStorageManager preferences, BrabelioLocation value) {
        LocationFinder.setLocation(preferences, value);
    }

    public static Date getNextMonday() {
        if (cache == null){
            cache = new CacheManager();
        }
        String key = cache.nextMondayDateKey();

        Object dt = cache.getCache(key);
        if (dt == null) {
            Calendar cal = Calendar.getInstance();
            // A Monday start moves forward first so the result is the following Monday, keeping
            // the current time of day; a Friday yields the Monday three days later.
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
                cal.add(Calendar.DATE, 1);
            }
            while(cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
                cal.add(Calendar.DATE, 1);
            }
            dt = cal.getTime();
            cache.putCache(key, dt, CacheType.BusinessDate);
        }
        return (Date)dt;
    }
}
