/*
 * Bus listener for SessionEvent, registered by the fragment between onStart and onStop; each event
 * reloads performances for the current movie and date.
 */
package unnamed;

class StaleDataListener implements BusListener {
    final PerformancesScrollerFragment fragment;

    StaleDataListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object arg) {
        onStaleData((SessionEvent) arg);
    }

    public void onStaleData(SessionEvent event) {
        fragment.loadPerformances(fragment.movie, fragment.currentDate);
    }
}
