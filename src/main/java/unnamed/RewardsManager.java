/*
 * Runs rewards requests through the BaseManager request flow and offers static helpers for rewards
 * stored by AppStorageManager. Each load method builds a cache key from its arguments and calls
 * beginAsyncRequest. It then does one of three things: starts a RewardsCardAgent request whose
 * callback the ResponseFactory creates for that key, passes an item that is already held to the
 * listener, or only logs. The static helpers read the stored reward list on every call and then
 * add, update, remove, count or look up rewards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Collection;
import java.util.List;

public class RewardsManager extends BaseManager {
    private static String logTag5 = "RewardsManager";

    public RewardsManager(AgentFactory newClient, UrlBuilderContract newConfigStore, ResponseFactory newRequestCache, LocationStore newEventQueue, CacheManager newCache) {
        super(newClient, newConfigStore, newRequestCache, newEventQueue, newCache);
    }

    public void loadRewardsOnActivity(Activity activity, MovieListener movieListener) {
    }

    public void loadRewards(String chain, String loyaltyNumber, String userId, String password, MovieListener listener) {
        // Delegates with forceRefresh set to false, so the stored entry for this chain and user is
        // not removed first.
        loadRewards(chain, loyaltyNumber, userId, password, false, listener);
    }

    public void loadRewards(String chain, String loyaltyNumber, String userId, String password, boolean forceRefresh, MovieListener listener) {
        // Chain, user id and password must be non-null. loyaltyNumber and listener are not checked
        // here, although the listener is called when an item is already held.
        GeneralUtils.requireNotNull("chain", chain);
        GeneralUtils.requireNotNull("userid", userId);
        GeneralUtils.requireNotNull("password", password);
        // The key is built from the chain and user id only, not from the loyalty number or the
        // password.
        String cacheKey = this.cache.rewardsLookupKey(chain, userId);
        // The entry is removed before beginAsyncRequest runs, because beginAsyncRequest decides
        // the flag and the held item when it is called.
        if (forceRefresh) {
            this.cache.removeCache(cacheKey);
        }
        FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
        AgentCallback callback;
        // If the flag is set, a new agent is started. Otherwise a held item goes to the listener
        // at once. Otherwise only a log line is written and the listener gets nothing from this
        // call.
        if (flagged.selected) {
            Log2.c(logTag5, "Starting Service agent");
            RewardsCardAgent client = this.client.createCouponAgent(this.configStore, this.eventQueue);
            // The login request uses the rewards-specific callback, while the other load methods
            // use createCallback.
            callback = this.requestCache.createRewardsCallback(cacheKey);
            if (client != null) {
                client.loginWithCredentials(chain, loyaltyNumber, userId, password, callback);
                // The agent is stored under the cache key only after its request has been sent.
                // When the factory returns null, nothing is sent or stored.
                putCachedObject(client, cacheKey);
            } else {
                Log2.c(logTag5, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag5, "cached results found.");
            listener.onEvent(flagged.item);
        } else {
            Log2.c(logTag5, "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void handleRewardActivity(Activity activity, Reward reward, MovieListener movieListener) {
    }

    public void loadReward(Reward rewards, MovieListener listener) {
        GeneralUtils.requireNotNull("reward", rewards);
        GeneralUtils.requireNotNull("listener", listener);
        // The key is derived from the reward itself, and that reward is what redeemReward is sent
        // for.
        String cacheKey = this.cache.rewardsValidateKey(rewards);
        FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
        AgentCallback callback;
        if (flagged.selected) {
            Log2.c(logTag5, "Starting Service agent");
            RewardsCardAgent client = this.client.createCouponAgent(this.configStore, this.eventQueue);
            callback = this.requestCache.createCallback(cacheKey);
            if (client != null) {
                client.redeemReward(rewards, callback);
                putCachedObject(client, cacheKey);
            } else {
                Log2.c(logTag5, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag5, "cached results found.");
            listener.onEvent(flagged.item);
        } else {
            Log2.c(logTag5, "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void loadRewardsForCustomer(Customer customer, MovieListener listener) {
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotNull("listener", listener);
        final String cacheKey = this.cache.customerRewardsKey(customer);
        FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
        if (flagged.selected) {
            Log2.c(logTag5, "Starting Service agent");
            RewardsCardAgent client = this.client.createCouponAgent(this.configStore, this.eventQueue);
            final AgentCallback callback = this.requestCache.createCallback(cacheKey);
            if (client != null) {
                client.fetchCustomerRewards(customer, callback);
                putCachedObject(client, cacheKey);
            } else {
                Log2.c(logTag5, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag5, "cached results found.");
            listener.onEvent(flagged.item);
        } else {
            Log2.c(logTag5, "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void loadRewardsForCustomerFiltered(Customer customer, List<Reward> favorites, MovieListener listener) {
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotNull("listener", listener);
        final String cacheKey = this.cache.customerSaveRewardsKey(customer);
        // The entry for this key is removed before beginAsyncRequest, so an earlier result stored
        // under it does not decide the outcome of this update.
        this.cache.removeCache(cacheKey);
        FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
        AgentCallback callback;
        if (flagged.selected) {
            Log2.c(logTag5, "Starting Service agent");
            RewardsCardAgent client = this.client.createCouponAgent(this.configStore, this.eventQueue);
            callback = this.requestCache.createCallback(cacheKey);
            if (client != null) {
                client.updateCustomerRewards(customer, favorites, callback);
                putCachedObject(client, cacheKey);
            } else {
                Log2.c(logTag5, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag5, "cached results found.");
            listener.onEvent(flagged.item);
        } else {
            Log2.c(logTag5, "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    /**
     * Matches stored rewards by program, ignoring case, and stops at the first match. A match
     * leads to updateReward; an empty list or no match leads to addReward. Example: stored
     * programs "amc" and "Cobb" with an incoming program "COBB" give updateReward, while an
     * incoming program "Other" gives addReward.
     */
    public static boolean saveOrUpdateReward(AppStorageManager controller, Reward _reward, Context context) {
        Log2.b("reward=" + _reward.getProgram());
        boolean noMatch = true;
        List<Reward> rewards = controller.getRewards(context);
        if (!GeneralUtils.isEmpty((Collection) rewards)) {
            for (Reward reward : rewards) {
                if (GeneralUtils.equalsIgnoreCase(reward.getProgram(), _reward.getProgram())) {
                    noMatch = false;
                    break;
                }
            }
            if (noMatch) {
                Log2.c(logTag5, "Save reward");
                return controller.addReward(_reward, context);
            }
            Log2.c(logTag5, "Update reward");
            return controller.updateReward(_reward, context);
        }
        Log2.c(logTag5, "Save reward");
        return controller.addReward(_reward, context);
    }

    public static boolean deleteReward(AppStorageManager controller, Reward reward, Context context) {
        Log2.c(logTag5, "Delete reward");
        return controller.removeReward(reward, context);
    }

    /**
     * Counts only rewards whose program equals, by GeneralUtils.equalsTrimmed, the display name of
     * AMC, COBB, REGL or WEHR. Empty programs and unknown names are logged and not counted.
     * Example: rewards with the AMC display name, an unknown name and an empty program give a
     * count of 1.
     */
    public static int countRecognizedRewards(AppStorageManager controller, Context context) {
        List<Reward> rewards = controller.getRewards(context);
        if (GeneralUtils.isEmpty((Collection) rewards)) {
            return 0;
        }
        int recognizedCount = 0;
        for (Reward reward : rewards) {
            String program = reward.getProgram();
            if (!GeneralUtils.isEmpty(program)) {
                if (GeneralUtils.equalsTrimmed(program, LoyaltyProgram.AMC.getDisplayName()) || GeneralUtils.equalsTrimmed(program, LoyaltyProgram.COBB.getDisplayName()) || GeneralUtils.equalsTrimmed(program, LoyaltyProgram.REGL.getDisplayName()) || GeneralUtils.equalsTrimmed(program, LoyaltyProgram.WEHR.getDisplayName())) {
                    recognizedCount++;
                } else {
                    Log2.b("Reward name " + program + " not recognized");
                }
            } else {
                Log2.b("reward name null");
            }
        }
        return recognizedCount;
    }

    /**
     * Unlike the other helpers, this compares each reward's name, not its program, with
     * program.toString(). It returns true at the first match.
     */
    public static boolean hasRewardOfType(LoyaltyProgram program, AppStorageManager saveController, Context context) {
        List<Reward> rewards = saveController.getRewards(context);
        if (GeneralUtils.isEmpty((Collection) rewards)) {
            return false;
        }
        for (Reward reward : rewards) {
            if (GeneralUtils.equalsTrimmed(reward.getName(), program.toString())) {
                return true;
            }
        }
        return false;
    }
}
