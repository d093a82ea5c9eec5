/*
 * Accepts performances whose theater id equals the given name, ignoring case;
 * PerformanceList.filterByTheaterName builds its index with this filter.
 */
package unnamed;

class TheaterNameFilter implements ItemFilter {
    final PerformanceList performances;
    final String theaterName;

    TheaterNameFilter(PerformanceList performances, String theaterName) {
        this.performances = performances;
        this.theaterName = theaterName;
    }

    @Override
    public boolean accept(Object item) {
        return matchesTheater((Performance)item);
    }

    public boolean matchesTheater(Performance p) {
        // A performance with no theater, or a theater with no id, makes this throw
        // NullPointerException.
        return p.getTheater().getId().equalsIgnoreCase(theaterName);
    }

}
