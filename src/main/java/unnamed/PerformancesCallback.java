/*
 * Handles the performance list returned after the fragment requests showtimes. Extras on the
 * result mark a failed request: a network failure shows a sorry dialog while the fragment is
 * visible, and the adapter is refreshed. Otherwise it takes the returned theater, redraws the
 * details, feeds the date changer and shows the movies.
 */
package unnamed;

class PerformancesCallback implements MovieListener {
    final TheaterPosterFragment fragment;

    PerformancesCallback(TheaterPosterFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEvent(BaseItem eventArgs) {
        // Pairs with onStepOne in loadPerformances, ending the loading step before either branch
        // runs.
        fragment.movieSelectedListener.onStepTwo();
        PerformanceList performances = (PerformanceList)eventArgs;

        if (performances.hasExtras()) {
            // the request failed
            if ("GENERAL_NETWORK_ERROR".equals(performances.getExtras().getCode())) {
                if(fragment.isVisible()) {
                    SorryDialogs.showSorryDialog(fragment.getActivity());
                }
            }
            Logger.error(TheaterPosterFragment.TAG, "PerformanceListEventArgs exception", performances.getExtras());
            fragment.adapter.refreshItems();
        } else {
            if (performances.getTheater() != null) {
                fragment.theater = performances.getTheater();
            }

            // populateDetails runs before showtimes is replaced, so the date changer is set again
            // below with the new list or range.
            fragment.populateDetails();
            fragment.showtimes = performances.getAllEvents();
            if (fragment.dateChanger != null) {
                if (!GeneralUtils.isEmpty(fragment.showtimes)) {
                    fragment.dateChanger.setDates(fragment.showtimes);
                } else {
                    fragment.startDate = performances.getEndDate();
                    fragment.endDate = performances.getReleaseDate();
                    fragment.dateChanger.setDateRange(fragment.startDate, fragment.endDate);
                }
            }

            fragment.showPerformances(performances);
        }
    }
}
