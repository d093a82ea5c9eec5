package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Movie list agent that builds the "near me" movie catalog from bulk data for a location.
 */
public class NearLocationListAgent extends MovieListServiceAgent {

	/**
	 * Copies of the bulk data response key names.
	 */
	protected static final String performancesKey = "prfs";
	protected static final String movieKey = "mv";
	protected static final String theaterKey = "thtr";
	protected static final String startDateKey = "sdt";
	protected static final String endDateKey = "edt";
	protected static final String showDatesKey = "sd";
	protected static final String moviesKey = "mvs";
	protected static final String theatersKey = "thtrs";
	protected static final String movieIdToBusinessDateRangeKey = "mvIdToBsDr";
	protected static final String movieIdToPerformancesKey = "mvIdToPrfs";
	protected static final String moviesByTheaterKey = "mvsByTheater";
	protected static final String movieIdToShowDatesKey = "mvIdToShowDates";

	ContentRegistry response = null;
	DataManager service = null;

    /**
     * Constructor
     * 
     * @param service 
     * @param webService 
     * @param responseFactory 
     */
    public NearLocationListAgent(DataManager service, UrlBuilderContract webService, ResponseFactory responseFactory) {
        super(webService, responseFactory);
        this.service = service;
    }
        
	/**
	 * The fresh flag is not consulted. Data always comes through the data manager for the current
	 * business date.
	 */
	@Override
	public void loadNearbyMovies(BrabelioLocation location, boolean isFresh, AgentCallback listener) {

        service.fetchBulkData(
                location,
		        BusinessDates.getBusinessDate(), 
		        new NearLocationCallback(this, listener));
    }

    /**
     * Interprets the content registry, and maps it to a {@link MovieCatalog movie catalog}.
     * 
     * @param cache The content registry to retrieve raw data from.
     * 
     * @return A representation of the movie catalog depending on the current date and location.
     */
	public MovieCatalog buildResult(ContentRegistry cache) {
        // Convert items to domain model
        MovieCatalog catalog = new MovieCatalog();
        
        // Mirror content registry
        catalog.setProperties(cache.getProperties());
        // The near location listing gets the registry's own movie list, while the two split lists
        // below are built new.
        catalog.setContentFor(ListingType.NearLocation, cache.getMovies());
        catalog.setSource(cache.getLocation());
        
        // Translate cache to near location movies
        List<Movie2> inTheaters = new ArrayList<Movie2>();
        List<Movie2> comingSoon = new ArrayList<Movie2>();
        List<Movie2> nearLocation = new ArrayList<Movie2>();
        // Each movie lands in exactly one of coming soon or in theaters, decided by isUpcoming.
        for (Movie2 item : (List<Movie2>) cache.getMovies()) {
            if (item.isUpcoming()) {
                comingSoon.add(item);
            }
            else {
                inTheaters.add(item);
            }
            nearLocation.add(item);
        }
        
        // Map to domain entities
        catalog.setContentFor(ListingType.NearLocationComingSoon, comingSoon);
        catalog.setContentFor(ListingType.NearLocationInTheaters, inTheaters);
        return catalog;
    }
}
