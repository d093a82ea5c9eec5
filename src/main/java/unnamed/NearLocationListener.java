/*
 * Handles the reply to MovieListServiceAgent.loadNearbyMovies. It stores the returned movies under
 * NearLocation and the paging data as the profile of the agent's current catalog, or a network
 * error when there is no reply. It then calls the agent's listener with target as the source.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class NearLocationListener implements ResponseCallback {
    final MovieListServiceAgent target;
    final MovieListServiceAgent agent;

    /**
     * loadNearbyMovies passes the same agent twice; the catalog and listener come from agent, and
     * target only names the source.
     */
    NearLocationListener(MovieListServiceAgent agent, MovieListServiceAgent target) {
        this.agent = agent;
        this.target = target;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            MovieCatalog movieLists = agent.movieLists;
            movieLists.setContentFor(ListingType.NearLocation, (List)null);
            movieLists.setContentFor(ListingType.NearLocation, (List) response.get(agent.MOVIES_KEY));
            // The location that loadNearbyMovies set as the catalog's source is kept; keys missing
            // from the reply store null.
            movieLists.setProfile((MovieResultsPage) response.get(agent.MLP_KEY));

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
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }

    }
}
