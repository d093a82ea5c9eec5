/*
 * Fluent builder for a CachedServiceOperation around one service agent. The with* methods fill a
 * ScreenState of request data, a CacheSettings, the cache key, the operation type and the
 * callback. build() attaches the data and settings to the agent, checks the cache configuration
 * and the agent's availability, and then constructs the operation.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public class RequestBuilder {

    /**
     * Created eagerly, so withCacheManager and withTheater always have an object to write into.
     */
    CacheSettings cacheSettings = new CacheSettings();
    /**
     * The with* methods map onto ScreenState slots whose names differ from their own. For example,
     * withCount sets pageIndex, withStartIndex sets count, and withRange sets rating.
     */
    ScreenState params = new ScreenState();
    String cacheKey;
    ResultCallback3 observer;
    CacheType operationType = CacheType.Unknown;
    RequestContext callback;
    ServiceAgentListener serviceAgent;

    RequestBuilder() {
    }

    public RequestBuilder(ServiceAgentListener agent) {
        serviceAgent = agent;
    }

    void validateRequest() {
        // Caching needs both a manager and a non-empty key, or neither. For example,
        // withCacheManager(m) with no key throws, a key with no manager throws, and a request with
        // neither passes as uncached.
        if (cacheSettings.getCacheManager() != null && GeneralUtils.isEmpty(cacheKey) || !GeneralUtils.isEmpty(cacheKey) && cacheSettings.getCacheManager() == null) {
            throw new IllegalArgumentException("If you need caching, you need both a key and a manager");
        }

        // Rejects the build whenever the agent itself reports that it is not available.
        if (!serviceAgent.isAvailable()) {
            throw new IllegalArgumentException("ServiceAgent did not validate arguments");
        }
    }

    void attachParameters() {
        // Runs on every build, so the agent receives the request data and settings even when no
        // with* call filled them.
        if (params != null) serviceAgent.setCustomerData(params);
        if (cacheSettings != null) serviceAgent.setStreamHolder(cacheSettings);
    }

    public RequestBuilder withObserver(ResultCallback3 observer) {
        this.observer = observer;
        return this;
    }

    public RequestBuilder withCacheKey(String key) {
        this.cacheKey = key;
        return this;
    }

    public RequestBuilder withCallback(RequestContext callback) {
        this.callback = callback;
        // The agent's web callback is set immediately, before build. The operation's constructor
        // sets it again when the callback is non-null.
        serviceAgent.setWebCallback(this.callback);
        return this;
    }

    public RequestBuilder withCacheManager(CacheManager cacheManager) {
        cacheSettings.setCacheManager(cacheManager);
        return this;
    }

    public RequestBuilder withTheater(AppStorageManager theater) {
        cacheSettings.setTheater(theater);
        return this;
    }

    public RequestBuilder withOperationType(CacheType operationType) {
        this.operationType = operationType;
        return this;
    }

    public RequestBuilder withDate(Date date) {
        params.setTimestamp(date);
        return this;
    }

    public RequestBuilder withLocation(BrabelioLocation el) {
        params.setProfile(el);
        return this;
    }

    public RequestBuilder withTheaterInfo(Theater theaterInfo) {
        params.setSortOrder(theaterInfo);
        return this;
    }

    public RequestBuilder withMovie(Movie2 movie) {
        params.setFilter(movie);
        return this;
    }

    public RequestBuilder withUser(Customer customer) {
        params.setSettings(customer);
        return this;
    }

    public RequestBuilder withSearchText(String searchText) {
        params.setLanguage(searchText);
        return this;
    }

    public CachedServiceOperation build() {
        // Parameters are attached before validation, so the agent already holds them when
        // isAvailable is checked. If validation throws, they stay attached to the shared agent.
        attachParameters();
        validateRequest();
        return new CachedServiceOperation(serviceAgent, observer, cacheSettings.getCacheManager(), cacheKey, operationType, callback);
    }

    public RequestBuilder withPerformer(UserProfile obj) {
        params.setSection(obj);
        return this;
    }

    public RequestBuilder withQuery(String query) {
        params.setToken(query);
        return this;
    }

    public RequestBuilder withFlag(boolean loading) {
        params.setLoading(loading);
        return this;
    }

    public RequestBuilder withVideo(VideoContent video) {
        params.setStatus(video);
        return this;
    }

    public RequestBuilder withCount(int count) {
        params.setPageIndex(count);
        return this;
    }

    public RequestBuilder withOffset(int offset) {
        params.setPageSize(offset);
        return this;
    }

    public RequestBuilder withRequestId(String id) {
        params.setRegion(id);
        return this;
    }

    public RequestBuilder withRadius(float radius) {
        params.setScale(radius);
        return this;
    }

    public RequestBuilder withSortOrder(String text) {
        params.setTitle(text);
        return this;
    }

    public RequestBuilder withStartIndex(int startIndex) {
        params.setCount(startIndex);
        return this;
    }

    public RequestBuilder withRange(float range) {
        params.setRating(range);
        return this;
    }

    public RequestBuilder withItems(List items) {
        params.setItems(items);
        return this;
    }

    public RequestBuilder withSelection(Review preference) {
        params.setPreference(preference);
        return this;
    }

    public RequestBuilder withFilters(List filters) {
        params.setGenres(filters);
        return this;
    }

    public RequestBuilder withShowtimeParams(Reward category) {
        params.setCategory(category);
        return this;
    }
}
