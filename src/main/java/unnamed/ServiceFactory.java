/*
 * Implements AgentFactory by constructing a new agent on every call from the URL builder and
 * response factory the caller passes in, so no two callers share an agent or its per-call fields.
 * Every one of its twenty-five methods returns a non-null agent, unlike ReducedServiceFactory, so
 * callers get a usable agent of each kind. The factory holds no state, and its methods may be
 * called in any order. createSettings takes no arguments and builds a CurrentLocationAgent.
 * createLocationNameAgent uses the two-argument GoogleLocationNameServiceAgent constructor.
 */
package unnamed;

/**
 * 
 * Creates the real service agents for accessing services.
 * 
 * 
 */
public class ServiceFactory implements AgentFactory {

	// Override core agent creation methods

	@Override
	public FanAlertsServiceAgent createPurchaseAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns a real FanAlertsServiceAgent, where ReducedServiceFactory returns null.
		return new FanAlertsServiceAgent(urlBuilder, responseFactory);
	}

	// App specific content agents.

	@Override
	public MovieListServiceAgent createMovieListAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new MovieListServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public MovieDetailServiceAgent createMovieDetailAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new MovieDetailServiceAgent(urlBuilder,
				responseFactory);
	}

	@Override
	public FlickTweetServiceAgent createShowtimeAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new FlickTweetServiceAgent(urlBuilder,
				responseFactory);
	}

	@Override
	public VideoServiceAgent createReservationAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		// VideoServiceAgent stores the movie and video in a new result, then picks the request
		// builder by the WiFi flag.
		return new VideoServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public SearchServiceAgent createGiftCardAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// The SearchServiceAgent built here requires a non-null listener on search. It answers
		// with a ShowtimeFilter holding movie, theater and performer lists, or an error when the
		// response is null.
		return new SearchServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public BulkDataServiceAgent createSessionAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns a real BulkDataServiceAgent, where the reduced factory returns null.
		return new BulkDataServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public RewardsAccountAgent createAccountAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Each RewardsAccountAgent replaces its profile and listener on every request, and each
		// response listener keeps the pair from its own call.
		return new RewardsAccountAgent(urlBuilder, responseFactory);
	}

	@Override
	public RewardsCardAgent createCouponAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// RewardsCardAgent uses one of four response listeners depending on which request was
		// started.
		return new RewardsCardAgent(urlBuilder, responseFactory);
	}

	@Override
	public VideoCollectionServiceAgent createFeedAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		// VideoCollectionServiceAgent replaces its collections and listener on each fetch, and a
		// fresh instance keeps these apart between callers.
		return new VideoCollectionServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public PerformanceListServiceAgent2 createOrderAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new PerformanceListServiceAgent2(urlBuilder, responseFactory);
	}

	@Override
	public GcmServiceAgent createGcmAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns a real GcmServiceAgent, where the reduced factory returns null.
		return new GcmServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public InstallReferrerAgent2 createInstallReferrerAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new InstallReferrerAgent2(urlBuilder, responseFactory);
	}

	@Override
	public MyMoviesServiceAgent createMyMoviesAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new MyMoviesServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public FanMailServiceAgent createFanMailAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new FanMailServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public TheaterServiceAgent createTheaterAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		// TheaterServiceAgent passes itself as both agent and source to its response listener, so
		// results arrive with this agent as their source.
		return new TheaterServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public GoogleLocationNameServiceAgent createLocationNameAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new GoogleLocationNameServiceAgent(urlBuilder,
				responseFactory);
	}

	@Override
	public OrderServiceAgent createProfileAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new OrderServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public CurrentLocationAgent createSettings() {
		return new CurrentLocationAgent();
	}

	@Override
	public CustomerServiceAgent createCustomerAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new CustomerServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public FanReviewHistoryServiceAgent createFanReviewHistoryAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new FanReviewHistoryServiceAgent(urlBuilder,
				responseFactory);
	}

	@Override
	public OrderHistoryServiceAgent createOrderHistoryAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new OrderHistoryServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public PerformerServiceAgent createPromoAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		return new PerformerServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public MobileTicketServiceAgent createMobileTicketAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new MobileTicketServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public FavoriteTheaterServiceAgent createNotificationAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns a real FavoriteTheaterServiceAgent, where the reduced factory returns null.
		return new FavoriteTheaterServiceAgent(urlBuilder, responseFactory);
	}

}
