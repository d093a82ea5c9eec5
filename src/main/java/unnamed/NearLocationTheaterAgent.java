package unnamed;

/**
 * Theater Service Agent to retrieve show times for current location.
 */
public class NearLocationTheaterAgent extends TheaterServiceAgent {
	
	private DataManager service = null;

    /**
     * Constructor
     * 
     * @param service 
     * @param webService 
     * @param responseFactory 
     */
	public NearLocationTheaterAgent(DataManager service, UrlBuilderContract webService, ResponseFactory responseFactory) {
		super(webService, responseFactory);
		this.service = service;
	}

    /**
     * Theaters come from the bulk data for the current business date at the given location, not
     * from a separate theater request.
     */
    @Override
    public void fetchTheaters(final AgentCallback listener, BrabelioLocation location) {
        service.fetchBulkData(
            location,
            BusinessDates.getBusinessDate(), 
            new NearLocationTheaterCallback(this, listener));
    }
    
	public ShowtimeSearchResult buildResult(ContentRegistry cache) {
        // Create result set
        final ShowtimeSearchResult result = new ShowtimeSearchResult();
        
        // Push data into result set
        result.setDetails(cache.getLocation());
        // The registry's theater list becomes the items, with the registry's location as details.
        result.setItems(cache.getRemovedIds());
        result.setProperties(cache.getProperties());
        return result;
    }
}
