/*
 * Handles the result of the favorite-theater request made by loadPerformances. It indexes the
 * returned performances, through a date range filter when the distance box applies, stores the
 * theater list sorted by distance in fragment.movies, and maps each theater id to its performances
 * in fragment.performancesByMovie. It then starts a general fetch for the same movie, whose result
 * ShowtimesListener renders using the list and map filled here.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class FilteredShowtimesListener implements MovieListener {
    final PerformancesScrollerFragment fragment;

    FilteredShowtimesListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem payload) {
        PerformanceList performanceList = (PerformanceList) payload;
        // isShown is required as well, so a checked box that is hidden on dates other than today
        // does not filter.
        boolean applyFilter = fragment.filterCheckBox.isChecked() && fragment.filterCheckBox.isShown();
        // 7200000 ms is two hours.
        DateRangeFilter filter = applyFilter ? new DateRangeFilter(7200000L) : null;
        performanceList.buildIndex(filter);
        List nearbyTheaters = performanceList.getTheaterKeys();
        if (nearbyTheaters != null) {
            fragment.movies = nearbyTheaters;
            // Sorting fragment.movies sorts the list object returned by getTheaterKeys, since both
            // names refer to it.
            Collections.sort(fragment.movies, new PriceComparator(this));
            Iterator events = fragment.movies.iterator();
            while (events.hasNext()) {
                Theater theater = (Theater) events.next();
                List filteredEvents = performanceList.getPerformancesByTheater(theater);
                fragment.performancesByMovie.put(theater.getId(), filteredEvents);
            }
        }
        // The follow-up fetch uses the business date rather than the date given to
        // loadPerformances, and it runs only after the map is filled.
        fragment.showtimesLoader.fetchPerformancesByMovie(fragment.theaterManager, performanceList.getMovie(), BusinessDates.getBusinessDate(), fragment.defaultCallback);
    }
}
