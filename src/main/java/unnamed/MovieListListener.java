/*
 * Handles the reply to MovieListServiceAgent.loadMovieLists. It copies each list in the reply into
 * its listing of the agent's current catalog, adds sponsored movies and marketing notifications,
 * and builds ComingSoonAll from the coming-soon-all list. The filled catalog, or the catalog with
 * a network error when there is no reply, then goes to the agent's listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class MovieListListener implements ResponseCallback {
    final MovieListServiceAgent agent;

    MovieListListener(MovieListServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            MovieCatalog movieLists = agent.movieLists;
            // Each key missing from the reply stores null for its listing.
            movieLists.setContentFor(ListingType.OpeningThisWeek, (List) response.get(agent.OPENING_THIS_WEEK_KEY));
            movieLists.setContentFor(ListingType.TopBoxOffice, (List) response.get(agent.NOW_PLAYING_KEY));
            movieLists.setContentFor(ListingType.ComingSoonFeatured, (List) response.get(agent.COMING_SOON_KEY));
            movieLists.setContentFor(ListingType.NowPlayingByPopularity, (List) response.get(agent.NOW_PLAYING_POPULARITY_KEY));
            movieLists.setContentFor(ListingType.BrabelioFive, (List) response.get(agent.FIVE_KEY));
            movieLists.setFeaturedMovies((List) response.get(agent.SPONSORSHIP_KEY));

            //get marketing notifications
            MarketingNotificationList alerts = (MarketingNotificationList) response.get(MovieListServiceAgent.MARKETING_KEY);
            // Settings are set only when the reply has notifications; otherwise the catalog keeps
            // what it had.
            if (alerts != null) {
                movieLists.setSettings(alerts);
            }

            //movie supplied list contains opening movies, we need to filter for the appropriate list
            List sortedMovies = new ArrayList();
            // Only movies for which hasOpened is false are kept; from a list holding an opened
            // movie A and an unopened movie B, ComingSoonAll gets just B.
            List unorderedMovies = (List) response.get(agent.COMING_SOON_ALL_KEY);
            if (unorderedMovies != null) {
                for (Movie2 movie : (List<Movie2>) unorderedMovies) {
                    if (!movie.hasOpened()) {
                        sortedMovies.add(movie);
                    }
                }
            }
            // Unlike the other listings, this one is always a list, and it is empty when the reply
            // lacks COMING_SOON_ALL_KEY.
            movieLists.setContentFor(ListingType.ComingSoonAll, sortedMovies);

            if (agent.listener != null) {
                agent.listener.onResult(agent, movieLists);
            }
        } else {
            if (agent.listener != null) {
                MovieCatalog movieLists = agent.movieLists;
                movieLists.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MovieListServiceAgent.", null));
                agent.listener.onResult(agent, movieLists);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }

    }
}
