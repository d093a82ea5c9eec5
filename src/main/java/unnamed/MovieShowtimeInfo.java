/*
 * Data holder that pairs a movie with the video content describing its showing, set and read
 * through plain accessors.
 */
package unnamed;

public class MovieShowtimeInfo extends BaseItem {
    protected VideoContent showDetails;
    protected Movie2 movie;

    public VideoContent getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(VideoContent showDetails) {
        this.showDetails = showDetails;
    }

    public Movie2 getMovie() {
        return movie;
    }

    public void setMovie(Movie2 movie) {
        this.movie = movie;
    }
}
