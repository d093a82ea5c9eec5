/*
 * Maps each kind of lookup to a request object that carries the caller's key and a CacheType, for
 * use through the LocationStore interface. Most methods build a BasicRequest, while
 * performancesByMovie, parameterizedRequest and orderHistory build their own request types and
 * pass extra inputs through. The methods named uncachedRequest plus a letter all tag a
 * BasicRequest with NoCache, so they differ only by name. Every call returns a new object, and the
 * factory itself holds no state.
 */
package unnamed;

import android.content.Context;

public class MovieRequestFactory2 implements LocationStore
{

	@Override
	public AgentCallback movieContentLists(String key) {
		return new BasicRequest(key, CacheType.MovieContentLists);
	}

	@Override
	public AgentCallback moviesNearLocation(String key) {
		return new BasicRequest(key, CacheType.MoviesNearLocation);
	}

	@Override
	public AgentCallback performancesByMovie(String key) {
		// This is the only PerformancesRequest here, tagged CacheType.PeformancesByMovie, while
		// performances by theater use a plain BasicRequest.
		return new PerformancesRequest(key, CacheType.PeformancesByMovie);
	}

	@Override
	public AgentCallback performancesByTheater(String key) {
		return new BasicRequest(key, CacheType.PerformancesByTheater);
	}

	@Override
	public AgentCallback theatersNearLocation(String key) {
		return new BasicRequest(key, CacheType.TheatersNearLocation);
	}

	@Override
	public AgentCallback installReferrer(String key) {
		return new BasicRequest(key, CacheType.InstallReferrer);
	}

	@Override
	public AgentCallback uncachedRequestG(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback parameterizedRequest(String key, Customer customer) {
		// The customer goes into the request along with the key, and the NoCache tag keeps the
		// result out of the cache.
		return new ParameterizedRequest(key, CacheType.NoCache, customer);
	}

	@Override
	public AgentCallback uncachedRequestH(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestI(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestJ(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback locationRequest(String key) {
		return new BasicRequest(key, CacheType.Location);
	}

	@Override
	public AgentCallback uncachedRequestL(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestM(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback myMoviesList(String key) {
		return new BasicRequest(key, CacheType.MyMoviesList);
	}

	@Override
	public AgentCallback myMoviesListAlt(String key) {
		// Uses the same MyMoviesList cache type as myMoviesList, so both build identical requests
		// for the same key.
		return new BasicRequest(key, CacheType.MyMoviesList);
	}

	@Override
	public AgentCallback uncachedRequestP(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestQ(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestR(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestS(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback orderHistory(String key, AppStorageManager store, Context context) {
		// Hands the storage manager and Android context to OrderHistoryRequest, the only request
		// here that needs them.
		return new OrderHistoryRequest(key, CacheType.OrderHistory, store, context);
	}

	@Override
	public AgentCallback rewardsLookup(String key) {
		return new BasicRequest(key, CacheType.RewardsLookup);
	}

	@Override
	public AgentCallback uncachedRequestU(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback universalSearch(String key) {
		return new BasicRequest(key, CacheType.UniversalSearch);
	}

	@Override
	public AgentCallback videoCollection(String key) {
		return new BasicRequest(key, CacheType.VideoCollection);
	}

	@Override
	public AgentCallback uncachedRequestX(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

	@Override
	public AgentCallback uncachedRequestY(String key) {
		return new BasicRequest(key, CacheType.NoCache);
	}

}
