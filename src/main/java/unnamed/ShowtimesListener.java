/*
 * Renders a performance list into PerformancesScrollerFragment. It always stores the result and
 * its end date, and does display work only while the fragment is visible. A missing result shows
 * an empty list; a network error shows a sorry dialog. Otherwise it builds format tabs and the
 * date range, then shows the error header or the theater list. For a successful list it indexes
 * performances, with a two-hour filter when the distance box applies, keeps only featured theaters
 * when the alternate box applies, and fills performancesByMovie before handing everything to the
 * adapter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class ShowtimesListener implements MovieListener {
    final PerformancesScrollerFragment fragment;

    ShowtimesListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem payload) {
        // Stored even while hidden, so refreshShowtimes and the action button see the latest list.
        fragment.showtimes = (PerformanceList) payload;
        if (fragment.showtimes != null) {
            fragment.requestedDate = fragment.showtimes.getEndDate();
        }
        // When the fragment is not visible, only the stored state changes.
        if (!fragment.isVisible()) {
            Log2.log("PerformancesScrollerFragment", "Found events for wrong movie or for closed screen");

        } else {
            if (fragment.scrollerCallbacks != null) {
                fragment.scrollerCallbacks.onStepTwo();
            }
            List filteredTheaters = Collections.<Theater>emptyList();
            // Clears the date range first; later branches may set explicit dates or a new range.
            fragment.dateChanger.setDateRange((Date) null, (Date) null);
            if (fragment.showtimes == null) {
                // With no result, the adapter gets an empty theater list and the list view is
                // shown in place of the header.
                fragment.adapter.setShowtimes(fragment.performancesByMovie, filteredTheaters, fragment.movies);
                fragment.swapVisibility(fragment.listView, fragment.headerLayout);
                fragment.setFilterVisible(false);
            } else if (fragment.showtimes.hasError() && "GENERAL_NETWORK_ERROR".equals(fragment.showtimes.getError().getCode())
                    && fragment.isVisible()) {
                SorryDialogs.showSorryDialogWithCallback(fragment.getActivity(), fragment.scrollerCallbacks);
                fragment.setFilterVisible(false);
            } else {
                // The result's movie replaces fragment.movie, so later reloads and tab
                // highlighting use it.
                fragment.movie = fragment.showtimes.getMovie();
                if (fragment.movie != null) {
                    fragment.movieSelectionListener.onMovieLoaded(fragment.movie);
                    //Format Tabs
                    List movies = fragment.movie.getRelatedMovies();
                    // Tabs appear only when related movies exist; the current movie is added so it
                    // gets its own tab. Example: current IMAX with related 35MM sorts to 35MM on
                    // the left, then IMAX on the right.
                    if (!GeneralUtils.isEmpty((Collection) movies)) {
                        List<Movie2> moviesList = new ArrayList<>(movies);
                        moviesList.add(fragment.movie);
                        Comparator compare = new FormatComparator(fragment);
                        Collections.sort(moviesList, compare);
                        // Both columns are cleared first so that repeated results do not duplicate
                        // tabs.
                        fragment.rightColumn.removeAllViews();
                        fragment.leftColumn.removeAllViews();
                        for (int i = 0; i < moviesList.size(); i++) {
                            fragment.addDateTab(moviesList.get(i), i + 1, new DateTabClickListener(fragment));
                        }
                    }
                }
                List dates = fragment.showtimes.getAllEvents();
                // Explicit event dates take precedence; without them, the range runs from the
                // result's end date to its release date.
                if (!GeneralUtils.isEmpty((Collection) dates)) {
                    fragment.dateChanger.setDates(dates);
                } else {
                    Date startDate = fragment.showtimes.getEndDate();
                    Date endDate = fragment.showtimes.getReleaseDate();
                    fragment.dateChanger.setDateRange(startDate, endDate);
                }

                // An error result shows the header, and the adapter gets an empty theater list.
                if (!fragment.hasShowtimes(fragment.showtimes)) {
                    fragment.showErrorMessage(false);
                    fragment.adapter.setShowtimes(fragment.performancesByMovie, filteredTheaters, fragment.movies);
                    fragment.swapVisibility( fragment.headerLayout, fragment.listView);
                    fragment.setFilterVisible(false);
                }
                else {
                    fragment.setFilterVisible(true);
                    // Same rule as FilteredShowtimesListener: 7200000 ms, two hours, applied only
                    // when the distance box is both checked and shown.
                    DateRangeFilter filter =
                            fragment.filterCheckBox.isChecked() && fragment.filterCheckBox.isShown() ?
                                    new DateRangeFilter(7200000L) : null;
                    fragment.showtimes.buildIndex(filter);
                    filteredTheaters = fragment.showtimes.getTheaterKeys();
                    // BookableFilter is applied to both the theater list and fragment.movies
                    // before either reaches the adapter.
                    if (fragment.altCheckBox.isChecked() && fragment.altCheckBox.isShown()) {
                        ItemFilter filter2 = new BookableFilter(this);
                        filteredTheaters = CollectionUtils.filter(filteredTheaters, filter2);
                        fragment.movies = CollectionUtils.filter(fragment.movies, filter2);
                    }
                    // Empty after filtering passes filtered=true, which can select the
                    // near-theaters message.
                    if (GeneralUtils.isEmpty((Collection) filteredTheaters)) {
                        fragment.showErrorMessage(true);
                        fragment.swapVisibility( fragment.headerLayout, fragment.listView);
                        this.fragment.adapter.setShowtimes(fragment.performancesByMovie, filteredTheaters, fragment.movies);
                    } else {
                        Iterator events = filteredTheaters.iterator();
                        while (events.hasNext()) {
                            Theater theater = (Theater) events.next();
                            List filteredEvents = fragment.showtimes.getPerformancesByTheater(theater);
                            // Writes into the map that loadPerformances created; an entry
                            // FilteredShowtimesListener wrote for the same theater id is replaced.
                            fragment.performancesByMovie.put(theater.getId(), filteredEvents);
                        }
                        fragment.swapVisibility(fragment.listView, fragment.headerLayout);
                        fragment.adapter.setShowtimes(fragment.performancesByMovie, filteredTheaters, fragment.movies);
                        fragment.listView.setListAdapter(fragment.adapter);
                    }
                }
            }
        }
    }
}
