/*
 * Hands out a new response parser on every call, so no two calls return the same parser object.
 * Each ResponseFactory getter either delegates to a public creator method or constructs its parser
 * inline. Getter names do not follow the created types; for example, getItemA yields a
 * CustomerAuthenticateParser. The mapping therefore lives only in the method bodies. The
 * CacheManager given to the constructor goes to the parsers whose constructors take it, and
 * getItemFor passes its Order into a TicketPurchaseParser.
 */
package unnamed;

public class ParserFactory implements ResponseFactory {

	@Override
	public RequestContext getPanelA() {
		return newLocationHandler();
	}

	@Override
	public RequestContext getPanelB() {
		return newDetailHandler();
	}

	@Override
	public RequestContext getPanelC() {
		return newFavoriteHandler();
	}


	@Override
	public RequestContext getItemA() {
		return newShowtimeHandler();
	}

	@Override
	public RequestContext getItemFor(Order order){
		// This is the only getter that takes an argument. The Order goes straight into the
		// TicketPurchaseParser constructor, so each purchase response gets a parser built around
		// its own order.
		return createTheaterListParser2(order);
	}

	@Override
	public RequestContext getItemB() {
		return newMovieHandler();
	}

	@Override
	public RequestContext getItemC() {
		return newPerformanceHandler();
	}

	@Override
	public RequestContext getItemD() {
		return newAmenityHandler();
	}

	@Override
	public RequestContext getItemE() {
		return newTheaterHandler();
	}

	@Override
	public RequestContext getItemF() {
		return newSeatHandler();
	}

	@Override
	public RequestContext getItemG() {
		return newRouteHandler();
	}

	@Override
	public RequestContext getItemH() {
		return newGeocodeLocationHandler();
	}

	@Override
	public RequestContext getItemI() {
		return newPosterHandler();
	}

	@Override
	public RequestContext getItemJ() {
		return newTrailerHandler();
	}

	@Override
	public RequestContext getItemK() {
		return newPhotoHandler();
	}

	@Override
	public RequestContext getItemL() {
		return newReviewHandler();
	}

	@Override
	public RequestContext getItemM() {
		return newRatingHandler();
	}

	@Override
	public RequestContext getItemN() {
		return newNewsHandler();
	}

	@Override
	public RequestContext getItemO() {
		return newGenreHandler();
	}

	@Override
	public RequestContext getItemP() {
		return newRewardsHandler();
	}

	@Override
	public RequestContext getItemQ() {
		return newAccountHandler();
	}

	@Override
	public RequestContext getItemR() {
		return newRewardsLookupParser();
	}

	@Override
	public RequestContext getItemS() {
		return newSearchHandler();
	}

	@Override
	public RequestContext getItemT() {
		return newLoyaltyHandler();
	}

	@Override
	public RequestContext getItemU() {
		return newFoodHandler();
	}

	@Override
	public RequestContext getItemV() {
		return newTicketHandler();
	}

	@Override
	public RequestContext getItemW() {
		return newOrderHandler();
	}

	@Override
	public RequestContext getItemX() {
		return newPaymentHandler();
	}

	@Override
	public RequestContext getItemY() {
		return newReceiptHandler();
	}

	@Override
	public RequestContext getItemZ() {
		return newFeedbackHandler();
	}

	/**
	 * The factory keeps this CacheManager for its lifetime. Every cache-taking parser it builds
	 * receives this same instance, so those parsers read and write one shared cache.
	 */
	public ParserFactory(CacheManager source){
		this.source = source;
	}

	/**
	 * Passed by reference to four parsers: PerformanceListParser, TheaterLocationParser,
	 * UniversalSearchParser and BulkDataParser.
	 */
	private CacheManager source;

	public CustomerAuthenticateParser newShowtimeHandler() {
		// The public creators return concrete types, so code holding a ParserFactory can configure
		// a parser before use, while the getters expose only RequestContext. Because these
		// creators are overridable, a subclass that overrides one changes what the matching getter
		// returns.
		return new CustomerAuthenticateParser();
	}

	public CustomerAccountLookupParser newMovieHandler() {
		return new CustomerAccountLookupParser();
	}

	public TopFiveMoviesParser newPerformanceHandler() {
		return new TopFiveMoviesParser();
	}

	public FanReviewHistoryParser newAmenityHandler() {
		return new FanReviewHistoryParser();
	}

	public FanReviewUpdateParser newTheaterHandler() {
		return new FanReviewUpdateParser();
	}

	public FlickTweetsParser newSeatHandler() {
		return new FlickTweetsParser();
	}

	public GeocodeLatLonParser newRouteHandler() {
		return new GeocodeLatLonParser();
	}

	public GeocodeLocationNameParser newGeocodeLocationHandler() {
		return new GeocodeLocationNameParser();
	}

	public TrackingResponseParser newPosterHandler() {
		return new TrackingResponseParser();
	}

	public MobileTicketParser newTrailerHandler() {
		return new MobileTicketParser();
	}

	public MovieDetailParser newPhotoHandler() {
		return new MovieDetailParser();
	}

	public MovieFanReviewsParser newReviewHandler() {
		return new MovieFanReviewsParser();
	}

	public MovieListTaskParser newRatingHandler() {
		return new MovieListTaskParser();
	}

	public MovieSearchParser newNewsHandler() {
		return new MovieSearchParser();
	}

	public MoviesNearLocationParser newGenreHandler() {
		return new MoviesNearLocationParser();
	}

	public PerformanceListParser newRewardsHandler() {
		// Reached through getItemP, which therefore yields a cache-backed PerformanceListParser.
		return new PerformanceListParser(source);
	}

	public PurchaseHistoryParser newAccountHandler() {
		return new PurchaseHistoryParser();
	}

	public RewardsLookupParser newRewardsLookupParser() {
		return new RewardsLookupParser();
	}

	public TheaterLocationParser newLoyaltyHandler() {
		// Reached through getItemT. The TheaterLocationParser uses this cache to reuse amenity
		// objects by id and to store new ones.
		return new TheaterLocationParser(source);
	}


	public TicketTypesParser newFoodHandler() {
		return new TicketTypesParser();
	}

	public TicketPurchaseParser createTheaterListParser2(Order order){
		return new TicketPurchaseParser(order);
	}

	public TransactionLookupParser newTicketHandler() {
		return new TransactionLookupParser();
	}

	public UniversalSearchParser newOrderHandler() {
		// Reached through getItemW, which therefore yields a cache-backed UniversalSearchParser.
		return new UniversalSearchParser(source);
	}

	public VideoLookupParser newPaymentHandler() {
		return new VideoLookupParser();
	}

	public MyMoviesParser newReceiptHandler() {
		return new MyMoviesParser();
	}

	public MyMoviesUpdateParser newFeedbackHandler() {
		return new MyMoviesUpdateParser();
	}

	public LoyaltyCardParser newSearchHandler() {
		return new LoyaltyCardParser();
	}

	public FavoriteTheatersUpdateParser newLocationHandler() {
		return new FavoriteTheatersUpdateParser();
	}

	public BulkDataParser newDetailHandler() {
		// Reached through getPanelB, which therefore yields a cache-backed BulkDataParser.
		return new BulkDataParser(source);
	}

	public LoyaltyParser newFavoriteHandler() {
		return new LoyaltyParser();
	}

	@Override
	public RequestContext getPanelD() {
		// getPanelD through getPanelJ construct their parsers inline rather than through a public
		// creator, so overriding a creator method cannot change what they return. None of these
		// parsers receives the cache.
		return new VideoCollectionParser();
	}

	@Override
	public RequestContext getPanelE() {
		return new VisaSignatureParser();
	}

	@Override
	public RequestContext getPanelF() {
		return new CustomerAccountErrorParser();
	}

	@Override
	public RequestContext getPanelG() {
		return new FanAlertSignupParser();
	}

	@Override
	public RequestContext getPanelH() {
		return new PersonParser();
	}

	@Override
	public RequestContext getPanelI() {
		return new CvvRequiredParser();
	}

	@Override
	public RequestContext getPanelJ() {
		return new UpdatedParser();
	}

}
