/*
 * Declares the creation methods through which callers obtain web-service agents, one per agent
 * type. Every method except createSettings takes the same pair: a UrlBuilderContract that builds
 * the request and a ResponseFactory that parses the reply. The implementation hands both to the
 * agent it returns. DefaultAgentFactory implements all of them with plain constructors, and
 * ConfiguredAgentFactory replaces three of those with configured variants.
 */
package unnamed;

public interface AgentFactory {

    MovieListServiceAgent createMovieListAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    /**
     * The only method with no URL builder or parser factory, so the agent it returns gets nothing
     * from the caller.
     */
    CurrentLocationAgent createSettings();

    TheaterServiceAgent createTheaterAgent(
            UrlBuilderContract urlBuilder,
            ResponseFactory parserFactory
    );

    /**
     * Declared to return PerformanceListServiceAgent2 so that an implementation may hand back a
     * subtype; ConfiguredAgentFactory returns a PerformanceListServiceAgent here.
     */
    PerformanceListServiceAgent2 createOrderAgent(
            UrlBuilderContract urlBuilder,
            ResponseFactory parserFactory
    );



    FanAlertsServiceAgent createPurchaseAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    MovieDetailServiceAgent createMovieDetailAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    FlickTweetServiceAgent createShowtimeAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    VideoServiceAgent createReservationAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    FanReviewHistoryServiceAgent createFanReviewHistoryAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);


    MobileTicketServiceAgent createMobileTicketAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);


    GoogleLocationNameServiceAgent createLocationNameAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    CustomerServiceAgent createCustomerAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    InstallReferrerAgent2 createInstallReferrerAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    OrderServiceAgent createProfileAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    OrderHistoryServiceAgent createOrderHistoryAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    RewardsCardAgent createCouponAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    SearchServiceAgent createGiftCardAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    MyMoviesServiceAgent createMyMoviesAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    FanMailServiceAgent createFanMailAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    FavoriteTheaterServiceAgent createNotificationAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    RewardsAccountAgent createAccountAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    PerformerServiceAgent createPromoAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);

    VideoCollectionServiceAgent createFeedAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory);


    /**
     * The parameters timStamp and address play the same roles as urlBuilder and parserFactory in
     * the other methods; only the names differ.
     */
    BulkDataServiceAgent createSessionAgent(UrlBuilderContract timStamp, ResponseFactory address);

    GcmServiceAgent createGcmAgent(UrlBuilderContract endpoint, ResponseFactory parserFactory);

}
