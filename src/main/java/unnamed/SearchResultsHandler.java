/*
 * Receives the finished search and hides the progress indicator. It then either shows a sorry
 * dialog whose click cancels the search, or stores the movie and theater lists on the fragment and
 * shows them.
 */
package unnamed;

import android.view.View;

import java.util.Collection;

class SearchResultsHandler implements MovieListener {

	final SearchFragment fragment;

	SearchResultsHandler(SearchFragment fragment) {
		this.fragment = fragment;
	}

	/** Search task is completed */
	@Override
	public void onEvent(BaseItem data) {
		Log2.log("SearchActivity", "Search complete.");

		fragment.progressIndicator.setVisibility(View.GONE);

		ShowtimeFilter results = (ShowtimeFilter) data;
		if (results.hasExtras()) {
			Log2.log("SearchActivity", "Search had an exception!");
			// Results arriving while the fragment is not visible are dropped in both branches,
			// with a log line only for the error case.
			if (fragment.isVisible()) {
				SorryDialogs.showSorryDialogWithListener(
						fragment.getActivity(),
						new RetryDialogClickListener(this));
			} else {
				Log2.log("SearchActivity",
						"Exception when search results is not visible");
			}
		} else {
			if (fragment.isVisible()) {
				fragment.movies = results.getItemsOf(Movie2.class);
				fragment.theaters = results.getItemsOf(Theater.class);
				// Addresses are attached before MaxDistanceFilter drops theaters beyond 250.0, so
				// the adapter and showResults see only the filtered list.
				if (!GeneralUtils.isEmpty((Collection) fragment.theaters)) {
					TheaterManager.attachTheaterAddress(fragment.theaters,
							fragment.favoritesManager);
					fragment.theaters = CollectionUtils.filter(
							fragment.theaters, fragment.theaterFilter);
				}
				fragment.theaterAdapter.setItems(fragment.theaters);
				fragment.movieAdapter.setItems(fragment.movies);
				fragment.showResults();
			}
		}
	}
}
