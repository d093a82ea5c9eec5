package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * Web response listener for the tweet list service.
 * 
 */
class FlickTweetResponseListener implements ResponseCallback {
    final FlickTweetServiceAgent agent;

    /**
     * Web response listener for the tweet list service.
     * 
     * @param tweetService
     *            is the FlickTweetServiceAgent object whose listener is notified.
     */
    FlickTweetResponseListener(FlickTweetServiceAgent tweetService) {
        this.agent = tweetService;
    }

    /**
     * <p>
     * Reads the tweet list and the optional sentiment score from the response.
     * </p>
     */
    @Override
    public void onResponse(WebRequest request, Hashtable map) {
        if (map != null) {
            // A fresh group is built here, so the success result has no movie category; only
            // failures reuse agent.tweetResult.
            ItemGroup result = new ItemGroup();
            
            // A missing "tweets" entry sets null items.
            result.setItems((List) map.get(FlickTweetServiceAgent.TWEETS_KEY));
            
            // The score is optional; without it, the count keeps its initial value.
            Integer score = (Integer) map.get("sentiment-score");
            if (score != null) {
            	result.setCount(score);
            }
            
            if (agent.listener != null) {
            	agent.listener.onResult(agent, result);
            }
        } else {
            if (agent.listener != null) {
            	ItemGroup result = agent.tweetResult;
            	result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FlickTweetServiceAgent.", null));
            	agent.listener.onResult(agent, result);
            }
        }
    }
}
