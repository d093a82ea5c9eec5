/*
 * Loads a customer's movie list and sends single-movie requests through the agent from
 * createMyMoviesAgent. It uses the same key-and-branch steps as the other managers:
 * beginAsyncRequest either selects this call to start an agent or supplies a cached item for the
 * listener, and otherwise nothing happens.
 */
package unnamed;

public class MyMoviesManager extends BaseManager
{
  protected static final String logTag4 = "MyMoviesManager";
  public static final String ZERO_ID = "0";

  public MyMoviesManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache)
  {
    super(client, configStore, eventQueue, requestCache, cache);
  }

  public void fetchMyMovies(Customer customer, String zipCode, BrabelioLocation location, MovieListener listener)
  {
    GeneralUtils.requireNotNull("listener", listener);
    GeneralUtils.requireNotNull("customer", customer);

    // A null zip code becomes "", so the key and the agent both receive an empty string instead of
    // null.
    if (zipCode == null) {
      zipCode = "";
    }
    String cacheKey = this.cache.myMoviesKey(customer, zipCode);
    Log2.info("MyMoviesManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MyMoviesManager", "Starting Service agent");
      MyMoviesServiceAgent movieAgent = this.client.createMyMoviesAgent(this.configStore, this.eventQueue);
      // The callback is created before the agent is checked, so it exists even when the factory
      // returns null.
      AgentCallback callback = this.requestCache.createMyMoviesCallback(cacheKey);
      if (movieAgent != null) {
        movieAgent.loadMyMovies(customer, zipCode, location, callback);
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MyMoviesManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MyMoviesManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MyMoviesManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void addMyMovie(Customer customer, String titleId, Movie2 movie, MovieListener listener)
  {
    Log2.debug("ENTER");
    // Add and remove take their keys from different cache methods, and each passes its own key
    // into the shared request path.
    sendMyMovieRequest(customer, titleId, movie, true, listener, this.cache.myMoviesAddKey(customer, titleId, movie));
  }

  public void removeMyMovie(Customer customer, String titleId, Movie2 movie, MovieListener listener)
  {
    sendMyMovieRequest(customer, titleId, movie, false, listener, this.cache.myMoviesRemoveKey(customer, titleId, movie));
  }

  /**
   * Shared path for add and remove. When isAdd is true it calls loadMovieRating, and when false it
   * calls updateMovieRating, both with a callback from requestCache bound to cacheKey. The caller
   * supplies the key, so this method never builds one.
   */
  private void sendMyMovieRequest(Customer customer, String titleId, Movie2 movie, boolean isAdd, MovieListener listener, String cacheKey)
  {
    Log2.debug("ENTER");
    // listener and customer must be non-null, since the cached branch calls the listener directly.
    GeneralUtils.requireNotNull("listener", listener);
    GeneralUtils.requireNotNull("customer", customer);
    GeneralUtils.requireNotNull("movie", customer);
    Log2.info("MyMoviesManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MyMoviesManager", "Starting Service agent");
      MyMoviesServiceAgent movieAgent = this.client.createMyMoviesAgent(this.configStore, this.eventQueue);
      AgentCallback callback = this.requestCache.createMyMovieUpdateCallback(cacheKey);
      if (movieAgent != null) {
        if (isAdd)
          movieAgent.loadMovieRating(customer, titleId, movie, callback);
        else {
          movieAgent.updateMovieRating(customer, titleId, movie, callback);
        }
        putCachedObject(movieAgent, cacheKey);
      }
      else {
        Log2.info("MyMoviesManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MyMoviesManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MyMoviesManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }
}
