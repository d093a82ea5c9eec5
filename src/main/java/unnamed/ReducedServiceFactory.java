/*
 * Implements AgentFactory by building a fresh agent from the caller's URL builder and response
 * factory for eighteen of its twenty-five methods, and returning null for the other seven. The
 * factory keeps no state, so repeated calls never share an agent. This matters because agents such
 * as RewardsAccountAgent, RewardsCardAgent and VideoCollectionServiceAgent keep the listener and
 * result of their latest call in fields. Code given this factory must check each agent for null
 * before calling it. createSettings takes no arguments and always builds a CurrentLocationAgent.
 */
package unnamed;

/**
 * 
 * Creates the real service agents for accessing services.
 * 
 * 
 */
public class ReducedServiceFactory implements AgentFactory {

	// Override core agent creation methods

	@Override
	public FanAlertsServiceAgent createPurchaseAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns null instead of a FanAlertsServiceAgent, so callers get no purchase agent from
		// this factory.
		return null;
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
		// Each VideoServiceAgent chooses between two request builders by the WiFi flag given to
		// fetchVideoUrl.
		return new VideoServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public SearchServiceAgent createGiftCardAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns null, so the SearchServiceAgent whose search call fills movies, theaters and
		// performers is not available here.
		return null;
	}

	@Override
	public BulkDataServiceAgent createSessionAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns null; no BulkDataServiceAgent is built by this factory.
		return null;
	}

	@Override
	public RewardsAccountAgent createAccountAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// A new RewardsAccountAgent per call gives each caller its own profile and listener
		// fields, which login, fetchAccount and changePassword replace on every request.
		return new RewardsAccountAgent(urlBuilder, responseFactory);
	}

	@Override
	public RewardsCardAgent createCouponAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns a new RewardsCardAgent, which replaces its result and listener fields on every
		// login, redeem, fetch or update call.
		return new RewardsCardAgent(urlBuilder, responseFactory);
	}

	@Override
	public VideoCollectionServiceAgent createFeedAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		// A new instance per call keeps the collections and listener fields, replaced on each
		// fetch, local to this caller.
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
		// Returns null; no GcmServiceAgent is built here.
		return null;
	}

	@Override
	public InstallReferrerAgent2 createInstallReferrerAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new InstallReferrerAgent2(urlBuilder, responseFactory);
	}

	@Override
	public MyMoviesServiceAgent createMyMoviesAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns null; no MyMoviesServiceAgent is built here.
		return null;
	}

	@Override
	public FanMailServiceAgent createFanMailAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		// Returns null; no FanMailServiceAgent is built here.
		return null;
	}

	@Override
	public TheaterServiceAgent createTheaterAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		return new TheaterServiceAgent(urlBuilder, responseFactory);
	}

	@Override
	public GoogleLocationNameServiceAgent createLocationNameAgent(
			UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
		// Passes a third argument, false, to the GoogleLocationNameServiceAgent constructor, where
		// ServiceFactory uses the two-argument form.
		return new GoogleLocationNameServiceAgent(urlBuilder,
				responseFactory, false);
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
		// Returns null; no FavoriteTheaterServiceAgent is built by this factory.
		return null;
	}

}
