/*
 * Implements every AgentFactory method by constructing a new agent of the declared type and
 * passing the caller's URL builder and parser factory straight through, or nothing for
 * createSettings. No instance is cached, so each call yields a separate agent. That matters
 * because agents such as MovieListServiceAgent and MovieDetailServiceAgent keep the listener and
 * result holder of their latest fetch in fields that each fetch replaces, so callers that need two
 * fetches in flight at once should ask for two agents.
 */
package unnamed;

public class DefaultAgentFactory implements AgentFactory {

    /**
     * Several methods here build an agent whose type does not follow the method name: purchase
     * gives FanAlertsServiceAgent, showtime FlickTweetServiceAgent, reservation VideoServiceAgent,
     * profile OrderServiceAgent, coupon RewardsCardAgent, gift card SearchServiceAgent,
     * notification FavoriteTheaterServiceAgent, promo PerformerServiceAgent and feed
     * VideoCollectionServiceAgent.
     */
    @Override
    public FanAlertsServiceAgent createPurchaseAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new FanAlertsServiceAgent(urlBuilder, parserFactory);
    }

    /**
     * ConfiguredAgentFactory overrides this method, createTheaterAgent and createOrderAgent to
     * return NearLocationListAgent, NearLocationTheaterAgent and PerformanceListServiceAgent, each
     * built with its DataManager; the versions here take no configuration.
     */
    @Override
    public MovieListServiceAgent createMovieListAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new MovieListServiceAgent(urlBuilder, parserFactory);
    }

    /**
     * The returned agent serves loadMovieDetail, loadMovieReviews, postMovieReview and
     * postFanReview, and each of these starts a fresh ReferenceBundle on that same instance.
     */
    @Override
    public MovieDetailServiceAgent createMovieDetailAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new MovieDetailServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public FlickTweetServiceAgent createShowtimeAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new FlickTweetServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public VideoServiceAgent createReservationAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new VideoServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public FanReviewHistoryServiceAgent createFanReviewHistoryAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new FanReviewHistoryServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public PerformanceListServiceAgent2 createOrderAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new PerformanceListServiceAgent2(urlBuilder, parserFactory);
    }

    /**
     * Each MobileTicketServiceAgent fetch gives its response listener the current listener and
     * details when that listener is constructed, so replies to earlier fetches on the same agent
     * still reach their own caller.
     */
    @Override
    public MobileTicketServiceAgent createMobileTicketAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new MobileTicketServiceAgent(urlBuilder, parserFactory);
    }

    /**
     * Uses the no-argument constructor, so the location agent gets no URL builder or parser
     * factory.
     */
    @Override
    public CurrentLocationAgent createSettings() {
        return new CurrentLocationAgent();
    }

    @Override
    public TheaterServiceAgent createTheaterAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new TheaterServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public GoogleLocationNameServiceAgent createLocationNameAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new GoogleLocationNameServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public CustomerServiceAgent createCustomerAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new CustomerServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public InstallReferrerAgent2 createInstallReferrerAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new InstallReferrerAgent2(urlBuilder, parserFactory);
    }

    @Override
    public OrderServiceAgent createProfileAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new OrderServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public OrderHistoryServiceAgent createOrderHistoryAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new OrderHistoryServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public RewardsCardAgent createCouponAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new RewardsCardAgent(urlBuilder, parserFactory);
    }

    @Override
    public SearchServiceAgent createGiftCardAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new SearchServiceAgent(urlBuilder, parserFactory);
    }

    /**
     * MyMoviesServiceAgent loads and updates ratings through one instance, and each request
     * replaces its DataBundle and listener.
     */
    @Override
    public MyMoviesServiceAgent createMyMoviesAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new MyMoviesServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public FanMailServiceAgent createFanMailAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new FanMailServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public FavoriteTheaterServiceAgent createNotificationAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new FavoriteTheaterServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public RewardsAccountAgent createAccountAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new RewardsAccountAgent(urlBuilder, parserFactory);
    }

    @Override
    public PerformerServiceAgent createPromoAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new PerformerServiceAgent(urlBuilder, parserFactory);
    }

    @Override
    public VideoCollectionServiceAgent createFeedAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new VideoCollectionServiceAgent(urlBuilder, parserFactory);
    }


    /**
     * timStamp is passed as the URL builder and address as the parser factory, in that order.
     */
    @Override
    public BulkDataServiceAgent createSessionAgent(UrlBuilderContract timStamp, ResponseFactory address) {
        return new BulkDataServiceAgent(timStamp, address);
    }

    @Override
    public GcmServiceAgent createGcmAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        return new GcmServiceAgent(urlBuilder, parserFactory);
    }
}
