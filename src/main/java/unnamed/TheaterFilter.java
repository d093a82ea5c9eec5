/*
 * Holds a theater selection: a TheaterScope, an optional single Theater and an enabled flag, all
 * fixed at construction.
 */
package unnamed;

public class TheaterFilter {

    private TheaterScope type;
    private Theater theater;
    private boolean enabled;

    /**
     * Here enabled is always false; the three-argument constructor takes it from its flag instead.
     */
    public TheaterFilter(TheaterScope theater, Theater singleTheater) {
        this.type = theater;
        this.theater = singleTheater;
        this.enabled = false;
    }

    public TheaterFilter( TheaterScope theater, Theater singleTheater, boolean recentMoviesFilterSet) {
        this.type = theater;
        this.theater = singleTheater;
        this.enabled = recentMoviesFilterSet;
    }

    public TheaterScope getType() {
        return type;
    }

    public Theater getTheater() {
        return theater;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
