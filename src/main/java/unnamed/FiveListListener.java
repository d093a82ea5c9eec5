/*
 * Handles the reply to MovieListServiceAgent.loadFiveList. It fills the agent's current catalog
 * with the five-movie list, or with an error when there is no reply, and reports the catalog to
 * the agent's current listener with target as the source.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class FiveListListener implements ResponseCallback {
    /**
     * loadFiveList passes the same agent for both fields; agent supplies the catalog and the
     * listener, and target is only the source reported.
     */
    final MovieListServiceAgent target;
    final MovieListServiceAgent agent;

    FiveListListener(MovieListServiceAgent agent, MovieListServiceAgent target) {
        this.agent = agent;
        this.target = target;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            MovieCatalog movieLists = agent.movieLists;
            movieLists.setContentFor(ListingType.BrabelioFive, (List)null);
            // A reply without LIST_KEY leaves the BrabelioFive entry null.
            movieLists.setContentFor(ListingType.BrabelioFive, (List) response.get(agent.LIST_KEY));

            if (agent.listener != null) {
                agent.listener.onResult(target, movieLists);
            }
        }
        else {
            if (agent.listener != null) {
                MovieCatalog movieLists = agent.movieLists;
                movieLists.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MovieListServiceAgent.", null));
                agent.listener.onResult(target, movieLists);
            }
            // Logged even when no listener is set, in which case the catalog is left without the
            // error.
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }

    }
}
