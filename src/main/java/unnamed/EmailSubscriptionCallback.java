/*
 * Handles the reply to a fan-alert subscription request. When the returned record has no extras
 * and its alias is the string "true", it records the movie, email and zip code in the storage
 * manager. It then passes the reply to BaseManager.notifyObservers under the cache key with
 * CacheType.NoCache.
 */
package unnamed;

class EmailSubscriptionCallback implements AgentCallback
{
  final MovieManager2 manager;
  final Movie2 movie;
  final String email;
  final String zipCode;
  final AppStorageManager userLocation;
  final String cacheKey;

  EmailSubscriptionCallback(MovieManager2 manager, Movie2 movie, String email, String zipCode, AppStorageManager userLocation, String cacheKey)
  {
    this.manager = manager;
    this.movie = movie;
    this.email = email;
    this.zipCode = zipCode;
    this.userLocation = userLocation;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onResult(AgentBase agent, BaseItem results)
  {
    NameRecord nameRecord = (NameRecord)results;

    // Storage changes only when the subscription is confirmed. A record with extras, or with a
    // null or any other alias, skips this block but still reaches the observers below.
    if ((!nameRecord.hasExtras()) && (nameRecord.getAlias() != null) && (nameRecord.getAlias().equals("true")))
    {
      Log2.info("MovieManager", "movie=" + this.movie.getMovieId() + " email=" + this.email + " zip=" + this.zipCode);
      this.userLocation.saveFanAlert(this.movie.getMovieId(), this.email, this.zipCode, Boolean.valueOf(true));
      this.userLocation.setFanAlertEmail(this.email);
      this.userLocation.setFanAlertZipCode(this.zipCode);
    }

    BaseManager.notifyObservers(this.cacheKey, results, true, CacheType.NoCache);
    Log2.info("MovieManager", "Recieved Service Agent Response");

    if (results.hasExtras())
      Log2.error("MovieManager", "Received exception from Service Agent", results.getExtras());
  }
}
