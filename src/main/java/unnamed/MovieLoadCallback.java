/*
 * Handles the critic-tab result: replaces the fragment's movie with the one from the performance
 * list and fills the critic adapter with that movie's similar movies and fan buzz score.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

class MovieLoadCallback implements MovieListener {
    final ReviewTabsFragment fragment;

    MovieLoadCallback(ReviewTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem result) {
        fragment.progressView.setVisibility(View.GONE);
        PerformanceList list = (PerformanceList) result;
        if (list != null) {
            // Overwrites fragment.movie, so later tab switches and goToMetacritic use this movie
            // object.
            fragment.movie = list.getMovie();
            fragment.criticReviewsAdapter.setReviews(fragment.movie.getSimilarMovies(), fragment.movie.getFanBuzzScore());
            fragment.listView.setVisibility(ListView.VISIBLE);
        }
    }
}
