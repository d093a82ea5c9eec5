/*
 * Each member takes no arguments and returns one default value. Most return strings, while
 * getIntSettingDefault, getFanReviewsPageSizeDefault and getAltIntSettingDefault return ints and
 * isBlockDatesDownloadDefault returns a boolean. Every implementing class must supply every
 * member, so a setting added here has to be added to each of them as well.
 */
package unnamed;

/**
 * The defaults that AppConfig falls back on when no override is stored: URL templates, form
 * pages and settings of one app variant (ApiUrlConfig, MovieServiceEndpoints, CinemaChainConfig).
 */
public interface ApiConfig {
    int getIntSettingDefault();
    String getContentListsDefault();
    String getMovieDetailDefault();
    String getMovieFanReviewsSortDefault();
    String getMovieFanReviewsDefault();
    String getMovieSearchDefault();
    String getMovieTrailerDefault();
    String getMoviesByLatLonDefault();
    String getMoviesByPostalCodeDefault();
    String getPerformancesByMovieLatLonDefault();
    String getPerformancesByTheaterDefault();
    String getPerformancesByLatLonDefault();
    String getPerformancesByMoviePostalCodeDefault();
    String getTheatersByLatLonDefault();
    String getTheatersByPostalCodeDefault();
    String getVideoLookupWifiDefault();
    String getVideoLookupDefault();
    String getFrdiFiveDefault();
    String getPerformancesByPostalCodeDefault();
    String getPerformancesByTheaterListDefault();
    String getLoyaltyCardDefault();
    String getUniversalSearchDefault();
    /**
     * Three separate purchase user-data defaults, A, B and C, each its own member.
     */
    String getPurchaseUserDataUrlADefault();
    String getPurchaseUserDataUrlBDefault();
    String getPurchaseUserDataUrlCDefault();
    String getPurchaseIntPgDefault();
    String getPurchaseTransactionLookupDefault();
    String getPurchaseFormDefault();
    int getFanReviewsPageSizeDefault();
    boolean isBlockDatesDownloadDefault();
    String getMobileTrackingDefault();
    String getFacebookAppIdDefault();
    String getFacebookActionLinkDefault();
    /**
     * The one member whose name ends in Override rather than Default; its signature matches the
     * others.
     */
    String getPartnerLinksOverride();
    int getAltIntSettingDefault();
    String getFanAlertSignUpDefault();
    String getRegisterForFanMailDefault();
    String getFavoriteTheatersDefault();
    String getFavoriteTheatersUpdateDefault();
    String getBlockDatesDefault();
    String getPerformerDefault();
    String getVideoCollectionDefault();
    String getMovieListDefault();
    String getDeviceTargetTypeDefault();
    String getPurchaseJumpDefault();
}
