/*
 * Mutable holder for four references with plain getters and setters. RequestBuilder fills the
 * cache manager and theater slots and hands the whole object to the service agent through
 * setStreamHolder.
 */
package unnamed;

public class CacheSettings {
    /**
     * Set through RequestBuilder.withTheater, which only the order history and
     * favorite-theaters-for-record requests call.
     */
    AppStorageManager theater;
    CacheManager cacheManager;
    LocationFinder userSession;
    SettingsHolder searchParams;

    public AppStorageManager getTheater() {
        return theater;
    }

    public void setTheater(AppStorageManager theater) {
        this.theater = theater;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public LocationFinder getUserSession() {
        return userSession;
    }

    public void setUserSession(LocationFinder userSession) {
        this.userSession = userSession;
    }

    public SettingsHolder getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(SettingsHolder searchParams) {
        this.searchParams = searchParams;
    }
}
