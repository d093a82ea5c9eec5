/*
 * Handles the reply to MovieDetailServiceAgent.postFanReview. It returns the agent's current
 * bundle to its listener, or that bundle with a communication error when there is no reply.
 */
package unnamed;

import java.util.Hashtable;

class MovieDetailFanReviewListener implements ResponseCallback {
    final MovieDetailServiceAgent agent;

    MovieDetailFanReviewListener(MovieDetailServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            // The reply's contents are not read, so the bundle stays as postFanReview built it,
            // with the movie, an empty PagedResults and the customer.
            ReferenceBundle bundle = agent.movieDetail;           
   
            if (agent.listener != null) {
                agent.listener.onResult(agent, bundle);
            }
        }
        else {
            if (agent.listener != null) {
                ReferenceBundle bundle = agent.movieDetail;
                bundle.setExtras(new BaseException("GENERAL_NETWORK_ERROR", AppConfig.getDefaultCommError(), null));
                agent.listener.onResult(agent, bundle);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in MovieDetail response.");
        }

    }
}
