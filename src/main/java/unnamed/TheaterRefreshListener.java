/*
 * Reloads the in-theaters list each time a session event arrives on the bus.
 */
package unnamed;

class TheaterRefreshListener implements BusListener<SessionEvent> {
    final InTheatersFragment fragment;
    TheaterRefreshListener(InTheatersFragment fragment){
        this.fragment = fragment;
    }

    @Override public void onEvent(SessionEvent event) {
        fragment.reloadTheaters();
    }
}
