/*
 * Decides where a theater's showtimes come from once bulk data arrives. The list is built from the
 * registry first and returned only when the requested theater is in the registry's theater list.
 * Otherwise the owner fetches the showtimes directly, and FallbackListener relays that result to
 * the same listener.
 */
package unnamed;

import java.util.Date;
import java.util.List;

class TheaterFallbackCallback implements MovieListener {

    final PerformanceListServiceAgent owner;
    final Theater theater;
    final AgentCallback listener;
    final Date date;
    
    TheaterFallbackCallback(PerformanceListServiceAgent owner, Theater theater, AgentCallback listener, Date date) {
        this.owner = owner;
        this.theater = theater;
        this.listener = listener;
        this.date = date;
    }

    @Override
    public void onEvent(BaseItem data) {
        ContentRegistry result = (ContentRegistry)data;

        // Map initial response
        PerformanceList details = owner.buildTheaterPerformances(result, theater);

        // Check for remote
        boolean inRemote = false;
        List<Theater> theaters = result.getRemovedIds();
        if (theaters != null) {
            // contains relies on Theater.equals, so membership here follows Theater's own equality
            // rather than the id and tms id matching used in buildTheaterPerformances.
            if (theaters.contains(theater)) {
                inRemote = true;
            }
        }

        // If remote, return immediately
        if (inRemote) {
            listener.onComplete(owner, details);
            return;
        }

        // Call remote, then map results to catalog
        owner.fetchTheaterShowtimes(theater, date, new FallbackListener(this));
    }
}
