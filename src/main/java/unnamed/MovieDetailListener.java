/*
 * Handles the reply to MovieDetailServiceAgent.loadMovieDetail. It puts the returned movie into
 * the agent's current bundle, or a network error when there is no reply, then calls the agent's
 * listener.
 */
package unnamed;

import java.util.Hashtable;

class MovieDetailListener implements ResponseCallback {
    final MovieDetailServiceAgent agent;

    MovieDetailListener(MovieDetailServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            ReferenceBundle bundle = agent.movieDetail;
            Movie2 movie = (Movie2) response.get(agent.MOVIE_KEY);
            // If the reply has no MOVIE_KEY, the movie that loadMovieDetail set stays in the
            // bundle.
            if (movie != null) {
                bundle.setCategory(movie);
            }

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
