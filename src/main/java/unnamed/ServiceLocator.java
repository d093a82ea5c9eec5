/*
 * Lookup contract returning shared manager objects. getLoyaltyManager and getPurchaseManager are
 * each overloaded, and their Context-taking variants return different types from the no-argument
 * ones, so callers pick by return type rather than by getter name.
 */
package unnamed;

import android.content.Context;

public interface ServiceLocator
{
    ListingActions getImageLoader();

    SearchManager getNetworkManager();

    CustomerManager2 getCacheManager();

    CustomerManager getDataStore();

    TheaterManager getConfigManager();

    MovieManager2 getPurchaseManager();

    CachedAgentManager getSessionManager();

    MyMoviesManager getLocationManager();

    CacheManager getSettingsManager();

    LocationFinder getLoyaltyManager();

    DeviceHelper getAccountManager();

    AppStorageManager getLoyaltyManager(Context context );

    PerformanceManager getTrackingManager();

    FacebookManager getPurchaseManager(Context context );
}
