/*
 * Routes a tap in the search results grid by checking which adapter the grid holds: movie taps go
 * to the order listener, and theater taps become a TheaterSelection for the theater listener.
 */
package unnamed;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchFragment fragment;

	SearchResultClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		// The position indexes fragment.movies or fragment.theaters directly, so each adapter must
		// list items in the same order as those fields.
		if (adapter instanceof MovieSearchAdapter) {
			/*
			 * --- Movie was clicked ---
			 */
			Movie2 movie = (Movie2) fragment.movies.get(position);
			fragment.movieListener.onOrderSelected(movie);
		} else if (adapter instanceof TheaterSearchAdapter) {
			/*
			 * --- Theater was clicked ---
			 */
			if (fragment.theaterListener != null) {
				Theater t = (Theater) fragment.theaters.get(position);
				// A null entry is only logged; otherwise the type is NearbyList when
				// getFavoriteTheater returns null for the theater id, else FavoritesList.
				if (t != null) {
					Log2.log("SearchActivity", "Theater was clicked on: "
							+ t.getName());

					// Determine list type to pass up to listener
					TheaterListType type = fragment.favoritesManager
							.getFavoriteTheater(t.getId(), fragment.getActivity()) == null ? TheaterListType.NearbyList
							: TheaterListType.FavoritesList;

					// Create and populate the selection object
					TheaterSelection selection = new TheaterSelection(type, t);

					// Notify the listener
					fragment.theaterListener.onTheaterSelected(selection);
				} else {
					Log2.log("SearchActivity",
							"Unable to find theater in list");
				}
			} else {
				Log2.log("SearchActivity", "mTheaterClickListener not set");
			}
		}
	}
}
