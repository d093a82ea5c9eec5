/*
 * Carries one Movie2 on the event bus, returning the same object from both getPayload and
 * getMovie.
 */
package unnamed;

/**
 * Bus event for Movie Objects.
 */
public class MovieResult implements BusEvent {
    private Movie2 movie;

    @Override
    public Object getPayload() {
        return getMovie();
    }

    public MovieResult(Movie2 movie) {
        this.movie = movie;
    }

    public Movie2 getMovie() {
        return movie;
    }
}
