/*
 * Handles the movies fetch started by MyMoviesFragment.fetchMovies. It first marks the activity's
 * second loading step. When there are no trailers it shows the empty view. Otherwise it shows the
 * content, logs the titles of the three movie groups, then hands the groups and the lookup map to
 * the adapter before attaching the adapter to the list. In both cases the retry button is wired to
 * the fragment, whose click clears the cache and fetches again.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;
import android.widget.Button;

import com.brabelio.activities.BaseActivity;

import java.util.HashMap;
import java.util.List;

class MoviesResponseListener implements MovieListener {
    final MyMoviesFragment fragment;

    MoviesResponseListener(MyMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem response) {
        ((BaseActivity) fragment.getActivity()).onStepTwo();

        DataBundle results = (DataBundle) response;
        HashMap<String, String> idList = results.getLookup();
        // Emptiness is judged by the trailers list alone, while the adapter is fed the featured
        // items, sections and genres lists.
        if (GeneralUtils.isEmpty(results.getTrailers())) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.contentView.setVisibility(View.VISIBLE);

            Logger.info("MyMoviesFragment", "results from getMovies() size: " + results.getTrailers().size());

            StringBuilder inTheaters = new StringBuilder();
            for (Movie2 movie : (List<Movie2>) results.getFeaturedItems()) {
                // A separator goes in front of a title only once the builder holds more than one
                // character; for example "Up" then "Cars" gives "Up, Cars", while a first title of
                // one character, "X" then "Y", gives "XY".
                if (inTheaters.length() > 1) {
                    inTheaters.append(", ");
                }

                inTheaters.append(movie.getTitle());
            }
            Logger.info("MyMoviesFragment", "in theaters list: " + inTheaters.toString());

            StringBuilder comingSoon = new StringBuilder();
            for (Movie2 movie : (List<Movie2>) results.getSections()) {
                if (comingSoon.length() > 1) {
                    comingSoon.append(", ");
                }

                comingSoon.append(movie.getTitle());
            }
            Logger.info("MyMoviesFragment", "coming soon list: " + comingSoon.toString());

            StringBuilder pastReleases = new StringBuilder();
            for (Movie2 movie : (List<Movie2>) results.getGenres()) {
                if (pastReleases.length() > 1) {
                    pastReleases.append(", ");
                }

                pastReleases.append(movie.getTitle());
            }
            Logger.info("MyMoviesFragment", "past releases list: " + pastReleases.toString());

            // The three groups go to the adapter in this order: featured items, then sections,
            // then genres; the lookup map then marks the selected ids.
            fragment.moviesAdapter.setData(results.getFeaturedItems(), results.getSections(), results.getGenres());
            fragment.moviesAdapter.setSelectedIds(idList);
            fragment.moviesList.setAdapter(fragment.moviesAdapter);
            // A retry button found inside the list replaces the fragment's own button, so the
            // listener set below goes on the one in the list; if none is found, the button from
            // the layout keeps the listener.
            Button listRetryButton = (Button) fragment.moviesList.findViewById(R.id.RetryMyMoviesButton);
            if (listRetryButton != null) {
                fragment.retryButton = listRetryButton;
            }
        }
        fragment.retryButton.setOnClickListener(fragment);

    }
}
