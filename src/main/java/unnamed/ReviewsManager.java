/*
 * Posts fan reviews and fetches a customer's review history. postReview works out which accounts
 * are logged in, submits the review through the movie client, and leaves any facebook publishing
 * to ReviewPostCallback. fetchReviewsForCustomer keys its request in the cache. It starts a
 * service agent only when beginAsyncRequest selects this call, and otherwise answers from cached
 * results.
 */
package unnamed;

import android.content.Context;

import java.util.EnumSet;

public class ReviewsManager extends BaseManager {
	/* Logging */
	protected static final String LOG_TAG = "Reviews Manager";

	public ReviewsManager(AgentFactory client, UrlBuilderContract urlBuilder, ResponseFactory xmlFactory, LocationStore locationStore, CacheManager cache) {
		super(client, urlBuilder, xmlFactory, locationStore, cache);
	}

	public void postReview(AppStorageManager appStorage, CustomerManager accountManager, 
			MovieManager2 movieClient, Movie2 movie, Review fanReview, 
			Context context, EnumSet sharingServices, MovieListener listener)
	{
		GeneralUtils.requireNotNull("Movie", movie);
		GeneralUtils.requireNotNull("FanReview", fanReview);
		
		Customer account = accountManager.loadAccount(context, appStorage);
		
		Booking  facebookAccount = account.getAccount(SharingService.Facebook);
		// A facebook account counts only if it exists and is active.
		boolean facebookCreds = facebookAccount != null && facebookAccount.isActive();
		boolean siteCreds = account.hasEmailAndPassword();
		
		// At least one of the two accounts must be usable. If neither is, the error reaches the
		// listener as an event instead of being thrown.
		if (!siteCreds && !facebookCreds) {
			ReferenceBundle eventArgs = new ReferenceBundle();
			BaseException e = new BaseException("ERROR_NO_CUSTOMER_ACCOUNT", "No Marquee or FB account logged in", null);
			eventArgs.setError(e);
			listener.onEvent(eventArgs);
			return;
		}

		Log2.debug(LOG_TAG, "Found Marquee: " + (siteCreds ? "YES" : "NO") +
					"Facebook: " + (facebookCreds? "YES" : "NO"));

		// facebookCreds becomes postToFacebook. Publishing to facebook therefore also needs
		// Facebook in sharingServices.
		MovieListener reviewHandler = new ReviewPostCallback(this, listener, facebookCreds, sharingServices, context, movie, fanReview, facebookAccount);
		movieClient.submitFanReview(movie, fanReview, account, 
				reviewHandler, context);
		Log2.debug(LOG_TAG, "Post Review to Marquee");		
	}
	
	public void fetchReviewsForCustomer(Customer customer, int reviewLimit, MovieListener listener) {
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("customer", customer);
		
		// The key includes reviewLimit, so the same customer with limits 10 and 20 gets two
		// separate cache entries.
		String cacheKey = cache.fanReviewHistoryKey(customer, reviewLimit);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		// When selected is true, this call must start the agent itself.
		FlaggedItem result = beginAsyncRequest(cacheKey, listener);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			FanReviewHistoryServiceAgent serviceAgent = client.createFanReviewHistoryAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				// The callback receives the same cacheKey that beginAsyncRequest and
				// putCachedObject use for this request.
				serviceAgent.fetchReviewHistory(customer, reviewLimit, new FanReviewHistoryCallback(this, cacheKey));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);				
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			// When the call is not selected and no item is returned, another request for the same
			// key is still pending.
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				listener.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}	
}
