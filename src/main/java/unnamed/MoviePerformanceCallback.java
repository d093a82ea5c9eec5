/*
 * Receives the bulk-data registry for a movie's performance request and builds that movie's
 * performance list from it. When the list has no performance results, it is dropped and the
 * owner's loadPerformancesWithMovie is called, which goes to the base agent. Otherwise the list
 * built from the registry goes straight to the listener.
 */
package unnamed;

import java.util.Collection;
import java.util.Date;

class MoviePerformanceCallback implements MovieListener {

    final PerformanceListServiceAgent owner;
    final Movie2 movie;
    final BrabelioLocation location;
    final Date date;
    final AgentCallback listener;

    MoviePerformanceCallback(PerformanceListServiceAgent owner, Movie2 movie, BrabelioLocation location, Date date, AgentCallback listener) {
        this.owner = owner;
        this.movie = movie;
        this.location = location;
        this.date = date;
        this.listener = listener;
    }

    @Override
    public void onEvent(BaseItem data) {
        ContentRegistry item = (ContentRegistry)data;
        PerformanceList catalog = owner.buildMoviePerformances(item, movie);
        // An empty or absent PerformanceResults entry triggers the fallback, and the listener is
        // not called here in that case.
        if (GeneralUtils.isEmpty((Collection) catalog.getResultsFor(ListingType.PerformanceResults))) {
            owner.loadPerformancesWithMovie(movie, location, date, listener);
        }
        else {
            listener.onComplete(owner, catalog);
        }
    }    
}
