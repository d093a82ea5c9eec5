/*
 * Declares builders that turn app objects, ids, strings or coordinates into a WebRequest. Every
 * method returns a WebRequest and takes exactly one ResponseFactory, in last place except in
 * buildTrailerUrlWithFlag. The contract fixes no URL format. TheaterApiUrlBuilder overrides three
 * methods with these signatures: it fills AppConfig templates with String.format and passes a
 * value from the factory into each request it builds.
 */
package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;

/**
 * Provides a common interface for url builders.
 */
public interface UrlBuilderContract {
    /**
     * Takes raw coordinates as doubles, unlike the variants that read them from a
     * BrabelioLocation.
     */
    WebRequest buildNearbyTheatersUrl(double latitude, double longitude, final ResponseFactory responseFactory);

    WebRequest buildMovieUrlForIndex(Customer customer, int movieIndex, ResponseFactory responseFactory);

    WebRequest buildMovieShowtimesUrl(Customer customer, Movie2 theater, Review date, Context context, ResponseFactory responseFactory);

    WebRequest buildMovieDetailsUrl(Customer customer, ResponseFactory responseFactory);

    WebRequest buildMovieShowtimesByLocationUrl(Customer customer, String locationId, BrabelioLocation businessDate, ResponseFactory responseFactory);

    WebRequest buildMovieShowtimesByDateUrl(Customer customer, String locationId, Movie2 businessDate, ResponseFactory responseFactory);


    WebRequest buildMovieSearchUrl(Customer customer, String characters, ResponseFactory responseFactory);

    WebRequest buildMovieFilteredUrl(Customer customer, String criteria, List parent, ResponseFactory responseFactory);

    WebRequest buildMovieTheatersUrl(Customer customer, List businessDate, ResponseFactory responseFactory);

    WebRequest buildLocationDateUrl(BrabelioLocation locationId, Movie2 businessDate, final ResponseFactory responseFactory);

    /**
     * The implementation reads latitude and longitude directly from the BrabelioLocation, so a null
     * location throws.
     */
    WebRequest buildLocationUrl(BrabelioLocation medium, final ResponseFactory responseFactory);

    /**
     * As with buildLocationUrl, TheaterApiUrlBuilder's version reads the coordinates straight from
     * the location, so a null location throws.
     */
    WebRequest buildLocationListUrl(BrabelioLocation medium, boolean mapView, ResponseFactory responseFactory);

    WebRequest buildDateUrl(Movie2 businessDate, int size, ResponseFactory responseFactory);

    WebRequest buildDateFilteredUrl(Movie2 selectedList, int selectedCriteria, String selectedSort, String pageIndex, String pageSize, String locationId, final ResponseFactory responseFactory);

    WebRequest buildDateOnlyUrl(Movie2 businessDate, ResponseFactory responseFactory);

    WebRequest buildTheaterPagedUrl(Order businessDate, int pageIndex, int pageSize, ResponseFactory responseFactory);

    WebRequest buildTheaterUrl(Order movieStruc, ResponseFactory responseFactory);

    WebRequest buildReviewUrl(UserProfile param, ResponseFactory responseFactory);

    WebRequest buildTrailerUrl(RegalUser selectedItem, ResponseFactory responseFactory);

    /**
     * The only method whose ResponseFactory is not the last parameter; the boolean comes after it.
     */
    WebRequest buildTrailerUrlWithFlag(RegalUser selectedItem, ResponseFactory responseFactory, boolean something);


    WebRequest buildNewsUrl(Reward adapter, ResponseFactory responseFactory);

    WebRequest buildArticleDateUrl(VideoContent order, Movie2 selectedDate, ResponseFactory responseFactory);

    WebRequest buildShowtimeUrl(PerformanceList content, ResponseFactory responseFactory);

    WebRequest buildContentUrl(FeaturedShowtimeList featuredShowtimeList, ResponseFactory responseFactory);


    /**
     * buildDefaultUrl and buildSummaryUrl take nothing but the factory.
     */
    WebRequest buildDefaultUrl(ResponseFactory param);

    WebRequest buildStringQueryUrl(String movieDate, int pageIndex, int criteria, String sortColumn, float var, ResponseFactory param);

    WebRequest buildIdUrl(String theaterId, int theaterPage, ResponseFactory param);

    WebRequest buildSlugUrl(String theaterId, ResponseFactory param);

    /**
     * Takes two strings, two ints, a string, a float and another string before the factory. The
     * two ints sit together, as do several strings, so the argument order must be checked at each
     * call.
     */
    WebRequest buildComplexSearchUrl(String theaterName, String theaterAddress, int theaterPage, int theaterPageSize, String theaterSortColumn, float theaterFilter, String showtimesDate, ResponseFactory param);

    WebRequest buildLocationSearchUrl(String movieSlug, String movieId, BrabelioLocation startDate, Movie2 endDate, boolean limit, ResponseFactory param);

    WebRequest buildPairUrl(String theaterId, String movieCharacters, ResponseFactory param);

    WebRequest buildTripleUrl(String theaterId, String theaterDate, String movieId, ResponseFactory param);

    WebRequest buildQuadUrl(String theaterID, String goldClubAnnualFeeAmount, String goldClubAnnualFeeCurrency, String goldClubAnnualFeeItemDescription, ResponseFactory param);

    /**
     * Takes five strings, an int, a BrabelioLocation and two booleans before the factory. The two
     * booleans sit next to each other, so swapping them still compiles.
     */
    WebRequest buildFullSearchUrl(String packageName, String pageIndex, String pageSize, String selectedGenres, String query, int selectedZipcode, BrabelioLocation selectedSort, boolean selectedRange, boolean isCurved, ResponseFactory param);

    /**
     * Takes ten strings before the factory, so at a call site only the argument order tells them
     * apart.
     */
    WebRequest buildExtendedSearchUrl(String format, String windowWidth, String orientation, String licensedFeatures, String countryId, String countryCharacters, String regionId, String windowHeight, String bufferSize, String buildId, ResponseFactory accountId);

    WebRequest buildDateLocationUrl(Date notesString, BrabelioLocation notesId, ResponseFactory videoContent);

    /**
     * Two doubles in a row, so the compiler cannot catch them being passed in the wrong order.
     */
    WebRequest buildCoordinatesUrl(double videoId, double station, ResponseFactory enabledDeals);

    WebRequest buildMovieSummaryUrl(Customer videoTitle, ResponseFactory stationId);

    WebRequest buildMovieDateUrl(Customer thumbnailWidth, String thumbnailHeight, Movie2 imageUrl, ResponseFactory enabled2D);

    WebRequest buildTheaterSummaryUrl(Order detailUrl, ResponseFactory stationId);

    WebRequest buildArticleSummaryUrl(VideoContent videoTitle, Movie2 stationId, ResponseFactory enabled2D);

    /**
     * TheaterApiUrlBuilder returns null for a null list instead of throwing, and uses fixed
     * coordinates when the list's location is unset.
     */
    WebRequest buildShowtimeSummaryUrl(PerformanceList something, ResponseFactory contentUrl);

    WebRequest buildSummaryUrl(ResponseFactory deviceIdVersion);

    WebRequest buildNamedUrl(String requestId, ResponseFactory deviceId);

    WebRequest buildFourPartUrl(String defaultString, String unlockWithTagUrl, String configDefaultsUrl, String beaconTableVersion, ResponseFactory appVersion);

    /**
     * buildMovieShareUrl, buildShowtimeShareUrl and buildStringShareUrl differ only in the type of
     * their first argument: a Customer, a PerformanceList or a String.
     */
    WebRequest buildMovieShareUrl(Customer movieTitle, ResponseFactory scheduledDeals);

    WebRequest buildShowtimeShareUrl(PerformanceList something, ResponseFactory mCrowd);

    WebRequest buildStringShareUrl(String mid, ResponseFactory mCrowd);

    /**
     * The reviews builders take a Customer here or a String in buildStringReviewsUrl, and the
     * trailers pair below splits the same way.
     */
    WebRequest buildMovieReviewsUrl(Customer movieId, ResponseFactory mCrowd);

    WebRequest buildShowtimeTicketsUrl(PerformanceList something, ResponseFactory mCrowds);

    WebRequest buildStringReviewsUrl(String movieId, ResponseFactory crowd);

    WebRequest buildMovieTrailersUrl(Customer movieTitle, ResponseFactory mCrowd);

    WebRequest buildStringTrailersUrl(String movieId, ResponseFactory crowd);

    /**
     * For photos only a String form is declared, with no Customer counterpart.
     */
    WebRequest buildStringPhotosUrl(String movieId, ResponseFactory crowd);
}
