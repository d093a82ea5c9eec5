/*
 * Handles the reply to MovieListServiceAgent.searchMovies. It puts the result movies and the
 * parsed paging data into the agent's current catalog, or a network error when there is no reply,
 * and passes the catalog to the agent's listener.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class MovieSearchListener implements ResponseCallback {
    final MovieListServiceAgent agent;

    MovieSearchListener(MovieListServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            MovieCatalog movieLists = agent.movieLists;
            movieLists.setContentFor(ListingType.MovieSearchResults, (List)null);
            // A reply missing MOVIES_KEY or MLP_KEY stores null for that entry.
            movieLists.setContentFor(ListingType.MovieSearchResults, (List) response.get(agent.MOVIES_KEY));
            // The paging data comes from the reply; the MovieResultsPage that searchMovies built
            // on the agent is not read here.
            movieLists.setProfile((MovieResultsPage) response.get(agent.MLP_KEY));

            if (agent.listener != null) {
                agent.listener.onResult(agent, movieLists);
            }
        }
        else {
            if (agent.listener != null) {
                MovieCatalog movieLists = agent.movieLists;
                movieLists.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MovieListServiceAgent.", null));
                agent.listener.onResult(agent, movieLists);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }

    }
}
