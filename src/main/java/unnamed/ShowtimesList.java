/*
 * Extends a performance list with data for the whole search: lists of movies and theaters, plus
 * per-key venue ranges and performance lists held in concurrent maps keyed "MOV.<id>" and
 * "THTR.<id>". From these it builds derived views: a near-location movie catalog, a theater search
 * result, and a PerformanceList for one movie or one theater.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ShowtimesList extends PerformanceList {

    protected ArrayList movies;
    protected ArrayList theaters;

    protected ConcurrentHashMap movieVenues;
    protected ConcurrentHashMap theaterVenues;

    protected ConcurrentHashMap movieResults;
    protected ConcurrentHashMap theaterResults;

    public MovieCatalog toNearLocationPage() {
        MovieCatalog page = new MovieCatalog();
        page.setExtras(getExtras());
        // The full movie list goes under NearLocation; the same movies are then split by
        // isUpcoming into coming-soon and in-theaters lists.
        page.setContentFor(ListingType.NearLocation, getMovies());
        page.setSource(getDetails());

        //partition Near Location list into two buckets:  Coming Soon, Theaters
        ArrayList<Movie2> theaters = new ArrayList();
        ArrayList<Movie2> comingSoon = new ArrayList();

        for (Movie2 movie : (ArrayList<Movie2>) getMovies()) {
            if (movie.isUpcoming())
                comingSoon.add(movie);
            else
                theaters.add(movie);
        }

        page.setContentFor(ListingType.NearLocationComingSoon, comingSoon);
        page.setContentFor(ListingType.NearLocationInTheaters, theaters);

        return page;
    }

    public ShowtimeSearchResult buildTheaterData() {
        ShowtimeSearchResult results = new ShowtimeSearchResult();

        results.setDetails(getDetails());
        results.setItems(getTheaters());
        results.setExtras(getExtras());

        return results;
    }

    /**
     * Produces the same "MOV.<id>" shape as keyForMovie, but a null movie throws
     * NullPointerException instead of giving an empty key.
     */
    private String movieKey(Movie2 movie) {
        return "MOV." + movie.getMovieId();
    }

    private String theaterKey(Theater theater) {
        return "THTR." + theater.getId();
    }

    /**
     * Always returns a list carrying this search's start date, location and extras. Venue and
     * results are filled only for a movie with a non-blank id, and movieVenues and movieResults
     * must both be set before such a call.
     */
    public PerformanceList getMovieList(Movie2 movie) {

        PerformanceList list = new PerformanceList();

        list.setMovie((movie));
        list.setStartDate(getStartDate());
        list.setDetails((getDetails()));
        list.setExtras(getExtras());

        if (movie != null && !GeneralUtils.isBlank(movie.getMovieId())) {
            // ConcurrentHashMap.get returns null for a missing key, and setResults with null
            // removes the entry, so getResultsFor on the new list then gives null.
            list.setVenue((DateRange) movieVenues.get(movieKey(movie)));
            list.setResults(ListingType.PerformanceResults, (List) movieResults.get(movieKey(movie)));
        }

        return list;
    }

    /**
     * Matches on the theater id, ignoring case, whatever the name parameter suggests; a stored
     * theater with a null id throws NullPointerException.
     */
    private Theater findTheaterByName(String name) {
        for (Theater t : (ArrayList<Theater>) getTheaters()) {
            if (t.getId().equalsIgnoreCase(name))
                return t;
        }

        return null;
    }

    /**
     * Matches on the stored theater's TMS id, ignoring case.
     */
    private Theater findTheaterByAltName(String name) {
        for (Theater t : (ArrayList<Theater>) getTheaters()) {
            if (t.getTmsId().equalsIgnoreCase(name))
                return t;
        }

        return null;
    }

    /**
     * Resolves the given theater to the stored instance, first by id and then by TMS id, because
     * the maps are keyed by the stored theater's id. Without a match, the list keeps the given
     * theater and gets no results. Unlike getMovieList, this method does not set the location.
     */
    public PerformanceList getTheaterList(Theater theater) {

        PerformanceList list = new PerformanceList();

        list.setTheater((theater));
        list.setStartDate(getStartDate());
        list.setExtras(getExtras());

        if (theater != null) {
            Theater real = null;

            if (!GeneralUtils.isBlank(theater.getId()))
                real = findTheaterByName(theater.getId());

            if (real == null && !GeneralUtils.isBlank(theater.getTmsId()))
                real = findTheaterByAltName(theater.getTmsId());

            if (real != null) {
                list.setTheater(real);
                list.setVenue((DateRange) theaterVenues.get(theaterKey(real)));
                list.setResults(ListingType.PerformanceResults, (List) theaterResults.get(theaterKey(real)));
            }
        }

        return list;
    }

    /**
     * Creates and keeps an empty list when none is set, so callers can iterate or add without a
     * null check.
     */
    public ArrayList getMovies() {
        if (movies == null)
            movies = new ArrayList();
        return movies;
    }

    public void setMovies(ArrayList movies) {
        this.movies = movies;
    }

    public ArrayList getTheaters() {
        if (theaters == null)
            theaters = new ArrayList();
        return theaters;
    }

    public void setTheaters(ArrayList theaters) {
        this.theaters = theaters;
    }

    public ConcurrentHashMap getMovieVenues() {
        return movieVenues;
    }

    public void setMovieVenues(ConcurrentHashMap movieVenues) {
        this.movieVenues = movieVenues;
    }

    public ConcurrentHashMap getTheaterVenues() {
        return theaterVenues;
    }

    public void setTheaterVenues(ConcurrentHashMap theaterVenues) {
        this.theaterVenues = theaterVenues;
    }

    public ConcurrentHashMap getMovieResults() {
        return movieResults;
    }

    public void setMovieResults(ConcurrentHashMap movieResults) {
        this.movieResults = movieResults;
    }

    public ConcurrentHashMap getTheaterResults() {
        return theaterResults;
    }

    public void setTheaterResults(ConcurrentHashMap theaterResults) {
        this.theaterResults = theaterResults;
    }
}
