/*
 * Handles the reply to MovieDetailServiceAgent.postMovieReview. It puts the filtered page of
 * reviews into the agent's current bundle, or a network error when there is no reply, then calls
 * the agent's listener.
 */
package unnamed;

import java.util.Hashtable;

class MovieReviewsRefreshListener implements ResponseCallback {
    final MovieDetailServiceAgent agent;

    MovieReviewsRefreshListener(MovieDetailServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            ReferenceBundle bundle = agent.movieDetail;
            PagedResults reviews = new PagedResults();
            // The parsed page replaces the PagedResults that postMovieReview filled with page,
            // search term, sort, filter and rating; without REVIEWS_KEY the promo becomes null.
            reviews = (PagedResults)response.get(agent.REVIEWS_KEY);
            bundle.setPromo(reviews);
   
            if (agent.listener != null) {
                agent.listener.onResult(agent, bundle);
            }
        }
        else {
            if (agent.listener != null) {
                ReferenceBundle bundle = agent.movieDetail;
                bundle.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MovieDetailServiceAgent.", null));
                agent.listener.onResult(agent, bundle);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in MovieDetail response.");
        }

    }
}
