package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;

/**
 * Builds every request as a CachedServiceOperation around one injected agent. Each agent is a
 * single shared instance. build() stores its params, cache settings and parser on that agent, so
 * the latest build for an agent decides what it holds. A request that sets a cache manager must
 * also set a key, or RequestBuilder throws IllegalArgumentException.
 */
public class MovieRequestFactory implements RequestFactory {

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
     * Each supplier's a() is called once per build. Its product is cast to Parser, or to a
     * narrower parser type when the method must configure it first. A product of another type
     * throws ClassCastException.
     */
    ctk searchSupplier;
    ctk contentListSupplier;
    ctk moviesNearSupplier;
    ctk theatersNearSupplier;
    ctk theaterPerformancesSupplier;
    ctk moviesByCacheSupplier;
    ctk performancesByMovieSupplier;
    ctk performerSupplier;
    ctk locationSupplier;
    ctk movieContentSupplier;
    ctk myMoviesSupplier;
    ctk movieDetailsSupplier;
    /**
     * Serves both as the cache manager and as the source of most cache keys. Every cached method
     * dereferences it, so it must be set before any of them runs.
     */
    AmenityStore keyFactory;
    ctk rewardsSupplier;
    ctk listSupplier;
    ctk favoritesSupplier;
    ctk theaterFavoritesSupplier;
    ctk orderHistorySupplier;
    ctk videoSupplier;
    ctk videoCollectionSupplier;
    ctk bookingSupplier;
    ctk ticketSupplier;
    ctk tweetSupplier;
    ctk showtimesSupplier;
    ctk nearbyLocationSupplier;
    ctk lookupSupplier;
    ctk trailerSupplier;
    ctk nearbyShowtimesSupplier;
    ctk suggestionSupplier;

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

    /**
     * The key takes no arguments, so every caller shares one cache entry.
     */
    @Override
    public CachedServiceOperation getContentLists(Context context) {
        return new RequestBuilder(contentListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.contentListsKey())
                .withOperationType(CacheType.MovieContentLists)
                .withCallback((Parser) contentListSupplier.a())
                .build();
    }

    /**
     * The key takes only the location. Requests for different dates at the same location share a
     * cache entry, although the date is still sent with the request.
     */
    @Override
    public CachedServiceOperation getMoviesNearLocation(Context context, Date date, UserProfile el) {
        return new RequestBuilder(nearbyMoviesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.moviesNearLocationKey(el))
                .withOperationType(CacheType.MoviesNearLocation)
                .withDate(date)
                .withLocation(el)
                .withCallback((Parser) moviesNearSupplier.a())
                .build();
    }

    /**
     * As with movies near a location, the key takes only the location, so different dates share an
     * entry.
     */
    @Override
    public CachedServiceOperation getTheatersNearLocation(Context context, Date date, UserProfile el) {
        return new RequestBuilder(nearbyTheatersAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.theatersNearLocationKey(el))
                .withOperationType(CacheType.TheatersNearLocation)
                .withDate(date)
                .withLocation(el)
                .withCallback((Parser) theatersNearSupplier.a())
                .build();
    }

    /**
     * theaterPerformancesSupplier must yield a ShowtimesXmlHandler. The theater is set on that
     * handler before it is passed on as the parser. The key covers theater and date; the location
     * is sent but not keyed.
     */
    @Override
    public CachedServiceOperation getPerformancesByTheater(Context context, Date date, Theater theater, UserProfile el) {
        ShowtimesXmlHandler handler = (ShowtimesXmlHandler) theaterPerformancesSupplier.a();

        handler.setTheater(theater);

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

    /**
     * performancesByMovieSupplier must yield a MovieShowtimesParser, and it is given the movie
     * before it becomes the parser. The key covers movie, location and date.
     */
    @Override
    public CachedServiceOperation getPerformancesByMovie(Context context, UserProfile el, Date date, Movie2 movie) {
        MovieShowtimesParser callback = (MovieShowtimesParser) performancesByMovieSupplier.a();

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

    /**
     * Uses the same agent, cache key and type as getPerformancesByMovie. A cached entry from
     * either call satisfies the other. An observer queued behind a pending request from either
     * call receives that request's result. moviesByCacheSupplier must yield a
     * TheaterMovieXmlHandler, which receives the movie's sorted versions.
     */
    @Override
    public CachedServiceOperation getPerformancesByMovieVersions(Context context, UserProfile el, Date date, Movie2 movie) {
        TheaterMovieXmlHandler handler = (TheaterMovieXmlHandler) moviesByCacheSupplier.a();

        handler.setKnownMovies(movie.getSortedVersions());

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
     * The key comes from a static AmenityStore helper rather than from the injected instance, so
     * it does not depend on keyFactory.
     */
    @Override
    public CachedServiceOperation getPerformer(Context context, Person obj) {
        return new RequestBuilder(performerAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(AmenityStore.perfKeyForPerformance(obj))
                .withOperationType(CacheType.Performer)
                .withPerformer(obj)
                .withCallback((Parser) performerSupplier.a())
                .build();
    }

    /**
     * Cached per query string; the same query reuses the stored result.
     */
    @Override
    public CachedServiceOperation search(Context context, String query) {
        return new RequestBuilder(searchAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.userVenueSearchKey(query))
                .withOperationType(CacheType.UniversalSearch)
                .withQuery(query)
                .withCallback((Parser) searchSupplier.a())
                .build();
    }

    /**
     * Builds a fresh UserProfile that holds only the coordinates. Results are cached per
     * latitude/longitude pair.
     */
    @Override
    public CachedServiceOperation getLocationByCoordinates(Context context, Double latitude, Double longitude) {
        UserProfile location = new UserProfile();
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return new RequestBuilder(locationAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.reservedLatLonKey(latitude, longitude))
                .withOperationType(CacheType.Location)
                .withLocation(location)
                .withCallback((Parser) locationSupplier.a())
                .build();
    }

    /**
     * Shares the Location type and locationSupplier with the coordinate lookup, but keys on the
     * name, so the two lookups never share an entry.
     */
    @Override
    public CachedServiceOperation getLocationByName(Context context, String name) {
        UserProfile location = new UserProfile();
        location.setAddress(name);

        return new RequestBuilder(cityLocationAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.reservedLocationNameKey(name))
                .withOperationType(CacheType.Location)
                .withLocation(location)
                .withCallback((Parser) locationSupplier.a())
                .build();
    }

    /**
     * Uses the same MovieContentLists type as getContentLists, but a different key, so the two are
     * cached separately.
     */
    @Override
    public CachedServiceOperation getMovieContentLists() {
        return new RequestBuilder(moviesListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.movieContentListsKey())
                .withOperationType(CacheType.MovieContentLists)
                .withCallback((Parser) movieContentSupplier.a())
                .build();
    }

    /**
     * filter only enters the cache key and is not added to the request params. Different filters
     * for one customer are cached separately.
     */
    @Override
    public CachedServiceOperation getMyMoviesList(AdEvent customer, String filter, UserProfile el) {
        return new RequestBuilder(myMoviesListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.myMoviesKey(customer, filter))
                .withOperationType(CacheType.MyMoviesList)
                .withCallback((Parser) myMoviesSupplier.a())
                .withUser(customer)
                .withLocation(el)
                .build();
    }

    /**
     * Not cached. Without a cache manager, each execution starts the agent and never joins a
     * pending request. Add and remove both parse with favoritesSupplier.
     */
    @Override
    public CachedServiceOperation addToMyMovies(AdEvent customer, Movie2 movie) {
        return new RequestBuilder(myMoviesAddAgent)
                .withUser(customer)
                .withMovie(movie)
                .withCallback((Parser) favoritesSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation removeFromMyMovies(AdEvent customer, Movie2 movie) {
        return new RequestBuilder(myMoviesRemoveAgent)
                .withUser(customer)
                .withMovie(movie)
                .withCallback((Parser) favoritesSupplier.a())
                .build();
    }

    /**
     * The range is fixed at 60 whatever the caller wants. The key covers location and date only.
     */
    @Override
    public CachedServiceOperation getPerformancesNearLocation(Context context, UserProfile el, Date date) {
        return new RequestBuilder(nearbyShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByLocationKey(el, date))
                .withOperationType(CacheType.PeformancesNearLocation)
                .withLocation(el)
                .withDate(date)
                .withRange(60.0F)
                .withCallback((Parser) nearbyShowtimesSupplier.a())
                .build();
    }

    /**
     * loginCustomer, updateCustomer and updateCustomerDetails all parse with rewardsSupplier's
     * product, and none of them is cached.
     */
    @Override
    public CachedServiceOperation loginCustomer(AdEvent customer) {
        return new RequestBuilder(theaterFavoritesAgent)
                .withUser(customer)
                .withCallback((Parser) rewardsSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation lookupCustomer(AdEvent customer) {
        return new RequestBuilder(favoriteTheatersAgent)
                .withUser(customer)
                .withCallback((Parser) listSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation updateCustomer(AdEvent customer) {
        return new RequestBuilder(theaterUnfavoriteAgent)
                .withUser(customer)
                .withCallback((Parser) rewardsSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation updateCustomerDetails(AdEvent customer) {
        return new RequestBuilder(theaterFavoriteIdsAgent)
                .withUser(customer)
                .withCallback((Parser) rewardsSupplier.a())
                .build();
    }

    /**
     * Shares its key and type with getFavoriteTheatersForRecord, so a result cached by either
     * satisfies the other.
     */
    @Override
    public CachedServiceOperation getFavoriteTheaters(AdEvent customer) {
        return new RequestBuilder(theaterFavoriteListAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.favoriteTheatersKey(customer, ""))
                .withOperationType(CacheType.TheaterFavorites)
                .withUser(customer)
                .withCallback((Parser) theaterFavoritesSupplier.a())
                .build();
    }

    /**
     * The theater goes into the cache settings through withTheater, not into the request params.
     */
    @Override
    public CachedServiceOperation getFavoriteTheatersForRecord(AdEvent customer, RecordDao theater) {
        return new RequestBuilder(favoritesRequestAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.favoriteTheatersKey(customer, ""))
                .withOperationType(CacheType.TheaterFavorites)
                .withTheater(theater)
                .withUser(customer)
                .withCallback((Parser) theaterFavoritesSupplier.a())
                .build();
    }

    /**
     * items travel as the builder's filters. Not cached.
     */
    @Override
    public CachedServiceOperation updateFavoriteTheaters(AdEvent customer, List items) {
        return new RequestBuilder(movieRatingsAgent)
                .withUser(customer)
                .withCallback((Parser) showtimesSupplier.a())
                .withFilters(items)
                .build();
    }

    @Override
    public CachedServiceOperation getMovieTweets(Movie2 movie) {
        return new RequestBuilder(tweetsAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.facebookTweetsKey(movie))
                .withOperationType(CacheType.FlickTweets)
                .withCallback((Parser) orderHistorySupplier.a())
                .withMovie(movie)
                .build();
    }

    /**
     * Keyed per movie only; the location is sent but does not split the cache.
     */
    @Override
    public CachedServiceOperation getMovieDetails(Movie2 movie, UserProfile el) {
        return new RequestBuilder(movieDetailsAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.movieDetailKey(movie))
                .withOperationType(CacheType.MovieDetails)
                .withCallback((Parser) movieDetailsSupplier.a())
                .withMovie(movie)
                .withLocation(el)
                .build();
    }

    @Override
    public CachedServiceOperation getVideo(RequestInfo video, Movie2 movie, boolean loading) {
        return new RequestBuilder(videoAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.videoKey(video))
                .withOperationType(CacheType.Video)
                .withCallback((Parser) videoSupplier.a())
                .withMovie(movie)
                .withVideo(video)
                .withFlag(true)
                .build();
    }

    /**
     * Static key with no arguments, so all callers share one entry.
     */
    @Override
    public CachedServiceOperation getVideoCollection() {
        return new RequestBuilder(videoCollectionAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(AmenityStore.videoCollectionsKey())
                .withOperationType(CacheType.VideoCollection)
                .withCallback((Parser) videoCollectionSupplier.a())
                .build();
    }

    /**
     * count and offset reach the params as page index and page size; radius and text go in as
     * scale and title. The theater goes into the cache settings.
     */
    @Override
    public CachedServiceOperation getOrderHistory(AdEvent customer, RecordDao theater, int count, int offset, float radius, String text) {
        return new RequestBuilder(orderHistoryAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.orderHistoryStoreKey())
                .withOperationType(CacheType.OrderHistory)
                .withTheater(theater)
                .withUser(customer)
                .withCallback((Parser) bookingSupplier.a())
                .withCount(count)
                .withOffset(offset)
                .withRadius(radius)
                .withSortOrder(text)
                .build();
    }

    /**
     * Marked NoCache, yet a manager and key are set. Concurrent lookups for one id therefore
     * coalesce, and a successful result is still handed to putCache with the NoCache type.
     */
    @Override
    public CachedServiceOperation lookupOrder(String id, int count, int offset, float radius, String text) {
        return new RequestBuilder(noCacheAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.orderLookupKey(id))
                .withOperationType(CacheType.NoCache)
                .withCallback((Parser) bookingSupplier.a())
                .withRequestId(id)
                .withCount(count)
                .withOffset(offset)
                .withRadius(radius)
                .withSortOrder(text)
                .build();
    }

    /**
     * theater must be non-null, and its saved location feeds both the key and the request. The key
     * uses getBusinessDate() while the request carries getNow(). count is sent as the start index,
     * and range is widened to float.
     */
    @Override
    public CachedServiceOperation getPerformancesForClosestTheaters(int count, RecordDao theater, int range) {
        return new RequestBuilder(closestTheatersAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.closeTheatersPerformancesKey(theater.getSavedLocation(), BusinessDates.getBusinessDate()))
                .withOperationType(CacheType.PeformancesNearLocationForClosestTheaters)
                .withStartIndex(count)
                .withRange((float) range)
                .withDate(DateUtil.getNow())
                .withLocation(theater.getSavedLocation())
                .withCallback((Parser) movieDetailsSupplier.a()).build();
    }

    /**
     * movieDetailsSupplier must yield a PerformanceListParser here, or the cast throws. The same
     * supplier parses getMovieDetails, the closest-theaters request and the theater non-bulk
     * request.
     */
    @Override
    public CachedServiceOperation getPerformancesByMovieNonBulk(Context context, UserProfile el, Date date, Movie2 movie) {
        PerformanceListParser callback = (PerformanceListParser) movieDetailsSupplier.a();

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

    /**
     * No parser is set, so the agent keeps whatever parser it already holds. Not cached.
     */
    @Override
    public CachedServiceOperation saveLoyaltyCards(AdEvent customer, List items) {
        return new RequestBuilder(listUpdateAgent)
                .withUser(customer)
                .withItems(items)
                .build();
    }

    /**
     * Cached per customer. It shares ticketSupplier with validateLoyaltyCard.
     */
    @Override
    public CachedServiceOperation lookupRewards(AdEvent customer) {
        return new RequestBuilder(rewardsLookupAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.customerRewardsKey(customer))
                .withOperationType(CacheType.RewardsLookup)
                .withUser(customer)
                .withCallback((Parser) ticketSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation updateMovieReview(AdEvent customer, Movie2 movie, Preference preference) {
        return new RequestBuilder(movieRatingAgent)
                .withUser(customer)
                .withMovie(movie)
                .withSelection(preference)
                .withCallback((Parser) tweetSupplier.a())
                .build();
    }

    /**
     * The fresh UserProfile holds only the coordinates. Not cached.
     */
    @Override
    public CachedServiceOperation searchPlaces(double latitude, double longitude) {
        UserProfile location = new UserProfile();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return new RequestBuilder(nearbyLocationAgent)
                .withLocation(location)
                .withCallback((Parser) nearbyLocationSupplier.a())
                .build();
    }

    @Override
    public CachedServiceOperation lookupVisaSignatureCard(String searchText) {
        return new RequestBuilder(lookupAgent)
                .withCallback((Parser) lookupSupplier.a())
                .withSearchText(searchText)
                .build();
    }

    @Override
    public CachedServiceOperation validateLoyaltyCard(Category category) {
        return new RequestBuilder(showtimesAgent)
                .withCallback((Parser) ticketSupplier.a())
                .withShowtimeParams(category)
                .build();
    }

    @Override
    public CachedServiceOperation getInstallReferrer() {
        return new RequestBuilder(defaultMovieListAgent)
                .withCallback((Parser) trailerSupplier.a())
                .build();
    }

    /**
     * No operation type is given, so a successful result is cached with CacheType.Unknown.
     */
    @Override
    public CachedServiceOperation getPerformancesByTheaterNonBulk(Theater theater, Date date) {
        return new RequestBuilder(dateShowtimesAgent)
                .withCacheManager(keyFactory)
                .withCacheKey(keyFactory.performancesByTheaterNonBulkKey(theater, date))
                .withTheaterInfo(theater)
                .withDate(date)
                .withCallback((Parser) movieDetailsSupplier.a())
                .build();
    }

    /**
     * No parser and no cache, so the agent keeps its current parser.
     */
    @Override
    public CachedServiceOperation getAccountDetails(AdEvent customer) {
        return new RequestBuilder(favoritesCountAgent)
                .withUser(customer)
                .build();
    }

    @Override
    public CachedServiceOperation signUpForFanAlert(AdEvent customer, UserProfile el, Movie2 movie) {
        return new RequestBuilder(suggestionsAgent)
                .withCallback((Parser) suggestionSupplier.a())
                .withUser(customer)
                .withLocation(el)
                .withMovie(movie)
                .build();
    }

    /**
     * All collaborators are injected through these setters. A missing agent makes the builder
     * throw NullPointerException in withCallback or build, and a missing supplier throws on a().
     */
    @csx
    public void setFavoritesRequestAgent(TheaterListAgent agent) {
        favoritesRequestAgent = agent;
    }

    @csx
    public void setKeyFactory(AmenityStore keyFactory) {
        this.keyFactory = keyFactory;
    }

    @csx
    public void setContentListAgent(NowPlayingRequest contentListAgent) {
        this.contentListAgent = contentListAgent;
    }

    @csx
    public void setNearbyMoviesAgent(NearLocationMoviesAgent nearbyMoviesAgent) {
        this.nearbyMoviesAgent = nearbyMoviesAgent;
    }

    @csx
    public void setNearbyTheatersAgent(BuffedStreamAgent nearbyTheatersAgent) {
        this.nearbyTheatersAgent = nearbyTheatersAgent;
    }

    @csx
    public void setPerformancesByTheaterAgent(PerformancesAtTheaterAgent performancesByTheaterAgent) {
        this.performancesByTheaterAgent = performancesByTheaterAgent;
    }

    @csx
    public void setMovieShowtimesAgent(PerformancesAgent movieShowtimesAgent) {
        this.movieShowtimesAgent = movieShowtimesAgent;
    }

    @csx
    public void setPerformerAgent(PerformerAgent performerAgent) {
        this.performerAgent = performerAgent;
    }

    @csx
    public void setSearchAgent(SearchAgent searchAgent) {
        this.searchAgent = searchAgent;
    }

    @csx
    public void setLocationAgent(GeocodeLocationAgent locationAgent) {
        this.locationAgent = locationAgent;
    }

    @csx
    public void setCityLocationAgent(WebGeocodeLocationAgent agent) {
        cityLocationAgent = agent;
    }

    @csx
    public void setMoviesListAgent(ResultsHomeRequest moviesListAgent) {
        this.moviesListAgent = moviesListAgent;
    }

    @csx
    public void setMyMoviesListAgent(MyMoviesListAgent agent) {
        myMoviesListAgent = agent;
    }

    @csx
    public void setNearbyShowtimesAgent(PerformanceResultsRequest nearbyShowtimesAgent) {
        this.nearbyShowtimesAgent = nearbyShowtimesAgent;
    }

    @csx
    public void setTheaterFavoritesAgent(CustomerLoginRequest theaterFavoritesAgent) {
        this.theaterFavoritesAgent = theaterFavoritesAgent;
    }

    @csx
    public void setFavoriteTheatersAgent(CustomerLookupRequest favoriteTheatersAgent) {
        this.favoriteTheatersAgent = favoriteTheatersAgent;
    }

    @csx
    public void setMyMoviesAddAgent(MyMoviesUpdateAgent myMoviesAddAgent) {
        this.myMoviesAddAgent = myMoviesAddAgent;
    }

    @csx
    public void setMyMoviesRemoveAgent(MyMoviesRemoveAgent myMoviesRemoveAgent) {
        this.myMoviesRemoveAgent = myMoviesRemoveAgent;
    }

    @csx
    public void setTweetsAgent(TweetsRequest agent) {
        tweetsAgent = agent;
    }

    @csx
    public void setMovieDetailsAgent(MovieDetailsAgent agent) {
        movieDetailsAgent = agent;
    }

    @csx
    public void setVideoAgent(VideoUrlAgent agent) {
        videoAgent = agent;
    }

    @csx
    public void setVideoCollectionAgent(VideoCollectionsAgent agent) {
        videoCollectionAgent = agent;
    }

    @csx
    public void setRewardsLookupAgent(LoyaltyCardSearchAgent agent) {
        rewardsLookupAgent = agent;
    }

    @csx
    public void setListUpdateAgent(LoyaltyCardSaveAgent agent) {
        listUpdateAgent = agent;
    }

    @csx
    public void setMovieRatingAgent(MovieReviewUpdateAgent agent) {
        movieRatingAgent = agent;
    }

    @csx
    public void setOrderHistoryAgent(PurchaseHistoryAgent agent) {
        orderHistoryAgent = agent;
    }

    @csx
    public void setNoCacheAgent(TransactionDetailAgent agent) {
        noCacheAgent = agent;
    }

    @csx
    public void setTheaterFavoriteListAgent(TheaterListRequest agent) {
        theaterFavoriteListAgent = agent;
    }

    @csx
    public void setMovieRatingsAgent(FavoriteTheaterUpdateAgent agent) {
        movieRatingsAgent = agent;
    }

    @csx
    public void setNearbyLocationAgent(PlaceSearchAgent nearbyLocationAgent) {
        this.nearbyLocationAgent = nearbyLocationAgent;
    }

    @csx
    public void setLookupAgent(VisaSignatureCardAgent lookupAgent) {
        this.lookupAgent = lookupAgent;
    }

    @csx
    public void setDefaultMovieListAgent(InstallReferrerAgent agent) {
        defaultMovieListAgent = agent;
    }

    @csx
    public void setFavoritesCountAgent(AccountDetailsAgent agent) {
        favoritesCountAgent = agent;
    }

    @csx
    public void setTheaterUnfavoriteAgent(CustomerUpdateAgent theaterUnfavoriteAgent) {
        this.theaterUnfavoriteAgent = theaterUnfavoriteAgent;
    }

    @csx
    public void setClosestTheatersAgent(MovieShowtimesAgent closestTheatersAgent) {
        this.closestTheatersAgent = closestTheatersAgent;
    }

    @csx
    public void setTheaterFavoriteIdsAgent(UpdateCustomerRequest theaterFavoriteIdsAgent) {
        this.theaterFavoriteIdsAgent = theaterFavoriteIdsAgent;
    }

    @csx
    public void setShowtimesAgent(LoyaltyCardValidateAgent showtimesAgent) {
        this.showtimesAgent = showtimesAgent;
    }

    @csx
    public void setDateShowtimesAgent(PerformancesByTheaterAgent dateShowtimesAgent) {
        this.dateShowtimesAgent = dateShowtimesAgent;
    }

    @csx
    public void setMovieShowtimesFilteredAgent(PerformancesByMovieAgent movieShowtimesFilteredAgent) {
        this.movieShowtimesFilteredAgent = movieShowtimesFilteredAgent;
    }

    @csx
    public void setSuggestionsAgent(FanAlertSignUpAgent agent) {
        suggestionsAgent = agent;
    }

    @csx
    public void setSearchSupplier(ctk searchSupplier) {
        this.searchSupplier = searchSupplier;
    }

    @csx
    public void setContentListSupplier(ctk factory) {
        this.contentListSupplier = factory;
    }

    @csx
    public void setMoviesNearSupplier(ctk factory) {
        moviesNearSupplier = factory;
    }

    @csx
    public void setTheatersNearSupplier(ctk factory) {
        this.theatersNearSupplier = factory;
    }

    @csx
    public void setTheaterPerformancesSupplier(ctk factory) {
        this.theaterPerformancesSupplier = factory;
    }

    @csx
    public void setPerformancesByMovieSupplier(ctk factory) {
        performancesByMovieSupplier = factory;
    }

    @csx
    public void setPerformerSupplier(ctk factory) {
        performerSupplier = factory;
    }

    @csx
    public void setLocationSupplier(ctk factory) {
        locationSupplier = factory;
    }

    @csx
    public void setMovieContentSupplier(ctk factory) {
        movieContentSupplier = factory;
    }

    @csx
    public void setMyMoviesSupplier(ctk factory) {
        myMoviesSupplier = factory;
    }

    @csx
    public void setMovieDetailsSupplier(ctk factory) {
        movieDetailsSupplier = factory;
    }

    @csx
    public void setRewardsSupplier(ctk factory) {
        rewardsSupplier = factory;
    }

    @csx
    public void setListSupplier(ctk factory) {
        listSupplier = factory;
    }

    @csx
    public void setFavoritesSupplier(ctk factory) {
        favoritesSupplier = factory;
    }

    @csx
    public void setTheaterFavoritesSupplier(ctk factory) {
        theaterFavoritesSupplier = factory;
    }

    @csx
    public void setOrderHistorySupplier(ctk factory) {
        orderHistorySupplier = factory;
    }

    @csx
    public void setVideoSupplier(ctk factory) {
        videoSupplier = factory;
    }

    @csx
    public void setVideoCollectionSupplier(ctk factory) {
        videoCollectionSupplier = factory;
    }

    @csx
    public void setBookingSupplier(ctk factory) {
        bookingSupplier = factory;
    }

    @csx
    public void setTicketSupplier(ctk factory) {
        ticketSupplier = factory;
    }

    @csx
    public void setTweetSupplier(ctk factory) {
        tweetSupplier = factory;
    }

    @csx
    public void setShowtimesSupplier(ctk factory) {
        showtimesSupplier = factory;
    }

    @csx
    public void setNearbyLocationSupplier(ctk nearbyLocationSupplier) {
        this.nearbyLocationSupplier = nearbyLocationSupplier;
    }

    @csx
    public void setLookupSupplier(ctk lookupSupplier) {
        this.lookupSupplier = lookupSupplier;
    }

    @csx
    public void setTrailerSupplier(ctk trailerSupplier) {
        this.trailerSupplier = trailerSupplier;
    }

    @csx
    public void setNearbyShowtimesSupplier(ctk nearbyShowtimesSupplier) {
        this.nearbyShowtimesSupplier = nearbyShowtimesSupplier;
    }

    @csx
    public void setSuggestionSupplier(ctk suggestionSupplier) {
        this.suggestionSupplier = suggestionSupplier;
    }

    @csx
    public void setMoviesByCacheSupplier(ctk moviesByCacheSupplier) {
        this.moviesByCacheSupplier = moviesByCacheSupplier;
    }
}
