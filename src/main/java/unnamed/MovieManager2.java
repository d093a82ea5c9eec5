/*
 * Fetches movie data through service agents and provides static helpers that sort movies and tell
 * whether a movie is upcoming. Each fetch method follows one pattern. It builds a cache key from
 * the request and asks beginAsyncRequest whether this call should start work. It then either
 * starts an agent with a callback bound to that key, hands a cached item straight to the listener,
 * or does nothing. Agents come from the AgentFactory client. Callbacks come either from
 * requestCache or from callback classes that are given this manager and the key. The comparison
 * helpers back the two comparator classes used by the sort methods.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class MovieManager2 extends BaseManager
{
  protected static final String logTag3 = "MovieManager";

  public MovieManager2(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache)
  {
    super(client, configStore, eventQueue, requestCache, cache);
  }

  /**
   * Returns true only when the movie is non-null, GeneralUtils.isUnsetDate reports its release
   * date as set, and that date is strictly after BusinessDates.getNextMonday(). A release at
   * exactly that instant does not count as upcoming.
   */
  public static boolean isUpcoming(Movie2 movie)
  {
    boolean result = false;
    if ((movie != null) && (!GeneralUtils.isUnsetDate(movie.getReleaseDate()))) {
      result = movie.getReleaseDate().after(BusinessDates.getNextMonday());
    }
    return result;
  }

  public void fetchMovieList(MovieListener listener)
  {
    // The listener must be non-null because the cached branch calls it directly.
    GeneralUtils.requireNotNull("listener", listener);

    String cacheKey = this.cache.movieContentListsKey();
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    // beginAsyncRequest decides the branch. selected means this call must start the agent, and a
    // non-null item means a cached result exists. If neither holds, no work is started and no
    // event is sent from here.
    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieListServiceAgent movieAgent = this.client.createMovieListAgent(this.configStore, this.eventQueue);
      AgentCallback callback = this.requestCache.createMovieListsCallback(cacheKey);
      // When the factory returns no agent, the method only logs. Nothing is stored under the key,
      // and the listener gets no event from this method.
      if (movieAgent != null) {
        movieAgent.loadMovieLists(callback);
        // The agent is stored under the cache key only after its load call has started.
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchMoviesNearLocation(BrabelioLocation location, boolean forceRefresh, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);
    GeneralUtils.requireNotNull("location", location);

    // The key comes from the location. forceRefresh reaches only the agent, so it does not skip
    // the cached branch, and a cached item is still returned without any agent call.
    String cacheKey = this.cache.moviesNearLocationKey(location);
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieListServiceAgent movieAgent = this.client.createMovieListAgent(this.configStore, this.eventQueue);
      AgentCallback callback = this.requestCache.createNearbyMoviesCallback(cacheKey);
      if (movieAgent != null) {
        movieAgent.loadNearbyMovies(location, forceRefresh, callback);
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchShowtimes(BrabelioLocation location, Movie2 movie, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);

    // Only the movie is passed to the key builder; the location goes to the agent but plays no
    // part in the key. The movie is not checked here before the key is built.
    String cacheKey = this.cache.movieDetailKey(movie);
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieDetailServiceAgent movieAgent = this.client.createMovieDetailAgent(this.configStore, this.eventQueue);
      if (movieAgent != null) {
        // Unlike the list fetches, this callback is a MovieListCallback built from this manager
        // and the key, not one taken from requestCache.
        movieAgent.loadMovieDetail(location, movie, new MovieListCallback(this, cacheKey));

        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchMovieShowtimes(Movie2 movie, int offset, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);

    // The key combines the movie id, the offset and the configured fan review page size, so each
    // offset gets its own key. movie must be non-null because its id is read before any agent
    // work.
    String cacheKey = this.cache.movieFanReviewsKeyShort(movie.getMovieId(), offset, AppConfig.getFanReviewsPageSize());
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieDetailServiceAgent movieAgent = this.client.createMovieDetailAgent(this.configStore, this.eventQueue);
      if (movieAgent != null) {
        movieAgent.loadMovieReviews(movie, offset, new MovieDetailCallback(this, cacheKey));

        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchFilteredShowtimes(Movie2 movie, int offset, String rating, String sort, String daysRange, String filterByRating, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);

    // The key adds the rating, sort, days range and rating filter to the id, offset and page size,
    // so each combination of filters is keyed separately.
    String cacheKey = this.cache.movieFanReviewsKey(movie.getMovieId(), offset, AppConfig.getFanReviewsPageSize(), rating, sort, daysRange, filterByRating);
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieDetailServiceAgent movieAgent = this.client.createMovieDetailAgent(this.configStore, this.eventQueue);
      if (movieAgent != null) {
        movieAgent.postMovieReview(movie, offset, rating, sort, daysRange, filterByRating, new MovieDetailCallback(this, cacheKey));

        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void submitFanReview(Movie2 movie, Review review, Customer customer, MovieListener listener, Context context)
  {
    GeneralUtils.requireNotNull("listener", listener);
    GeneralUtils.requireNotNull("movie", movie);
    GeneralUtils.requireNotNull("fanReview", review);
    GeneralUtils.requireNotNull("customer", customer);

    // The key depends only on the movie id. A later submission for the same movie uses the same
    // key, and when beginAsyncRequest reports a cached item it receives that item instead of
    // posting.
    String cacheKey = this.cache.fanReviewKey(movie.getMovieId());
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieDetailServiceAgent movieAgent = this.client.createMovieDetailAgent(this.configStore, this.eventQueue);
      if (movieAgent != null) {
        // The context is passed on to the agent only.
        movieAgent.postFanReview(movie, review, customer, new ReviewSubmitCallback(this, cacheKey), context);
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchMovieInfo(Movie2 movie, MovieListener listener)
  {
    GeneralUtils.requireNotNull("movie", movie);
    GeneralUtils.requireNotNull("listener", listener);

    String cacheKey = this.cache.facebookTweetsKey(movie);
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      FlickTweetServiceAgent serviceAgent = this.client.createShowtimeAgent(this.configStore, this.eventQueue);

      if (serviceAgent != null) {
        serviceAgent.fetchTweets(movie, new MovieInfoCallback(this, cacheKey));
        putCachedObject(serviceAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchVideoForMovie(VideoContent video, Movie2 movie, boolean isAndroid2Plus, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);
    GeneralUtils.requireNotNull("video", video);
    GeneralUtils.requireNotNull("movie", movie);

    // The key is built from the video alone. The movie and isAndroid2Plus reach the agent but not
    // the key.
    String cacheKey = this.cache.videoKey(video);
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      VideoServiceAgent videoAgent = this.client.createReservationAgent(this.configStore, this.eventQueue);
      if (videoAgent != null) {
        videoAgent.fetchVideoUrl(video, movie, isAndroid2Plus, new VideoLookupListener(this, cacheKey));
        putCachedObject(videoAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchUpcomingMovies(MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);

    String cacheKey = this.cache.fanFiveListKey();
    Log2.info("MovieManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent");
      MovieListServiceAgent movieAgent = this.client.createMovieListAgent(this.configStore, this.eventQueue);
      if (movieAgent != null) {
        movieAgent.loadFiveList(new UpcomingMoviesCallback(this, cacheKey));
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void subscribeEmailReminder(AppStorageManager storageManager, Movie2 movie, String email, String zipCode, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);
    // Email and zip code must be non-empty. movie must be non-null because its id is read for the
    // key.
    GeneralUtils.requireNotEmpty("email", email);
    GeneralUtils.requireNotEmpty("zipCode", zipCode);

    String cacheKey = this.cache.fanAlertKey(movie.getMovieId(), email, zipCode);
    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);

    if (flaggedItem.selected) {
      Log2.info("MovieManager", "Starting Service agent                                                                                        ");

      FanAlertsServiceAgent serviceAgent = this.client.createPurchaseAgent(this.configStore, this.eventQueue);
      if (serviceAgent != null) {
        // The callback receives the storage manager so that it can record the subscription once
        // the service confirms it.
        serviceAgent.fetchFanAlerts(movie, email, zipCode, new EmailSubscriptionCallback(this, movie, email, zipCode, storageManager, cacheKey));
        putCachedObject(serviceAgent, cacheKey);
      }
      else {
        Log2.info("MovieManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MovieManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MovieManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  /**
   * Sorts the given list in place and returns that same list. A list that GeneralUtils.isEmpty
   * reports as empty is returned untouched. desc is passed to the comparator unchanged.
   */
  public static List sortByNameThenDate(List movies, boolean desc)
  {
    if (!GeneralUtils.isEmpty(movies)) {
      Collections.sort(movies, new ByNameThenDateComparator(desc));
    }
    return movies;
  }

  /**
   * Follows the same in-place contract as sortByNameThenDate, with release date as the primary
   * key.
   */
  public static List sortByDateThenName(List movies, boolean desc) {
    if (!GeneralUtils.isEmpty(movies)) {
      Collections.sort(movies, new ByDateThenNameComparator(desc));
    }
    return movies;
  }

  /**
   * Compares taglines with String.compareTo, which is case-sensitive: "Zed" sorts before "alpha"
   * because 'Z' (90) is less than 'a' (97). A null tagline is replaced with "" on the movie
   * itself, so this call changes its arguments. A null movie sorts after a non-null one (1 or -1),
   * and two nulls give 0. A false flag negates the result, so 1 becomes -1.
   */
  public static int compareByName(Movie2 movie1, Movie2 movie2, boolean asc) {
    int result = 0;
    if ((movie1 != null) && (movie2 != null)) {
      if (movie1.getTagline() == null) {
        movie1.setTagline("");
      }
      if (movie2.getTagline() == null) {
        movie2.setTagline("");
      }
      result = movie1.getTagline().compareTo(movie2.getTagline());
    }
    else if ((movie1 == null) && (movie2 != null)) {
      result = 1;
    }
    else if ((movie1 != null) && (movie2 == null)) {
      result = -1;
    }

    if (!asc) {
      result = -result;
    }
    return result;
  }

  /**
   * Uses the same null ordering and negation as compareByName, applied to release dates through
   * their compareTo. When both movies are non-null, both must have a non-null release date.
   */
  public static int compareByDate(Movie2 movie1, Movie2 movie2, boolean asc) {
    int result = 0;
    if ((movie1 != null) && (movie2 != null)) {
      result = movie1.getReleaseDate().compareTo(movie2.getReleaseDate());
    }
    else if ((movie1 == null) && (movie2 != null)) {
      result = 1;
    }
    else if ((movie1 != null) && (movie2 == null)) {
      result = -1;
    }

    if (!asc) {
      result = -result;
    }
    return result;
  }
}
