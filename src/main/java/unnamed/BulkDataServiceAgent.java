package unnamed;

import java.util.Date;

/**
 * Service agent that requests bulk movie, theater and performance data.
 */
public class BulkDataServiceAgent extends WebServiceAgent {
		
	/**
	 * Keys of the response table. The bulk response handler reads the fields under these names.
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
	protected static final String theaterIdToPerformancesKey = "thtrIdToPrfs";
	protected static final String moviesByTheaterKey = "mvsByTheater";
	protected static final String movieIdToShowDatesKey = "mvIdToShowDates";
    protected static final String theaterIdToShowDatesKey = "thtrIdToShowDates";
    
    protected AgentCallback listener = null;
    protected ContentRegistry bulkData = null;
	
	protected static final String serviceName = "BulkDataServiceAgent";

	
	/**
	 * Get bulk data
	 * @return bulkData
	 */
	public ContentRegistry getBulkData() {
		return bulkData;
	}
	/**
	 * Requests the bulk data for a location and business date.
	 * 
	 * @param cacheMgr
	 * @param location
	 * @param bd
	 * @param listener
	 */
	public void requestBulkData(
        CacheManager cacheMgr,
        BrabelioLocation location,
		Date bd, 
		AgentCallback listener)
	{
		// Validate arguments
	    Log2.debug(serviceName, "beginGetBulkData");
		// All three arguments are checked before any state changes, so a rejected call leaves the
		// previous registry and listener in place.
		GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotNull("location", location);
		GeneralUtils.requireNotNull("business date", bd);
		
        // Establish baseline
		bulkData = new ContentRegistry();
		this.listener = listener;
		
		// Create web service url
		WebRequest request = webService.buildDateLocationUrl(bd, location, requestContext);
		
		// Register asynchronous callback
		if (request != null) {
			request.executeAsync(new BulkDataResponseHandler(this, location, bd, this));
		}
	}

	/**
	 * Constructor
	 * 
	 * @param webService
	 * @param responseFactory
	 */
	public BulkDataServiceAgent(UrlBuilderContract webService, ResponseFactory responseFactory) {
		super(webService, responseFactory);
	}
}
