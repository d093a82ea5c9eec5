/*
 * Loads theater lists through the BaseManager request flow and offers static helpers that filter
 * theater results or set theater distances. Each load method computes a cache key and calls
 * beginAsyncRequest. It then starts an agent request, hands a held item to the listener, or only
 * logs. loadTheatersWithAddress chains two such requests so that a nearby-theater result feeds the
 * ticketing result through TheaterResultFilter. Location-based loads take their location from
 * LocationFinder.getLocation on the given AppStorageManager, and distances are measured from its
 * saved location.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * This Class manages the operations that need to be performed on the Theater
 * models, Conducts the Theater Endpoint operations.
 */
public class TheaterManager extends BaseManager {
	private static final String logTag7 = "TheaterManager";

	public TheaterManager(AgentFactory newClient, UrlBuilderContract newConfigStore, ResponseFactory newRequestCache,
			LocationStore newEventQueue, CacheManager newCache) {
		super(newClient, newConfigStore, newRequestCache, newEventQueue, newCache);
	}

	/**
	 * Loads the theaters from web.
	 * 
	 * @param controller
	 *            AppStorageManager. Will be used to get the location from where the call Agent
	 *            should go to network to fetch theaters
	 * @param listener the listener.
     */
	public void loadTheaters(AppStorageManager controller, MovieListener listener) {
		GeneralUtils.requireNotNull("listener", listener);
		BrabelioLocation theLocation = LocationFinder.getLocation(controller);
		String cacheKey = this.cache.theatersNearLocationKey(theLocation);
		Log2.c(logTag7, "CacheKey: " + cacheKey);
		FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
		if (flagged.selected) {
			Log2.c(logTag7, "Starting Service agent");
			TheaterServiceAgent client = this.client.createTheaterAgent(this.configStore, this.eventQueue);
			// The result goes through the theater callback from the ResponseFactory, with no
			// featured filtering, unlike loadTheatersWithAddress.
			AgentCallback callback = this.requestCache.createTheaterCallback(cacheKey);
			if (client != null) {
				client.fetchTheaters(callback, theLocation);
				putCachedObject(client, cacheKey);
			} else {
				Log2.c(logTag7, "Agent was null");
			}
		} else if (flagged.item != null) {
			Log2.c(logTag7, "cached results found.");
			listener.onEvent(flagged.item);
		} else {
			Log2.c(logTag7, "Not starting agent, no cached results.  This can only be due to having other observers.");
		}
	}

	public void loadTheatersWithAddress(AppStorageManager controller, MovieListener listener) {
		GeneralUtils.requireNotNull("listener", listener);
		BrabelioLocation theLocation = LocationFinder.getLocation(controller);
		String ticketingCacheKey = this.cache.ticketingTheatersKey(theLocation);
		Log2.c(logTag7, "CacheKey: " + ticketingCacheKey);
		// Outer stage: the ticketing key decides whether any work is needed. The nearby-theater
		// key is consulted only when this flag is set.
		FlaggedItem flagged = beginAsyncRequest(ticketingCacheKey, listener);
		if (flagged.selected) {
			String localCacheKey = this.cache.theatersNearLocationKey(theLocation);
			// This listener reduces a nearby result to featured theaters. It then notifies
			// observers of the ticketing key with CacheType.TicketingTheatersNearLocation, so the
			// nearby fetch answers the ticketing request.
			MovieListener twoStageListener = new TheaterResultFilter(this, ticketingCacheKey,
					CacheType.TicketingTheatersNearLocation);
			// Inner stage: the nearby key is begun with the two-stage listener as its listener,
			// not with the caller's listener.
			FlaggedItem localFlagged = beginAsyncRequest(localCacheKey, twoStageListener);
			if (localFlagged.selected) {
				TheaterServiceAgent client;
				Log2.c(logTag7, "Starting Service agent");
				client = this.client.createTheaterAgent(this.configStore, this.eventQueue);
				if (client != null) {
					// The agent reports to TheatersNearMeListener for the nearby key. The
					// two-stage listener is not passed to the agent itself.
					client.fetchTheaters(new TheatersNearMeListener(this, localCacheKey), theLocation);
					putCachedObject(client, localCacheKey);
				} else {
					Log2.c(logTag7, "Agent was null");
				}
			} else if (localFlagged.item != null) {
				// A held nearby result is pushed through the two-stage listener at once, so the
				// ticketing observers get the filtered list without a fetch.
				twoStageListener.onEvent(localFlagged.item);
			} else {
				Log2.c(logTag7, "Not starting agent for " + localCacheKey
						+ ", no cached results. This can only be due to having other observers.");
			}
		} else if (flagged.item != null) {
			Log2.c(logTag7, "cached results found.");
			listener.onEvent(flagged.item);
		} else {
			Log2.c(logTag7, "Not starting agent for " + ticketingCacheKey
					+ ", no cached results. This can only be due to having other observers.");
		}
	}

	/**
	 * Reads the favorite theaters from local storage and delivers them synchronously in a new
	 * ShowtimeSearchResult. No cache key or agent is involved, and the controller is not
	 * null-checked.
	 */
	public void loadTheatersFromCache(Context context, AppStorageManager controller, MovieListener listener) {
		GeneralUtils.requireNotNull("context", context);
		GeneralUtils.requireNotNull("listener", listener);
		ShowtimeSearchResult result = new ShowtimeSearchResult();
		List<Theater> theaters = controller.getFavoriteTheaters(context);
		result.setItems(theaters);
		listener.onEvent(result);
	}

	/**
	 * No argument is null-checked here. The key is built from the customer and the auth code, and
	 * the favorites fetch reports to TheaterListener for that key.
	 */
	public void loadTheatersForCustomer(Customer customer, String authCode, MovieListener listener) {
		String cacheKey = this.cache.favoriteTheatersKey(customer, authCode);
		Log2.c(logTag7, "CacheKey: " + cacheKey);
		FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
		if (flagged.selected) {
			Log2.c(logTag7, "Starting Service agent");
			FavoriteTheaterServiceAgent client = this.client.createNotificationAgent(this.configStore, this.eventQueue);
			if (client != null) {
				client.fetchFavoriteTheaters(customer, authCode, new TheaterListener(this, cacheKey));
				putCachedObject(client, cacheKey);
			} else {
				Log2.c(logTag7, "Agent was null");
			}
		} else if (flagged.item != null) {
			Log2.c(logTag7, "cached results found.");
			listener.onEvent(flagged.item);
		} else {
			Log2.c(logTag7, "Not starting agent, no cached results.  This can only be due to having other observers.");
		}
	}

	public void loadTheatersForCustomerFiltered(Customer customer, String authCode,
			List<Theater> favorites, MovieListener listener) {
		String cacheKey;
		cacheKey = this.cache.favoriteTheatersUpdateKey(customer, authCode);
		Log2.c(logTag7, "CacheKey: " + cacheKey);
		// As in the rewards update, the cache is cleared first, so every call sends the update
		// unless one for the same key is still pending.
		this.cache.removeCache(cacheKey);
		FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
		if (flagged.selected) {
			FavoriteTheaterServiceAgent client;
			Log2.c(logTag7, "Starting Service agent");
			client = this.client.createNotificationAgent(this.configStore, this.eventQueue);
			if (client != null) {
				client.updateFavoriteTheaters(customer, authCode, favorites, new FilteredTheaterListener(this, cacheKey));
				putCachedObject(client, cacheKey);
			} else {
				Log2.c(logTag7, "Agent was null");
			}
		} else if (flagged.item != null) {
			Log2.c(logTag7, "cached results found.");
			listener.onEvent(flagged.item);
		} else {
			Log2.c(logTag7, "Not starting agent, no cached results.  This can only be due to having other observers.");
		}
	}

	/**
	 * Keeps only featured theaters. It builds a new ShowtimeSearchResult from the argument, which
	 * must be a ShowtimeSearchResult or the cast throws ClassCastException. It then removes
	 * non-featured entries through the iterator, which avoids a ConcurrentModificationException
	 * while looping. Example: featured flags true, false, true leave the first and third theaters.
	 */
	public static ShowtimeSearchResult filterOpenTheaters(BaseItem tobechanged) {
		ShowtimeSearchResult theaterResult;
		ListIterator<Theater> it;
		theaterResult = new ShowtimeSearchResult((ShowtimeSearchResult) tobechanged);
		List<Theater> theaters = (theaterResult == null) ? null : theaterResult.getItems();
		if ((theaters != null) && (theaters.size() > 0)) {
			for (it = theaters.listIterator(); it.hasNext();) {
				if (!(it.next()).isFeatured()) {
					it.remove();
				}
			}
		}
		return theaterResult;
	}

	/**
	 * With exactly one theater, its distance from the saved location is computed from its own
	 * coordinates. With several theaters, the list is sorted by distance from the saved location,
	 * which stores each distance. Null or empty lists are left alone.
	 */
	public static void attachTheaterAddress(List<Theater> theaters, AppStorageManager controller) {
		if (!GeneralUtils.isEmpty(theaters)) {
			if (theaters.size() == 1) {
				Theater onlyTheater = theaters.get(0);
				if (onlyTheater != null) {
					Address2 theaterAddress = onlyTheater.getAddress();
					if (theaterAddress != null) {
						// The address coordinates are put into a location object so
						// distanceInMiles can measure from the saved location.
						BrabelioLocation location = new BrabelioLocation();
						location.setLatitude(theaterAddress.getLatitude());
						location.setLongitude(theaterAddress.getLongitude());
						onlyTheater.setDistance(LocationFinder.distanceInMiles(controller.getSavedLocation(), location));

					} else {
						Log2.c(logTag7, "theaterAdress was null (should not be!)");
					}
				} else {
					Log2.c(logTag7, "onlyTheater was null");
				}
			} else {
				Collections.sort(theaters, new DistanceComparator2(controller.getSavedLocation()));
			}
		}
	}

	/**
	 * Computes the distance from the saved location of every theater that has an address, from its
	 * coordinates. Theaters without an address are skipped, and the order is not changed.
	 */
	public static void attachTheaterAddresses(List<Theater> theaters, AppStorageManager controller) {
		if (!GeneralUtils.isEmpty(theaters)) {
			// Every element must be non-null, since getAddress is called on each one without a
			// check, unlike the null-checked single theater in attachTheaterAddress.
			for (Theater theater : theaters) {
				Address2 theaterAddress = theater.getAddress();
				if (theaterAddress != null) {
					BrabelioLocation location = new BrabelioLocation();
					location.setLatitude(theaterAddress.getLatitude());
					location.setLongitude(theaterAddress.getLongitude());
					theater.setDistance(LocationFinder.distanceInMiles(controller.getSavedLocation(), location));
				}
			}
		}
	}
}
