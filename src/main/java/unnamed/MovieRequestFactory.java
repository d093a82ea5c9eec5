/*
 * Builds every CachedServiceOperation the app issues. Each method takes one injected service agent
 * and wraps it in a RequestBuilder, then adds request data and a callback fetched from an injected
 * Provider. For cacheable requests it also adds the shared CacheManager and a key derived by that
 * same CacheManager from the arguments. When executed, the operation returns a cached BaseResponse
 * for the key, joins a request already pending on that key, or hands the agent a result callback.
 * Agents, providers and the CacheManager arrive through @Inject setters and are shared by all
 * calls, so every build reconfigures the same agent instance.
 */
package unnamed;

import javax.inject.Provider;
import javax.inject.Inject;
import android.content.Context;

import java.util.Date;
import java.util.List;

public class MovieRequestFactory implements RequestFactory {

    /**
     * One agent per request kind, shared by every request of that kind. Each build calls
     * setCustomerData, setStreamHolder and setWebCallback again on this same instance.
     */
    PurchaseHistoryAgent orderHistoryAgent;
    TransactionDetailAgent noCacheAgent;
    MovieShowtimesAgent closestTheatersAgent;
    LoyaltyCardSaveAgent listUpdateAgent;
    LoyaltyCardSearchAgent rewardsLookupAgent;
    MovieReviewUpdateAgent movieRatingAgent;
    PlaceSearchAgent nearbyLocationAgent;
    VisaSignatureCardAgent lookupAgent;
    LoyaltyCardValidateAgent showtimesAgent;
    InstallReferrerAgent defaultMovieListAgent;
    AccountDetailsAgent favoritesCountAgent;
    PerformancesByTheaterAgent dateShowtimesAgent;
    PerformancesByMovieAgent movieShowtimesFilteredAgent;
    FanAlertSignUpAgent suggestionsAgent;

    /**
     * Raw javax.inject Providers for callbacks. Each request calls get() and casts the result, so
     * a binding of the wrong type only appears as a ClassCastException when that request is built.
     */
    Provider searchSupplier;
    Provider contentListSupplier;
    Provider moviesNearSupplier;
    Provider theatersNearSupplier;
    Provider theaterPerformancesSupplier;
    Provider moviesByCacheSupplier;
    Provider performancesByMovieSupplier;
    Provider performerSupplier;
    Provider locationSupplier;
    Provider movieContentSupplier;
    Provider myMoviesSupplier;
    Provider movieDetailsSupplier;
    /**
     * Plays two roles: it is the cache store passed to withCacheManager and the source of the key
     * strings. If it is null, every cached request throws a NullPointerException while computing
     * its key.
     */
    CacheManager keyFactory;
    Provider rewardsSupplier;
    Provider listSupplier;
    Provider favoritesSupplier;
    Provider theaterFavoritesSupplier;
    Provider orderHistorySupplier;
    Provider videoSupplier;
    Provider videoCollectionSupplier;
    Provider bookingSupplier;
    Provider ticketSupplier;
    Provider tweetSupplier;
    Provider showtimesSupplier;
    Provider nearbyLocationSupplier;
    Provider lookupSupplier;
    Provider trailerSupplier;
    Provider nearbyShowtimesSupplier;
    Provider suggestionSupplier;

    /**
     * Injected like the group above. When tracing a request, go by the declared agent type rather
     * than the field name.
     */
    NowPlayingRequest contentListAgent;
    NearLocationMoviesAgent nearbyMoviesAgent;
    BuffedStreamAgent nearbyTheatersAgent;
    PerformancesAtTheaterAgent performancesByTheaterAgent;
    PerformancesAgent movieShowtimesAgent;
    PerformerAgent performerAgent;
    SearchAgent searchAgent;
    GeocodeLocationAgent locationAgent;
    WebGeocodeLocationAgent cityLocationAgent;
    ResultsHomeRequest moviesListAgent;
    MyMoviesListAgent myMoviesListAgent;
    PerformanceResultsRequest nearbyShowtimesAgent;
    CustomerLoginRequest theaterFavoritesAgent;
    CustomerLookupRequest favoriteTheatersAgent;
    CustomerUpdateAgent theaterUnfavoriteAgent;
    UpdateCustomerRequest theaterFavoriteIdsAgent;
    MyMoviesUpdateAgent myMoviesAddAgent;
    MyMoviesRemoveAgent myMoviesRemoveAgent;
    TheaterListAgent favoritesRequestAgent;
    FavoriteTheaterUpdateAgent movieRatingsAgent;
    TheaterListRequest theaterFavoriteListAgent;
    TweetsRequest tweetsAgent;
    MovieDetailsAgent movieDetailsAgent;
    VideoUrlAgent videoAgent;
    VideoCollectionsAgent videoCollectionAgent;

    @Override
    public CachedServiceOperation getContentLists(Context context) {
        // The key takes no arguments, so every caller shares one cache entry. Concurrent callers
        // that pass observers wait on a single agent run.
        return new RequestBuilder(contentListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.fanFiveListKey())
                .withOperationType(CacheType.BrabelioFive)
                .withCallback((RequestContext) contentListSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getMoviesNearLocation(Context context, Date date, BrabelioLocation el) {
        // The key depends on the location only, while the date still travels to the agent as
        // request data. Two calls for the same location on different dates therefore share one
        // cache entry.
        return new RequestBuilder(nearbyMoviesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.moviesNearLocationKey(el))
                .withOperationType(CacheType.MoviesNearLocation)
                .withDate(date)
                .withLocation(el)
                .withCallback((RequestContext) moviesNearSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getTheatersNearLocation(Context context, Date date, BrabelioLocation el) {
        // Same shape as getMoviesNearLocation: keyed by location alone, with date and location
        // attached as request data.
        return new RequestBuilder(nearbyTheatersAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.theatersNearLocationKey(el))
                .withOperationType(CacheType.TheatersNearLocation)
                .withDate(date)
                .withLocation(el)
                .withCallback((RequestContext) theatersNearSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesByTheater(Context context, Date date, Theater theater, BrabelioLocation el) {
        // The cast requires the binding to supply a ShowtimesXmlHandler; any other type throws
        // ClassCastException here.
        ShowtimesXmlHandler handler = (ShowtimesXmlHandler) theaterPerformancesSupplier.get();

        // The theater is set before withCallback installs the handler as the agent's web callback.
        handler.setTheater(theater);

        // Keyed by theater and date; the location is sent as request data but is not part of the
        // key. withTheaterInfo puts the Theater into the request data separately from the
        // handler's copy.
        return new RequestBuilder(performancesByTheaterAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByTheaterKey(theater, date))
                .withOperationType(CacheType.PerformancesByTheater)
                .withDate(date)
                .withLocation(el)
                .withTheaterInfo(theater)
                .withCallback(handler)
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesByMovie(Context context, BrabelioLocation el, Date date, Movie2 movie) {
        // The same pattern, with a movie: the parser receives the movie before it becomes the
        // agent's web callback.
        MovieShowtimesParser callback = (MovieShowtimesParser) performancesByMovieSupplier.get();

        callback.setMovie(movie);

        return new RequestBuilder(movieShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByMovieKey(movie, el, date))
                .withOperationType(CacheType.PeformancesByMovie)
                .withDate(date)
                .withLocation(el)
                .withMovie(movie)
                .withCallback(callback)
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesByMovieVersions(Context context, BrabelioLocation el, Date date, Movie2 movie) {
        TheaterMovieXmlHandler handler = (TheaterMovieXmlHandler) moviesByCacheSupplier.get();

        // This handler receives the movie's sorted versions rather than the movie, and it drives
        // the same agent as getPerformancesByMovie.
        handler.setKnownMovies(movie.getSortedVersions());

        // The key function and operation type match getPerformancesByMovie exactly. A response
        // cached by either method is therefore what the other returns for the same movie, location
        // and date, whichever handler produced it.
        return new RequestBuilder(movieShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByMovieKey(movie, el, date))
                .withOperationType(CacheType.PeformancesByMovie)
                .withDate(date)
                .withLocation(el)
                .withMovie(movie)
                .withCallback(handler)
                .build();
    }

    /**
     * The key comes from a static CacheManager helper rather than from the injected instance, so
     * it does not depend on keyFactory.
     */
    @Override
    public CachedServiceOperation getPerformer(Context context, UserProfile obj) {
        // Performer requests carry no date or location; the profile is the only request data.
        return new RequestBuilder(performerAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(CacheManager.perfKeyForPerformance(obj))
                .withOperationType(CacheType.Performer)
                .withPerformer(obj)
                .withCallback((RequestContext) performerSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation search(Context context, String query) {
        // Keyed through userVenueSearchKey on the query; withQuery also puts the same string into
        // the request data.
        return new RequestBuilder(searchAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.userVenueSearchKey(query))
                .withOperationType(CacheType.UniversalSearch)
                .withQuery(query)
                .withCallback((RequestContext) searchSupplier.get())
                .build();
    }

    /**
     * Builds a fresh BrabelioLocation that holds only the coordinates. Results are cached per
     * latitude/longitude pair.
     */
    @Override
    public CachedServiceOperation getLocationByCoordinates(Context context, Double latitude, Double longitude) {
        BrabelioLocation location = new BrabelioLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        // Coordinate and name lookups both use CacheType.Location and locationSupplier, but they
        // use different agents and key functions.
        return new RequestBuilder(locationAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.reservedLatLonKey(latitude, longitude))
                .withOperationType(CacheType.Location)
                .withLocation(location)
                .withCallback((RequestContext) locationSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getLocationByName(Context context, String name) {
        // Only the address is filled in; this location carries no coordinates.
        BrabelioLocation location = new BrabelioLocation();
        location.setAddress(name);

        return new RequestBuilder(cityLocationAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.reservedLocationNameKey(name))
                .withOperationType(CacheType.Location)
                .withLocation(location)
                .withCallback((RequestContext) locationSupplier.get())
                .build();
    }

    /**
     * Uses the content lists key and type, as MovieManager2 does for the same address;
     * getContentLists fetches the five list and is cached under that list's key.
     */
    @Override
    public CachedServiceOperation getMovieContentLists() {
        // No argument feeds the key, so a single shared entry serves every caller.
        return new RequestBuilder(moviesListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.movieContentListsKey())
                .withOperationType(CacheType.MovieContentLists)
                .withCallback((RequestContext) movieContentSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getMyMoviesList(Customer customer, String filter, BrabelioLocation el) {
        // The key combines customer and filter. The filter is used only for the key and is not
        // attached as request data, while the location is attached but not keyed.
        return new RequestBuilder(myMoviesListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.myMoviesKey(customer, filter))
                .withOperationType(CacheType.MyMoviesList)
                .withCallback((RequestContext) myMoviesSupplier.get())
                .withUser(customer)
                .withLocation(el)
                .build();
    }

    @Override
    public CachedServiceOperation addToMyMovies(Customer customer, Movie2 movie) {
        // With no cache manager and no key, validateRequest accepts this as uncached. Every
        // execution bypasses both the cache and pending-request sharing. Add and remove share the
        // favoritesSupplier callbacks.
        return new RequestBuilder(myMoviesAddAgent)
                .withUser(customer)
                .withMovie(movie)
                .withCallback((RequestContext) favoritesSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation removeFromMyMovies(Customer customer, Movie2 movie) {
        // Mirrors addToMyMovies, using the removal agent.
        return new RequestBuilder(myMoviesRemoveAgent)
                .withUser(customer)
                .withMovie(movie)
                .withCallback((RequestContext) favoritesSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesNearLocation(Context context, BrabelioLocation el, Date date) {
        // The range is fixed at 60.0 through withRange. The key covers only location and date, so
        // changing the range would not change the cache entry.
        return new RequestBuilder(nearbyShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByLocationKey(el, date))
                .withOperationType(CacheType.PeformancesNearLocation)
                .withLocation(el)
                .withDate(date)
                .withRange(60.0F)
                .withCallback((RequestContext) nearbyShowtimesSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation loginCustomer(Customer customer) {
        // Login, lookup and both customer updates are uncached, with no manager or key. Three of
        // the four take callbacks from rewardsSupplier; lookupCustomer uses listSupplier.
        return new RequestBuilder(theaterFavoritesAgent)
                .withUser(customer)
                .withCallback((RequestContext) rewardsSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation lookupCustomer(Customer customer) {
        return new RequestBuilder(favoriteTheatersAgent)
                .withUser(customer)
                .withCallback((RequestContext) listSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation updateCustomer(Customer customer) {
        return new RequestBuilder(theaterUnfavoriteAgent)
                .withUser(customer)
                .withCallback((RequestContext) rewardsSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation updateCustomerDetails(Customer customer) {
        return new RequestBuilder(theaterFavoriteIdsAgent)
                .withUser(customer)
                .withCallback((RequestContext) rewardsSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getFavoriteTheaters(Customer customer) {
        // The filter part of the key is an empty string. getFavoriteTheatersForRecord builds the
        // identical key with the same type, so the two requests read and fill one cache entry.
        return new RequestBuilder(theaterFavoriteListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.favoriteTheatersKey(customer, ""))
                .withOperationType(CacheType.TheaterFavorites)
                .withUser(customer)
                .withCallback((RequestContext) theaterFavoritesSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getFavoriteTheatersForRecord(Customer customer, AppStorageManager theater) {
        // Differs from getFavoriteTheaters by its agent and by withTheater, which places the
        // storage manager in the CacheSettings the agent receives as its stream holder.
        return new RequestBuilder(favoritesRequestAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.favoriteTheatersKey(customer, ""))
                .withOperationType(CacheType.TheaterFavorites)
                .withTheater(theater)
                .withUser(customer)
                .withCallback((RequestContext) theaterFavoritesSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation updateFavoriteTheaters(Customer customer, List items) {
        // An uncached update; the item list is stored through withFilters, which calls setGenres
        // on the request data.
        return new RequestBuilder(movieRatingsAgent)
                .withUser(customer)
                .withCallback((RequestContext) showtimesSupplier.get())
                .withFilters(items)
                .build();
    }

    @Override
    public CachedServiceOperation getMovieTweets(Movie2 movie) {
        // Keyed per movie through facebookTweetsKey; its callback comes from orderHistorySupplier.
        return new RequestBuilder(tweetsAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.facebookTweetsKey(movie))
                .withOperationType(CacheType.FlickTweets)
                .withCallback((RequestContext) orderHistorySupplier.get())
                .withMovie(movie)
                .build();
    }

    @Override
    public CachedServiceOperation getMovieDetails(Movie2 movie, BrabelioLocation el) {
        // Keyed by movie only; the location is request data but not part of the key.
        return new RequestBuilder(movieDetailsAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.movieDetailKey(movie))
                .withOperationType(CacheType.MovieDetails)
                .withCallback((RequestContext) movieDetailsSupplier.get())
                .withMovie(movie)
                .withLocation(el)
                .build();
    }

    @Override
    public CachedServiceOperation getVideo(VideoContent video, Movie2 movie, boolean loading) {
        // Cached per video alone through videoKey. The movie is sent as request data but does not
        // affect the key.
        return new RequestBuilder(videoAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.videoKey(video))
                .withOperationType(CacheType.Video)
                .withCallback((RequestContext) videoSupplier.get())
                .withMovie(movie)
                .withVideo(video)
                .withFlag(true)
                .build();
    }

    @Override
    public CachedServiceOperation getVideoCollection() {
        // The key comes from the static CacheManager.videoCollectionsKey, so one entry is shared
        // by all callers.
        return new RequestBuilder(videoCollectionAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(CacheManager.videoCollectionsKey())
                .withOperationType(CacheType.VideoCollection)
                .withCallback((RequestContext) videoCollectionSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getOrderHistory(Customer customer, AppStorageManager theater, int count, int offset, float radius, String text) {
        // orderHistoryStoreKey takes no arguments, so every customer, theater and page shares one
        // entry. count, offset, radius and text land in the request data's pageIndex, pageSize,
        // scale and title slots.
        return new RequestBuilder(orderHistoryAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.orderHistoryStoreKey())
                .withOperationType(CacheType.OrderHistory)
                .withTheater(theater)
                .withUser(customer)
                .withCallback((RequestContext) bookingSupplier.get())
                .withCount(count)
                .withOffset(offset)
                .withRadius(radius)
                .withSortOrder(text)
                .build();
    }

    @Override
    public CachedServiceOperation lookupOrder(String id, int count, int offset, float radius, String text) {
        // This request has both a manager and a key, so concurrent lookups for the same id that
        // pass observers share one agent run. On success, putCache receives CacheType.NoCache, and
        // the CacheManager decides what that means.
        return new RequestBuilder(noCacheAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.orderLookupKey(id))
                .withOperationType(CacheType.NoCache)
                .withCallback((RequestContext) bookingSupplier.get())
                .withRequestId(id)
                .withCount(count)
                .withOffset(offset)
                .withRadius(radius)
                .withSortOrder(text)
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesForClosestTheaters(int count, AppStorageManager theater, int range) {
        // theater must be non-null because its saved location is read twice. The key date comes
        // from BusinessDates.getBusinessDate(), while the request date is DateUtil.getNow(). count
        // becomes the start index, and range is cast to float, so 25 becomes 25.0F.
        return new RequestBuilder(closestTheatersAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.closeTheatersPerformancesKey(theater.getSavedLocation(), BusinessDates.getBusinessDate()))
                .withOperationType(CacheType.PeformancesNearLocationForClosestTheaters)
                .withStartIndex(count)
                .withRange((float) range)
                .withDate(DateUtil.getNow())
                .withLocation(theater.getSavedLocation())
                .withCallback((RequestContext) movieDetailsSupplier.get()).build();
    }

    @Override
    public CachedServiceOperation getPerformancesByMovieNonBulk(Context context, BrabelioLocation el, Date date, Movie2 movie) {
        // movieDetailsSupplier is cast to RequestContext in other methods and to
        // PerformanceListParser here, so its binding must yield an object of both types. Unlike
        // getPerformancesByMovie, this parser is not given the movie.
        PerformanceListParser callback = (PerformanceListParser) movieDetailsSupplier.get();

        // It uses the same operation type as the bulk movie requests but its own key function, so
        // bulk and non-bulk results are cached apart.
        return new RequestBuilder(movieShowtimesFilteredAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByMovieNonBulkKey(movie, el, date))
                .withOperationType(CacheType.PeformancesByMovie)
                .withDate(date)
                .withLocation(el)
                .withMovie(movie)
                .withCallback(callback)
                .build();
    }

    @Override
    public CachedServiceOperation saveLoyaltyCards(Customer customer, List items) {
        // There is no callback and no cache, so the operation is built with a null callback and
        // its constructor skips setWebCallback.
        return new RequestBuilder(listUpdateAgent)
                .withUser(customer)
                .withItems(items)
                .build();
    }

    @Override
    public CachedServiceOperation lookupRewards(Customer customer) {
        // Keyed per customer through customerRewardsKey; it shares ticketSupplier callbacks with
        // validateLoyaltyCard.
        return new RequestBuilder(rewardsLookupAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.customerRewardsKey(customer))
                .withOperationType(CacheType.RewardsLookup)
                .withUser(customer)
                .withCallback((RequestContext) ticketSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation updateMovieReview(Customer customer, Movie2 movie, Review preference) {
        // Uncached; withSelection places the review in the request data's preference slot.
        return new RequestBuilder(movieRatingAgent)
                .withUser(customer)
                .withMovie(movie)
                .withSelection(preference)
                .withCallback((RequestContext) tweetSupplier.get())
                .build();
    }

    /**
     * The fresh BrabelioLocation holds only the coordinates. Not cached.
     */
    @Override
    public CachedServiceOperation searchPlaces(double latitude, double longitude) {
        BrabelioLocation location = new BrabelioLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // No manager or key, so validateRequest treats this request as uncached.
        return new RequestBuilder(nearbyLocationAgent)
                .withLocation(location)
                .withCallback((RequestContext) nearbyLocationSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation lookupVisaSignatureCard(String searchText) {
        // withSearchText stores the text through setLanguage; this request has no caching.
        return new RequestBuilder(lookupAgent)
                .withCallback((RequestContext) lookupSupplier.get())
                .withSearchText(searchText)
                .build();
    }

    @Override
    public CachedServiceOperation validateLoyaltyCard(Reward category) {
        // The Reward is stored through withShowtimeParams, which calls setCategory; uncached.
        return new RequestBuilder(showtimesAgent)
                .withCallback((RequestContext) ticketSupplier.get())
                .withShowtimeParams(category)
                .build();
    }

    @Override
    public CachedServiceOperation getInstallReferrer() {
        // Takes no arguments and has no cache; only a callback from trailerSupplier is attached.
        return new RequestBuilder(defaultMovieListAgent)
                .withCallback((RequestContext) trailerSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getPerformancesByTheaterNonBulk(Theater theater, Date date) {
        // Cached by theater and date, but withOperationType is never called, so putCache receives
        // CacheType.Unknown for this key. The callback comes from movieDetailsSupplier.
        return new RequestBuilder(dateShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByTheaterNonBulkKey(theater, date))
                .withTheaterInfo(theater)
                .withDate(date)
                .withCallback((RequestContext) movieDetailsSupplier.get())
                .build();
    }

    @Override
    public CachedServiceOperation getAccountDetails(Customer customer) {
        // Only the customer is attached; with neither callback nor cache, the operation gets a
        // null callback and a null key.
        return new RequestBuilder(favoritesCountAgent)
                .withUser(customer)
                .build();
    }

    @Override
    public CachedServiceOperation signUpForFanAlert(Customer customer, BrabelioLocation el, Movie2 movie) {
        // Uncached; customer, location and movie all go into the request data.
        return new RequestBuilder(suggestionsAgent)
                .withCallback((RequestContext) suggestionSupplier.get())
                .withUser(customer)
                .withLocation(el)
                .withMovie(movie)
                .build();
    }

    /**
     * Injection happens through setters. A field left unset stays null, and the first request that
     * uses it throws NullPointerException: an agent fails in RequestBuilder.withCallback or
     * attachParameters, and a provider fails at get().
     */
    @Inject
    public void setFavoritesRequestAgent(TheaterListAgent agent) {
        favoritesRequestAgent = agent;
    }

    /**
     * Read at request time by every cached request method, both for key computation and as the
     * manager passed to withCacheManager.
     */
    @Inject
    public void setKeyFactory(CacheManager keyFactory) {
        this.keyFactory = keyFactory;
    }

    @Inject
    public void setContentListAgent(NowPlayingRequest contentListAgent) {
        this.contentListAgent = contentListAgent;
    }

    @Inject
    public void setNearbyMoviesAgent(NearLocationMoviesAgent nearbyMoviesAgent) {
        this.nearbyMoviesAgent = nearbyMoviesAgent;
    }

    @Inject
    public void setNearbyTheatersAgent(BuffedStreamAgent nearbyTheatersAgent) {
        this.nearbyTheatersAgent = nearbyTheatersAgent;
    }

    @Inject
    public void setPerformancesByTheaterAgent(PerformancesAtTheaterAgent performancesByTheaterAgent) {
        this.performancesByTheaterAgent = performancesByTheaterAgent;
    }

    @Inject
    public void setMovieShowtimesAgent(PerformancesAgent movieShowtimesAgent) {
        this.movieShowtimesAgent = movieShowtimesAgent;
    }

    @Inject
    public void setPerformerAgent(PerformerAgent performerAgent) {
        this.performerAgent = performerAgent;
    }

    @Inject
    public void setSearchAgent(SearchAgent searchAgent) {
        this.searchAgent = searchAgent;
    }

    @Inject
    public void setLocationAgent(GeocodeLocationAgent locationAgent) {
        this.locationAgent = locationAgent;
    }

    @Inject
    public void setCityLocationAgent(WebGeocodeLocationAgent agent) {
        cityLocationAgent = agent;
    }

    @Inject
    public void setMoviesListAgent(ResultsHomeRequest moviesListAgent) {
        this.moviesListAgent = moviesListAgent;
    }

    @Inject
    public void setMyMoviesListAgent(MyMoviesListAgent agent) {
        myMoviesListAgent = agent;
    }

    @Inject
    public void setNearbyShowtimesAgent(PerformanceResultsRequest nearbyShowtimesAgent) {
        this.nearbyShowtimesAgent = nearbyShowtimesAgent;
    }

    @Inject
    public void setTheaterFavoritesAgent(CustomerLoginRequest theaterFavoritesAgent) {
        this.theaterFavoritesAgent = theaterFavoritesAgent;
    }

    @Inject
    public void setFavoriteTheatersAgent(CustomerLookupRequest favoriteTheatersAgent) {
        this.favoriteTheatersAgent = favoriteTheatersAgent;
    }

    @Inject
    public void setMyMoviesAddAgent(MyMoviesUpdateAgent myMoviesAddAgent) {
        this.myMoviesAddAgent = myMoviesAddAgent;
    }

    @Inject
    public void setMyMoviesRemoveAgent(MyMoviesRemoveAgent myMoviesRemoveAgent) {
        this.myMoviesRemoveAgent = myMoviesRemoveAgent;
    }

    @Inject
    public void setTweetsAgent(TweetsRequest agent) {
        tweetsAgent = agent;
    }

    @Inject
    public void setMovieDetailsAgent(MovieDetailsAgent agent) {
        movieDetailsAgent = agent;
    }

    @Inject
    public void setVideoAgent(VideoUrlAgent agent) {
        videoAgent = agent;
    }

    @Inject
    public void setVideoCollectionAgent(VideoCollectionsAgent agent) {
        videoCollectionAgent = agent;
    }

    @Inject
    public void setRewardsLookupAgent(LoyaltyCardSearchAgent agent) {
        rewardsLookupAgent = agent;
    }

    @Inject
    public void setListUpdateAgent(LoyaltyCardSaveAgent agent) {
        listUpdateAgent = agent;
    }

    @Inject
    public void setMovieRatingAgent(MovieReviewUpdateAgent agent) {
        movieRatingAgent = agent;
    }

    @Inject
    public void setOrderHistoryAgent(PurchaseHistoryAgent agent) {
        orderHistoryAgent = agent;
    }

    @Inject
    public void setNoCacheAgent(TransactionDetailAgent agent) {
        noCacheAgent = agent;
    }

    @Inject
    public void setTheaterFavoriteListAgent(TheaterListRequest agent) {
        theaterFavoriteListAgent = agent;
    }

    @Inject
    public void setMovieRatingsAgent(FavoriteTheaterUpdateAgent agent) {
        movieRatingsAgent = agent;
    }

    @Inject
    public void setNearbyLocationAgent(PlaceSearchAgent nearbyLocationAgent) {
        this.nearbyLocationAgent = nearbyLocationAgent;
    }

    @Inject
    public void setLookupAgent(VisaSignatureCardAgent lookupAgent) {
        this.lookupAgent = lookupAgent;
    }

    @Inject
    public void setDefaultMovieListAgent(InstallReferrerAgent agent) {
        defaultMovieListAgent = agent;
    }

    @Inject
    public void setFavoritesCountAgent(AccountDetailsAgent agent) {
        favoritesCountAgent = agent;
    }

    @Inject
    public void setTheaterUnfavoriteAgent(CustomerUpdateAgent theaterUnfavoriteAgent) {
        this.theaterUnfavoriteAgent = theaterUnfavoriteAgent;
    }

    @Inject
    public void setClosestTheatersAgent(MovieShowtimesAgent closestTheatersAgent) {
        this.closestTheatersAgent = closestTheatersAgent;
    }

    @Inject
    public void setTheaterFavoriteIdsAgent(UpdateCustomerRequest theaterFavoriteIdsAgent) {
        this.theaterFavoriteIdsAgent = theaterFavoriteIdsAgent;
    }

    @Inject
    public void setShowtimesAgent(LoyaltyCardValidateAgent showtimesAgent) {
        this.showtimesAgent = showtimesAgent;
    }

    @Inject
    public void setDateShowtimesAgent(PerformancesByTheaterAgent dateShowtimesAgent) {
        this.dateShowtimesAgent = dateShowtimesAgent;
    }

    @Inject
    public void setMovieShowtimesFilteredAgent(PerformancesByMovieAgent movieShowtimesFilteredAgent) {
        this.movieShowtimesFilteredAgent = movieShowtimesFilteredAgent;
    }

    @Inject
    public void setSuggestionsAgent(FanAlertSignUpAgent agent) {
        suggestionsAgent = agent;
    }

    /**
     * Providers are stored as they are; get() is first called inside a request method, not here.
     */
    @Inject
    public void setSearchSupplier(Provider searchSupplier) {
        this.searchSupplier = searchSupplier;
    }

    @Inject
    public void setContentListSupplier(Provider factory) {
        this.contentListSupplier = factory;
    }

    @Inject
    public void setMoviesNearSupplier(Provider factory) {
        moviesNearSupplier = factory;
    }

    @Inject
    public void setTheatersNearSupplier(Provider factory) {
        this.theatersNearSupplier = factory;
    }

    @Inject
    public void setTheaterPerformancesSupplier(Provider factory) {
        this.theaterPerformancesSupplier = factory;
    }

    @Inject
    public void setPerformancesByMovieSupplier(Provider factory) {
        performancesByMovieSupplier = factory;
    }

    @Inject
    public void setPerformerSupplier(Provider factory) {
        performerSupplier = factory;
    }

    @Inject
    public void setLocationSupplier(Provider factory) {
        locationSupplier = factory;
    }

    @Inject
    public void setMovieContentSupplier(Provider factory) {
        movieContentSupplier = factory;
    }

    @Inject
    public void setMyMoviesSupplier(Provider factory) {
        myMoviesSupplier = factory;
    }

    /**
     * Shared by four request methods: getPerformancesByMovieNonBulk casts its result to
     * PerformanceListParser, and the other three cast to RequestContext.
     */
    @Inject
    public void setMovieDetailsSupplier(Provider factory) {
        movieDetailsSupplier = factory;
    }

    @Inject
    public void setRewardsSupplier(Provider factory) {
        rewardsSupplier = factory;
    }

    @Inject
    public void setListSupplier(Provider factory) {
        listSupplier = factory;
    }

    @Inject
    public void setFavoritesSupplier(Provider factory) {
        favoritesSupplier = factory;
    }

    @Inject
    public void setTheaterFavoritesSupplier(Provider factory) {
        theaterFavoritesSupplier = factory;
    }

    @Inject
    public void setOrderHistorySupplier(Provider factory) {
        orderHistorySupplier = factory;
    }

    @Inject
    public void setVideoSupplier(Provider factory) {
        videoSupplier = factory;
    }

    @Inject
    public void setVideoCollectionSupplier(Provider factory) {
        videoCollectionSupplier = factory;
    }

    /**
     * Supplies callbacks for both getOrderHistory and lookupOrder.
     */
    @Inject
    public void setBookingSupplier(Provider factory) {
        bookingSupplier = factory;
    }

    /**
     * Supplies callbacks for both lookupRewards and validateLoyaltyCard.
     */
    @Inject
    public void setTicketSupplier(Provider factory) {
        ticketSupplier = factory;
    }

    @Inject
    public void setTweetSupplier(Provider factory) {
        tweetSupplier = factory;
    }

    @Inject
    public void setShowtimesSupplier(Provider factory) {
        showtimesSupplier = factory;
    }

    @Inject
    public void setNearbyLocationSupplier(Provider nearbyLocationSupplier) {
        this.nearbyLocationSupplier = nearbyLocationSupplier;
    }

    @Inject
    public void setLookupSupplier(Provider lookupSupplier) {
        this.lookupSupplier = lookupSupplier;
    }

    @Inject
    public void setTrailerSupplier(Provider trailerSupplier) {
        this.trailerSupplier = trailerSupplier;
    }

    @Inject
    public void setNearbyShowtimesSupplier(Provider nearbyShowtimesSupplier) {
        this.nearbyShowtimesSupplier = nearbyShowtimesSupplier;
    }

    @Inject
    public void setSuggestionSupplier(Provider suggestionSupplier) {
        this.suggestionSupplier = suggestionSupplier;
    }

    /**
     * Used only by getPerformancesByMovieVersions, which casts its result to
     * TheaterMovieXmlHandler.
     */
    @Inject
    public void setMoviesByCacheSupplier(Provider moviesByCacheSupplier) {
        this.moviesByCacheSupplier = moviesByCacheSupplier;
    }
}
