/*
 * Declares one factory per request kind that builds the AgentCallback for a cache key, and gives
 * most of them a second, default name that only forwards to it. An implementation writes the
 * abstract factories. Callers may use either name and get the same callback, since every default
 * returns its target's result unchanged. Two factories take extra inputs: parameterizedRequest
 * gets a Customer, and orderHistory gets the store and a Context. The defaults pass these through
 * as given.
 */
package unnamed;

import android.content.Context;

/**
 * Makes the callback for a request under its cache key; the callback carries the cache type
 * its result is kept under. The managers ask by the names of the default methods below.
 */
public interface LocationStore {
	/**
	 * These abstract factories are what an implementation must supply; each gets the key its
	 * callback's result belongs to.
	 */
	AgentCallback movieContentLists(String key);
	AgentCallback moviesNearLocation(String key);
	AgentCallback performancesByMovie(String key);
	/**
	 * performancesByTheater, uncachedRequestX and uncachedRequestY have no default name below, so
	 * a caller must use these names directly.
	 */
	AgentCallback performancesByTheater(String key);
	AgentCallback theatersNearLocation(String key);
	AgentCallback installReferrer(String key);
	AgentCallback uncachedRequestG(String key);
	AgentCallback parameterizedRequest(String key, Customer customer);
	AgentCallback uncachedRequestH(String key);
	AgentCallback uncachedRequestI(String key);
	AgentCallback uncachedRequestJ(String key);
	AgentCallback locationRequest(String key);
	AgentCallback uncachedRequestL(String key);
	AgentCallback uncachedRequestM(String key);
	AgentCallback myMoviesList(String key);
	AgentCallback myMoviesListAlt(String key);
	AgentCallback uncachedRequestP(String key);
	AgentCallback uncachedRequestQ(String key);
	AgentCallback uncachedRequestR(String key);
	AgentCallback uncachedRequestS(String key);
	AgentCallback orderHistory(String key, AppStorageManager store, Context context);
	AgentCallback rewardsLookup(String key);
	AgentCallback uncachedRequestU(String key);
	AgentCallback universalSearch(String key);
	AgentCallback videoCollection(String key);
	AgentCallback uncachedRequestX(String key);
	AgentCallback uncachedRequestY(String key);

	/**
	 * Each default only forwards. An implementation that overrides a default name would make it
	 * differ from the factory it stands for.
	 */
	default AgentCallback createMovieListsCallback(String key) { return movieContentLists(key); }
	default AgentCallback createNearbyMoviesCallback(String key) { return moviesNearLocation(key); }
	default AgentCallback createCallback(String key) { return performancesByMovie(key); }
	default AgentCallback createTheaterCallback(String key) { return theatersNearLocation(key); }
	default AgentCallback agentCallback(String key) { return installReferrer(key); }
	/**
	 * The customer goes through unchanged, as do the store and Context of
	 * orderHistoryStoreCallback below.
	 */
	default AgentCallback createGuidLookupCallback(String key, Customer customer) { return parameterizedRequest(key, customer); }
	default AgentCallback createAgentCallback(String key) { return locationRequest(key); }
	default AgentCallback createMyMoviesCallback(String key) { return myMoviesList(key); }
	default AgentCallback createMyMovieUpdateCallback(String key) { return myMoviesListAlt(key); }
	default AgentCallback orderHistoryStoreCallback(String key, AppStorageManager store, Context context) { return orderHistory(key, store, context); }
	default AgentCallback createRewardsCallback(String key) { return rewardsLookup(key); }
	default AgentCallback createSearchCallback(String key) { return universalSearch(key); }
	default AgentCallback createVideoCallback(String key) { return videoCollection(key); }
	/**
	 * From here the default names map onto the letter-suffixed factories. The pairing is only what
	 * each line states, so check both sides before renaming either.
	 */
	default AgentCallback createEmailLookupCallback(String key) { return uncachedRequestG(key); }
	default AgentCallback createCustomerDetailsCallback(String key) { return uncachedRequestH(key); }
	default AgentCallback createRegisterCustomerCallback(String key) { return uncachedRequestI(key); }
	default AgentCallback createFanMailCallback(String key) { return uncachedRequestJ(key); }
	default AgentCallback createGcmCallback(String key) { return uncachedRequestL(key); }
	default AgentCallback createMobileTicketLookupCallback(String key) { return uncachedRequestM(key); }
	default AgentCallback createMobileTicketSendCallback(String key) { return uncachedRequestP(key); }
	default AgentCallback ticketAvailabilityCallback(String key) { return uncachedRequestQ(key); }
	default AgentCallback orderLookupCallback(String key) { return uncachedRequestR(key); }
	default AgentCallback commitOrderCallback(String key) { return uncachedRequestS(key); }
	default AgentCallback cvvLookupCallback(String key) { return uncachedRequestU(key); }
}
