/*
 * Turns a fetched catalog into the coming-soon list: filter by ComingSoonAll, pick the empty
 * message, sort, then hand the list to the adapter.
 */
package unnamed;

import android.view.View;

import java.util.List;

class ComingSoonLoadCallback implements MovieListener {
    final ComingSoonFragment fragment;

    ComingSoonLoadCallback(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem result) {
        MovieCatalog catalog = (MovieCatalog) result;

        // Starts empty so a null catalog yields the empty view and an emptied adapter instead of a
        // crash.
        List<Movie2> movies = CollectionUtils.newEmptyList();

        if (catalog != null) {
            movies = catalog.getFilteredContentFor(ListingType.ComingSoonAll, fragment.filter);
        }
        // The empty message depends on whether the filter view has active filters, choosing
        // between two string resources.
        fragment.emptyView.setText(fragment.filterView.hasFilters() ? fragment.resources
                .getString(2131165273) : fragment.resources
                        .getString(2131165272));
        fragment.emptyView.setVisibility(GeneralUtils.isEmpty(movies) ? View.VISIBLE
                : View.GONE);

        if (!GeneralUtils.isEmpty(movies)) {
            // Sorting is skipped for empty lists; the adapter still receives the list, replacing
            // earlier posters.
            MovieSorter.sortMovies(movies, fragment.sortOrder);
        }
        fragment.adapter.setPosters(movies);
    }
}
