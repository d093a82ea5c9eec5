/*
 * Handles theater load results for the carousel fragment. It stores the raw items, takes the
 * displayed list from the fragment's sorted theaters, then shows the scroller, a network-error
 * dialog, or the empty state. The needs-refresh flag links successive calls: it is cleared on
 * success or on the empty state, and set after a network error.
 */
package unnamed;

import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.Collection;

/**
 * This class handles theater results events. If there are theaters in the
 * list, it displays them. Otherwise, it reports a network error or shows the
 * empty state.
 */
public class TheaterResultsHandler implements MovieListener {

	final TheaterCarouselFragment fragment;

	public TheaterResultsHandler(TheaterCarouselFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(BaseItem data) {
		Log2.log("TheaterCarouselFragment", "onEventResults called");
		// A null result is stored as null theaters, and the network-error branch is then skipped
		// because it requires a non-null result.
		ShowtimeSearchResult searchResult = (ShowtimeSearchResult) data;
		TheaterCarouselFragment.setTheaters(fragment,
				searchResult == null ? null : searchResult.getItems());
		TheaterCarouselFragment.setDisplayedTheaters(fragment,
				TheaterCarouselFragment.getSortedTheaters(fragment));
		if (!GeneralUtils.isEmpty((Collection) TheaterCarouselFragment.getTheaters(fragment))) {
			TheaterCarouselFragment.setNeedsRefresh(fragment, false);
			TheaterCarouselFragment.getTheaterAdapter(fragment).setLists(
					TheaterCarouselFragment.getTheaters(fragment),
					TheaterCarouselFragment.getDisplayedTheaters(fragment));
			TheaterCarouselFragment.getScroller(fragment).setAdapter(
					TheaterCarouselFragment.getTheaterAdapter(fragment));
			TheaterCarouselFragment.switchViews(fragment,
					TheaterCarouselFragment.getScroller(fragment),
					TheaterCarouselFragment.getTheatersLayout(fragment));
		} else if (searchResult != null && searchResult.hasExtras()
				&& "GENERAL_NETWORK_ERROR"
						.equals(searchResult.getExtras().getCode())
				&& fragment.isVisible()) {
			// The dialog appears only when the flag was not yet set, so repeated network errors
			// before a successful or empty load raise it once.
			if (!TheaterCarouselFragment.isNeedsRefresh(fragment)) {
				SorryDialogs.showSorryDialog(fragment.getActivity());
			}
			TheaterCarouselFragment.setNeedsRefresh(fragment, true);
		} else {
			// Nothing is playing nearby - show the empty state
			TheaterCarouselFragment.setNeedsRefresh(fragment, false);
			TheaterCarouselFragment.triggerShowEmptyState(fragment);
			TheaterCarouselFragment.switchViews(fragment,
					TheaterCarouselFragment.getTheatersLayout(fragment), TheaterCarouselFragment.getScroller(fragment));
		}
	}
}
