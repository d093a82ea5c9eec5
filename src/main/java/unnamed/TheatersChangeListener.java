/*
 * Updates the theater carousel after a favorite change. It compares the freshly sorted list with
 * the one on display, inserts or removes one scroller item, then stores the sorted list as the
 * displayed one.
 */
package unnamed;

import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.List;

/**
 * This class listens to favorite theater change events.
 */
public class TheatersChangeListener implements BusListener {

	final TheaterCarouselFragment fragment;

	public TheatersChangeListener(TheaterCarouselFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Object data) {
		onTheatersChanged((FavoriteAction) data);
	}

	public void onTheatersChanged(FavoriteAction action) {
		List sortedTheaters = TheaterCarouselFragment
				.getSortedTheaters(fragment);
		int count = sortedTheaters.size();
		List oldTheaters = TheaterCarouselFragment
				.getDisplayedTheaters(fragment);
		int oldCount = oldTheaters.size();
		TheaterCarouselFragment.getTheaterAdapter(fragment).setLists(
				TheaterCarouselFragment.getTheaters(fragment),
				sortedTheaters);
		// Single theater carousel or empty state: refresh position 1
		if (oldCount <= 1 && count <= 1) {
			// When old and new counts are both 0 or 1, item 1 is removed and reinserted rather
			// than diffed, so a single theater replaced by another still refreshes.
			Log2.log("TheaterCarouselFragment", "Swapping position 1");
			TheaterCarouselFragment.getScroller(fragment)
					.removeItem(1);
			TheaterCarouselFragment.getScroller(fragment)
					.insertItem(1);
		} else if (count > oldCount) {
			// With more theaters, e.g. old 3 and new 4, one item is inserted at the first index
			// the fragment finds missing between the sorted and displayed lists.
			int insertPosition = TheaterCarouselFragment
					.getFirstMissingIndex(fragment,
							sortedTheaters,
							TheaterCarouselFragment
									.getDisplayedTheaters(fragment));
			Log2.log("TheaterCarouselFragment", "Inserting at position: "
					+ insertPosition);
			TheaterCarouselFragment.getScroller(fragment)
					.insertItem(insertPosition);
		} else if (count < oldCount) {
			int removalPosition = TheaterCarouselFragment
					.getFirstAddedIndex(fragment,
							sortedTheaters,
							TheaterCarouselFragment
									.getDisplayedTheaters(fragment));
			Log2.log("TheaterCarouselFragment", "Removing at position: "
					+ removalPosition);
			TheaterCarouselFragment.getScroller(fragment)
					.removeItem(removalPosition);
		}
		// Equal counts above one leave the scroller untouched. The displayed list is replaced last
		// because the index lookups above read the old one.
		TheaterCarouselFragment.setDisplayedTheaters(fragment,
				sortedTheaters);
	}
}
