package unnamed;

import com.brabelio.R;

import android.view.View;

import java.util.Collection;
import java.util.List;

/**
 * Builds the list from the fetched catalog. A null catalog gives an empty list.
 */
class TheaterListCallback implements MovieListener {
    final InTheatersFragment fragment;
    TheaterListCallback(InTheatersFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem data) {
        MovieCatalog fetchedCatalog = ((MovieCatalog)data);
        List<Movie2> allNearbyList = CollectionUtils.<Movie2> newArrayList();
        if (fetchedCatalog != null) {
            // The location filter may be null.
            allNearbyList = fetchedCatalog.getFilteredContentFor(ListingType.NearLocation, fragment.location);
        }

        //When loading let's remove the empty message
        fragment.emptyView.setVisibility(View.GONE);

        //If we have no movies in the theater nearby list give the no movies found message
        if (GeneralUtils.isEmpty((Collection) allNearbyList)) {
            // Set empty view
            String feedback = (fragment.filterView.hasFilters())? fragment.resources.getString(R.string.fragment_theater_filter_message) : fragment.resources.getString(R.string.fragment_in_theaters_message);
            // With filters active, the message points at the filter rather than saying no movies
            // are nearby.
            fragment.emptyView.setText(feedback);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else{
            // Sort list only if there is movies in list
            MovieSorter.sortMovies(allNearbyList, fragment.sortOrder);
        }

        // Display list
        fragment.theaterAdapter.setPosters(allNearbyList);
        // The adapter is set again on each result, so the list shows the new posters even when it
        // was empty before.
        fragment.listView.setAdapter(fragment.theaterAdapter);
    }
}
