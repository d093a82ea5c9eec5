/*
 * Builds the web requests for the app's remote calls: each method fills in either a URL template
 * from AppConfig or a fixed endpoint plus named parameters, and hands back a WebRequest paired
 * with a response item from the ResponseFactory. Template-based calls format their values into the
 * URL, pass it through encodeUrl and then newRequest, which takes the URL as given.
 * Endpoint-plus-parameter calls go through newRequestFor, which encodes the URL itself and, on
 * pre-Honeycomb devices for one fixed URL prefix, builds a DigestHttpRequest instead. The class
 * keeps no instance state beyond two constants, so its methods can be called in any order and from
 * any caller. Several builders return null rather than a request when their input object or one of
 * its nested parts is missing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;


/**
 * Implements every request builder of UrlBuilderContract; subclasses can change how requests are
 * created by overriding the two protected factory methods, since most builders route through them.
 */
public class UrlBuilder implements UrlBuilderContract {

    /**
     * Used only as the fallback movie id in the two video lookup builders when the movie has no
     * id.
     */
    private final static String DEFAULT_ZIP = "85921";
    /**
     * Log tag passed to the Log2.info calls that print each formatted URL before it is encoded.
     */
    private final static String TAG = "UrlBuilder";


    /**
     * Percent-escapes every character outside the kept set (letters, digits and / : ? & = - . *).
     * A space (0x20) becomes "%20" and '%' becomes "%25", so input that is already encoded changes
     * again. Hex digits come out lowercase, one escape per UTF-8 byte: U+20AC becomes "%e2%82%ac".
     * A null url gives "" and only logs.
     */
    public static String encodeUrl(String url) {

        StringBuilder sb = new StringBuilder("");

        if (url != null) {
            for (int i = 0; i < url.length(); i++) {

                char c = url.charAt(i);

                if (c == '/'
                        || c == ':'
                        || c == '?'
                        || c == '&'
                        || c == '='
                        || c == '-'
                        || c == '.'
                        || c == '*'
                        || c == '-'
                        || (c >= '0' && c <= '9')
                        || (c >= 'A' && c <= 'Z')
                        || (c >= 'a' && c <= 'z')) {
                    sb.append(c);
                } else {
                    // Reads a full code point instead of a single char, so a character outside the
                    // Basic Multilingual Plane, stored as a surrogate pair, is encoded as one
                    // four-byte UTF-8 sequence rather than as two broken halves.
                    int cp = url.codePointAt(i);
                    // Skips the low surrogate that was just consumed: for a code point made of two
                    // chars, charCount is 2 and i moves one extra step, and the loop's own i++
                    // then lands on the next character. For a single-char code point this adds 0.
                    i += Character.charCount(cp) - 1;
                    // Turns the code point back into a String so getBytes yields its UTF-8 bytes;
                    // each byte then gets its own percent escape.
                    for (byte b : new String(Character.toChars(cp)).getBytes(Charset.forName("UTF-8"))) {
                        // Masks the signed byte to 0..255: the first byte of U+20AC is -30 as a
                        // Java byte, and without the mask toHexString would print "ffffffe2"
                        // instead of "e2".
                        int v = b & 0xff;
                        sb.append('%');
                        // Pads bytes up to 0x0f to two hex digits, so a tab (0x09) becomes "%09"
                        // rather than "%9".
                        if (v <= 0x0f) {
                            sb.append('0');
                        }
                        sb.append(Integer.toHexString(v));
                    }
                }
            }
        } else {
            // With a null input, the builder stays empty, so callers receive "" and no exception
            // is thrown.
            Log2.info("URL NULL!");
        }

        return sb.toString();
    }


    /**
     * True only on devices older than Honeycomb and only for URLs with one fixed prefix;
     * newRequestFor uses this to choose the digest-authenticated request type.
     */
    private static boolean isFrdiUrl(String url) {
        return !DeviceHelper2.isHoneycombOrLater() && url.startsWith("http://www.tickets.example/frdi2/");
    }


    /**
     * Creates the request from a URL that callers have already encoded or signed; it only logs the
     * URL at debug level and does not touch it.
     */
    protected WebRequest newRequest(String url, UrlParameters params, RequestContext context) {

        Log2.debug("url=" + url);

        return new WebRequest(url, params, context);
    }


    /**
     * Encodes the raw URL itself, so callers must pass it unencoded: encodeUrl escapes '%' as
     * "%25", which means a URL that is already encoded and contains escapes would be escaped a
     * second time.
     */
    protected WebRequest newRequestFor(String url, UrlParameters params, RequestContext context) {

        WebRequest request;

        // The prefix check runs on the raw URL before encoding; since ':' '/' '.' and letters are
        // kept by encodeUrl, the prefix itself is unchanged by encoding anyway.
        if (isFrdiUrl(url)) {
            request = new DigestHttpRequest(encodeUrl(url), params, context);
        } else {
            request = new WebRequest(encodeUrl(url), params, context);
        }

        return request;
    }


    /**
     * Formats the geocode into the geocode URL template and signs it through normalizeUrl; the
     * signed result is passed on without being encoded again.
     */
    @Override
    public WebRequest buildSlugUrl(String geocode, ResponseFactory factory) {

        UrlParameters up = new UrlParameters();

        String url = normalizeUrl(String.format(AppConfig.getGeocodeUrl(), geocode));

        return newRequest(url, up, factory.getItemG());
    }


    /**
     * Same signing path as the geocode builder, with latitude and longitude formatted into the
     * reverse geocode template in that order.
     */
    @Override
    public WebRequest buildNearbyTheatersUrl(double latitude, double longitude, ResponseFactory factory) {

        UrlParameters up = new UrlParameters();

        String url = normalizeUrl(String.format(AppConfig.getReverseGeocodeUrl(), latitude, longitude));

        return newRequest(url, up, factory.getItemH());
    }


    /**
     * Encodes the URL, parses it, has MapsUrlSigner sign its path and query, and rebuilds the
     * result as protocol, "://", host and the signed path-and-query string. The signature is
     * computed over the encoded form, so the returned URL must not be encoded again.
     */
    private String normalizeUrl(String url) {

        URL baseUrl = null;
        MapsUrlSigner urlSigner = null;
        String signedStringUrl = null;

        try {
            baseUrl = new URL(encodeUrl(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        urlSigner = new MapsUrlSigner();
        signedStringUrl = urlSigner.signUrl(baseUrl.getPath(), baseUrl.getQuery());
        return baseUrl.getProtocol() + "://" + baseUrl.getHost() + signedStringUrl;
    }


    /**
     * Fixed URL with no parameters; it is encoded once here and passed to newRequest unchanged.
     */
    @Override
    public WebRequest buildDefaultUrl(ResponseFactory factory) {

        UrlParameters up = new UrlParameters();

        String url = encodeUrl(AppConfig.getContentListsUrl());

        return newRequest(url, up, factory.getItemM());
    }


    @Override
    public WebRequest buildSummaryUrl(ResponseFactory factory) {

        UrlParameters up = new UrlParameters();

        String url = encodeUrl(AppConfig.getFrdiFiveUrl());

        return newRequest(url, up, factory.getItemC());
    }


    /**
     * The movie id is formatted into the template before encoding, so any character in the id that
     * falls outside the kept set is percent-escaped together with the rest of the URL.
     */
    @Override
    public WebRequest buildDateOnlyUrl(Movie2 movie, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getFlickTweetsUrl(), movie.getMovieId());

        Log2.info(TAG, String.format("FRDI movie-tweet: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemF());
    }


    /**
     * Template arguments are positional: the query text, the page number and the configured page
     * size, in that order. The query is not escaped before formatting, so a query containing '&'
     * or '=' keeps those characters, because encodeUrl leaves them untouched.
     */
    @Override
    public WebRequest buildIdUrl(String query, int page, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getMovieSearchUrl(), query, page, AppConfig.getMovieSearchPageSize());

        Log2.info(TAG, String.format("FRDI movie-title-search: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemN());
    }


    /**
     * The query text is inserted unescaped and then the whole URL is encoded, so spaces in the
     * query become "%20".
     */
    @Override
    public WebRequest buildNamedUrl(String query, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getUniversalSearchUrl(), query);

        Log2.info(TAG, String.format("FRDI universal-search: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemW());
    }


    @Override
    public WebRequest buildLocationListUrl(BrabelioLocation loc, boolean updateLocation, ResponseFactory factory) {

        // A local formatter per call, so no SimpleDateFormat state is shared between threads; the
        // "yyyy-MM-dd" pattern pads month and day to two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        UrlParameters p = new UrlParameters();

        String url;
        // with a city name the radius is left empty
        if (loc.getCity() != null && loc.getCity().trim().length() > 0) {
            // Eight positional arguments: sort order, next Monday's date, latitude, longitude,
            // trimmed city, radius and two empty trailing values.
            url = String.format(AppConfig.getMoviesByLatLonUrl(),
                    "releasedatedescending",
                    format.format(DateUtil.getNextMonday()),
                    loc.getLatitude(),
                    loc.getLongitude(),
                    GeneralUtils.trimToEmpty(loc.getCity()),
                    "",
                    "",
                    "");
        } else {
            // trimToEmpty turns a null city into "", so the template still receives a string in
            // that position.
            url = String.format(AppConfig.getMoviesByLatLonUrl(),
                    "releasedatedescending",
                    format.format(DateUtil.getNextMonday()),
                    loc.getLatitude(),
                    loc.getLongitude(),
                    GeneralUtils.trimToEmpty(loc.getCity()), //city can be null
                    loc.getSpeed(),
                    "",
                    "");
        }

        Log2.info(TAG, String.format("FRDI movies-near-location: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemO());
    }


    /**
     * Unlike buildLocationListUrl, this builder formats the coordinates itself with four decimals
     * before they reach the template.
     */
    @Override
    public WebRequest buildLocationDateUrl(BrabelioLocation loc, Movie2 movie, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        // When the location is unset, fixed fallback coordinates are used in place of the
        // location's own values.
        boolean locationUnknown = GeneralUtils.isUnsetLocation(loc);
        final int pageSize = AppConfig.getFanReviewsPageSize();

        // Locale.US keeps '.' as the decimal separator on any device locale; "%1.4f" rounds to
        // four decimals, so 40.75 becomes "40.7500".
        String latitude = String.format(Locale.US, "%1.4f", locationUnknown ? -75.2509 : loc.getLatitude());
        String longitude = String.format(Locale.US, "%1.4f", locationUnknown ? -0.071389 : loc.getLongitude());
        String movieId = movie.getMovieId();

        String date = GeneralUtils.formatToday();

        // Arguments are positional and must match the order of the placeholders in
        // getMovieDetailUrl().
        String url = String.format(AppConfig.getMovieDetailUrl(),
                pageSize,
                0,
                0,
                0,
                latitude,
                longitude,
                1,
                movieId,
                date);

        Log2.info(TAG, String.format("FRDI movie-details: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemP());
    }


    /**
     * Uses the configured default postal code and today's date, never a user location; page and
     * page size are the last two template arguments.
     */
    @Override
    public WebRequest buildDateUrl(Movie2 movie, int page, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String movieId = movie.getMovieId();
        String postalCode = AppConfig.getDefaultPostalCode();
        String date = GeneralUtils.formatToday();

        String url = String.format(AppConfig.getMovieFanReviewsUrl(),
                movieId,
                postalCode,
                date,
                page,
                AppConfig.getFanReviewsPageSize());

        Log2.info(TAG, String.format("FRDI movie-fanReviews: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemL());
    }


    /**
     * Same base arguments as buildDateUrl, followed by sort type, sort order, filter type and
     * filter option in that order.
     */
    @Override
    public WebRequest buildDateFilteredUrl(Movie2 movie, int page, String sortType, String sortOrder, String filterType,
            String filterOption, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String movieId = movie.getMovieId();
        String postalCode = AppConfig.getDefaultPostalCode();
        String date = GeneralUtils.formatToday();

        // The literal "None" is mapped to an empty string for both sort type and filter type, so
        // the template receives "" in those positions; any other value is passed through as it is.
        sortType = "None".equals(sortType) ? "" : sortType.toString();
        filterType = "None".equals(filterType) ? "" : filterType.toString();

        String url = String.format(AppConfig.getMovieFanReviewsSortUrl(),
                movieId,
                postalCode,
                date,
                page,
                AppConfig.getFanReviewsPageSize(),
                sortType,
                sortOrder,
                filterType,
                filterOption);

        return newRequest(encodeUrl(url), p, factory.getItemL());
    }


    /**
     * Sends the review as POST-style parameters to a fixed endpoint through newRequestFor, which
     * encodes the URL and may pick the digest request type.
     */
    @Override
    public WebRequest buildMovieShowtimesUrl(Customer customer, Movie2 movie, Review review, Context ctx,
            ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId, ""));
        p.addParam("op", GeneralUtils.defaultIfEmpty("fanreviewupdate", ""));

        Booking siteAccount;
        Booking facebookAccount;

        // Both accounts are looked up by sharing service and may be null; the existing condition
        // below decides whether surrogate identity parameters are added.
        facebookAccount = customer.getAccount(SharingService.Facebook);
        siteAccount = customer.getAccount(SharingService.Brabelio);

        // Surrogate parameters are sent when there is a Facebook account and no site account, or
        // when the site account is inactive while the Facebook account is active.
        if (facebookAccount != null && ((siteAccount == null) || (siteAccount != null && !siteAccount.isActive()
                && facebookAccount.isActive()))) {
            p.addParam("surrogateid", facebookAccount.getCode());
            p.addParam("surrogateAppType", "FacebookConnect");
            // The surrogate email is built by appending a fixed domain to the account code, so it
            // always matches the surrogate id.
            p.addParam("surrogateemail", facebookAccount.getCode() + "@surrogate.example");
        }

        // defaultIfEmpty turns null or empty customer values into "", so every parameter is always
        // present even when the customer has no data for it.
        p.addParam("email", GeneralUtils.defaultIfEmpty(customer.getEmail(), ""));
        p.addParam("password", GeneralUtils.defaultIfEmpty(customer.getPassword(), ""));
        p.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));
        p.addParam("movieid", GeneralUtils.defaultIfEmpty(movie.getMovieId(), ""));
        p.addParam("title", GeneralUtils.defaultIfEmpty(review.getHeadline(), ""));
        p.addParam("body", GeneralUtils.defaultIfEmpty(review.getBody(), ""));

        // either the buzz or the numeric rating is sent, the other one stays empty
        if (review.hasBuzzWithoutRating() == true) {
            p.addParam("rating", "");
            p.addParam("buzz", GeneralUtils.defaultIfEmpty(review.getFanbuzz(), ""));
        } else {
            // The fan rating is converted to a number and then cast to int, which truncates toward
            // zero: a value of 4.9 is sent as "4".
            int rating = (int) Review.fanRatingToNumeric(review.getFanrating());
            p.addParam("rating", GeneralUtils.defaultIfEmpty(Integer.toString(rating), ""));
            p.addParam("buzz", GeneralUtils.defaultIfEmpty("", ""));
        }
        p.addParam("type", "full");
        p.addParam("source", GeneralUtils.defaultIfEmpty(AppConfig.getFanReviewSource(), ""));
        p.addParam("showreview", "true");
        p.addParam("relations", "true");

        return newRequestFor(AppConfig.getFanReviewUpdateUrl(), p, factory.getItemE());
    }


    /**
     * Looks up the customer's review history page by page; the page size comes from the same
     * setting used for fan review lists.
     */
    @Override
    public WebRequest buildMovieUrlForIndex(Customer customer, int page, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "fanreviewhistorylookup");

        Booking siteAccount;
        Booking facebookAccount;

        facebookAccount = customer.getAccount(SharingService.Facebook);
        siteAccount = customer.getAccount(SharingService.Brabelio);

        // Surrogate parameters are added when there is no site account at all, or when the site
        // account is inactive while the other sharing account exists and is active.
        if ((siteAccount == null) || (siteAccount != null && !siteAccount.isActive() && facebookAccount != null
                && facebookAccount.isActive())) {
            p.addParam("surrogateid", facebookAccount.getCode());
            p.addParam("surrogateAppType", "FacebookConnect");
            p.addParam("surrogateemail", facebookAccount.getCode() + "@surrogate.example");
        }


        p.addParam("email", GeneralUtils.defaultIfEmpty(customer.getEmail(), ""));
        p.addParam("password", GeneralUtils.defaultIfEmpty(customer.getPassword(), ""));
        p.addParam("page", String.valueOf(page));
        p.addParam("pagesize", String.valueOf(AppConfig.getFanReviewsPageSize()));
        p.addParam("verbosity", "4");
        // Fixed verbosity and response transform names select the format of the server reply that
        // the response item expects.
        p.addParam("xform", "fanreviewhistorylookupresponse_android_3_0");

        return newRequestFor(AppConfig.getFanReviewHistoryUrl(), p, factory.getItemD());
    }


    /**
     * Uses the Wi-Fi variant of the video lookup template; apart from the template it matches
     * buildArticleSummaryUrl argument for argument.
     */
    @Override
    public WebRequest buildArticleDateUrl(VideoContent query, Movie2 movie, ResponseFactory factory) {

        // An empty or null movie id is replaced by DEFAULT_ZIP, so the template always receives a
        // value in its first position.
        String movieId = GeneralUtils.defaultIfEmpty(movie.getMovieId(), DEFAULT_ZIP);
        UrlParameters p = new UrlParameters();

        // The content type enum is turned into lowercase text before it is formatted into the URL.
        String url = String.format(AppConfig.getVideoLookupUrlWifi(), movieId, query.getSourceId(), query.getProviderId(),
                query.getContentType().toString().toLowerCase());

        return newRequest(encodeUrl(url), p, factory.getItemX());
    }


    @Override
    public WebRequest buildArticleSummaryUrl(VideoContent query, Movie2 movie, ResponseFactory factory) {

        String movieId = GeneralUtils.defaultIfEmpty(movie.getMovieId(), DEFAULT_ZIP);
        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getVideoLookupUrl(), movieId, query.getSourceId(), query.getProviderId(),
                query.getContentType().toString().toLowerCase());

        return newRequest(encodeUrl(url), p, factory.getItemX());
    }


    /**
     * Only the profile id is formatted into the performer template; the factory's panel item
     * handles the response.
     */
    @Override
    public WebRequest buildReviewUrl(UserProfile profile, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        String url = String.format(AppConfig.getPerformerUrl(), profile.getId());

        Log2.info(TAG, String.format("FRDI performer: %s", url));

        return newRequest(encodeUrl(url), p, factory.getPanelH());
    }


    @Override
    public WebRequest buildLocationUrl(BrabelioLocation loc, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        // The radius is a fixed 250.0F and the city is passed as it is; with a null city,
        // String.format writes "null" for a %s placeholder.
        String url = String.format(AppConfig.getTheatersByLatLonUrl(),
                AppConfig.getTheaterListPageSize(),
                loc.getLatitude(),
                loc.getLongitude(),
                250.0F,
                loc.getCity());

        return newRequest(encodeUrl(url), p, factory.getItemT());
    }


    /**
     * Returns null when no performance list is given; otherwise formats the theater id and the
     * list's start date as "yyyy-MM-dd" into the template.
     */
    @Override
    public WebRequest buildShowtimeUrl(PerformanceList performanceList, ResponseFactory factory) {

        WebRequest r = null;

        if (performanceList == null) {
        } else {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            UrlParameters p = new UrlParameters();

            String url = String
                    .format(AppConfig.getPerformancesByTheaterUrl(), performanceList.getTheater().getId(),
                            format.format(performanceList.getStartDate()));

            r = newRequest(encodeUrl(url), p, factory.getItemP());
        }

        return r;
    }


    @Override
    public WebRequest buildShowtimeSummaryUrl(PerformanceList performanceList, ResponseFactory factory) {

        WebRequest request;

        if (performanceList == null) {
            Log2.info("eventsArgs null, returning null");
            request = null;
        } else {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The details location decides between real coordinates and fixed fallback ones, and
            // also sets the radius: 1.0 when the location is unset, otherwise 250.0.
            boolean locationUnknown = GeneralUtils.isUnsetLocation(performanceList.getDetails());
            UrlParameters p = new UrlParameters();

            // Every argument is preformatted as a string: offset "0", the page size as an integer,
            // coordinates and radius with four decimals, so the radius arrives as "250.0000" or
            // "1.0000".
            String url = String.format(AppConfig.getPerformancesByMovieLatLonUrl(),
                    String.format("%d", 0),
                    String.format("%d", AppConfig.getPerformanceListPageSize()),
                    String.format(Locale.US, "%1.4f", locationUnknown ? -75.2509 : performanceList.getDetails().getLatitude()),
                    String
                            .format(Locale.US, "%1.4f", locationUnknown ? -0.071389 : performanceList.getDetails().getLongitude()),
                    String.format(Locale.US, "%1.4f", locationUnknown ? 1.0F : 250.0F),
                    performanceList.getMovie().getMovieId(),
                    format.format(performanceList.getStartDate()));

            request = newRequest(encodeUrl(url), p, factory.getItemP());
        }

        return request;
    }


    /**
     * Formats the start date, the list's query and the movie id into the theater-list template; a
     * null list yields null.
     */
    @Override
    public WebRequest buildShowtimeShareUrl(PerformanceList performanceList, ResponseFactory factory) {

        WebRequest request;

        if (performanceList == null) {
            request = null;
        } else {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            UrlParameters p = new UrlParameters();

            String url = String
                    .format(AppConfig.getPerformancesByTheaterListUrl(), format.format(performanceList.getStartDate()),
                            performanceList.getQuery(), performanceList.getMovie().getMovieId());

            request = newRequest(encodeUrl(url), p, factory.getItemP());
        }

        return request;
    }


    @Override
    public WebRequest buildShowtimeTicketsUrl(PerformanceList performanceList, ResponseFactory factory) {

        WebRequest request;

        if (performanceList == null) {
            request = null;
        } else {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            UrlParameters p = new UrlParameters();

            // The branch depends only on whether the city is null: an empty city still takes the
            // postal code template, and only a null city switches to the latitude/longitude
            // template, which puts the default list limit in the city's position.
            String url = performanceList.getDetails().getCity() != null ?
                    String.format(AppConfig.getPerformancesByPostalCodeUrl(),
                            String.format("%d", AppConfig.getPerformanceListPageSize()),
                            String.format(Locale.US, "%1.4f", performanceList.getDetails().getLatitude()),
                            String.format(Locale.US, "%1.4f", performanceList.getDetails().getLongitude()),
                            performanceList.getDetails().getCity(),
                            format.format(performanceList.getStartDate()),
                            String.format("%d", performanceList.getPeriod())) :

                    String.format(AppConfig.getPerformancesByLatLonUrl(),
                            String.format("%d", AppConfig.getPerformanceListPageSize()),
                            String.format(Locale.US, "%1.4f", performanceList.getDetails().getLatitude()),
                            String.format(Locale.US, "%1.4f", performanceList.getDetails().getLongitude()),
                            String.valueOf(AppConfig.getDefaultListLimit()),
                            format.format(performanceList.getStartDate()),
                            String.format("%d", performanceList.getPeriod()));

            request = newRequest(encodeUrl(url), p, factory.getItemP());
        }

        return request;
    }


    /**
     * Each link of the order to performance to theater and movie chain is checked first, so the
     * getter chain below cannot fail on a missing part; any gap logs an error and returns null.
     */
    @Override
    public WebRequest buildTheaterUrl(Order order, ResponseFactory factory) {
        WebRequest r;

        if (order == null
                || order.getPerformance() == null
                || order.getPerformance().getTheater() == null
                || order.getPerformance().getMovie() == null) {
            Log2.error("UrlBuilder", "object is is null");
            r = null;
        } else {
            UrlParameters p = new UrlParameters();

            // Arguments are theater region, movie id, short date, formatted time and performance
            // id, in that order, matching the availability template.
            r = newRequest(encodeUrl(String.format(
                            AppConfig.getAvailabilityUrl(),
                            order.getPerformance().getTheater().getRegion(),
                            order.getPerformance().getMovie().getMovieId(),
                            GeneralUtils.formatShortDate(order.getPerformance().getDate()),
                            GeneralUtils.formatTime(order.getPerformance().getTime()),
                            order.getPerformance().getPerformanceId())),
                    p,
                    factory.getItemU());
        }

        return r;
    }


    /**
     * Same null checks as buildTheaterUrl; the purchase is sent as parameters from
     * buildPurchaseParams with no extra payers, so claim codes come only from the order itself.
     */
    @Override
    public WebRequest buildTheaterPagedUrl(Order order, int dpiX, int dpiY, ResponseFactory factory) {
        WebRequest r = null;

        if (order == null
                || order.getPerformance() == null
                || order.getPerformance().getTheater() == null
                || order.getPerformance().getMovie() == null) {
            Log2.error("UrlBuilder", "object is is null");
        } else {
            String url = String.format(
                    AppConfig.getConfirmationPurchaseUrl(),
                    order.getPerformance().getTheater().getRegion(),
                    order.getPerformance().getMovie().getMovieId(),
                    order.getPerformance().getPerformanceId());

            // The response item is chosen by the factory from the order itself, not by a fixed
            // getter as in the other builders.
            r = newRequestFor(url, buildPurchaseParams(order, null, dpiX, dpiY), factory.getItemFor(order));
        }

        return r;
    }


    /**
     * Each nested null check logs which part is missing and leaves the result null; the request is
     * built only when order, performance, theater and theater TMS id are all present.
     */
    @Override
    public WebRequest buildTheaterSummaryUrl(Order order, ResponseFactory factory) {

        WebRequest wr = null;

        if (order != null) {
            if (order.getPerformance() != null) {
                if (order.getPerformance().getTheater() != null) {
                    if (order.getPerformance().getTheater().getTmsId() != null) {

                        String url = String.format(AppConfig.getCvvLookupUrl(), order.getPerformance().getTheater().getTmsId());
                        UrlParameters params = new UrlParameters();
                        params.addParam("cctype", order.getCreditCard().getType().toString());
                        params.addParam("ccnum", order.getCreditCard().getNumber());
                        params.addParam("ccyear", order.getCreditCard().getExpiryYear());
                        params.addParam("ccmonth", order.getCreditCard().getExpiryMonth());
                        // "%f" with Locale.US gives six decimals with a '.' separator, so a total
                        // of 12.5 is sent as "12.500000".
                        params.addParam("total", String.format(Locale.US, "%f", order.getTotal()));
                        params.addParam("pid", AppConfig.PartnerId);

                        wr = newRequestFor(url, params, factory.getPanelI());
                    } else {
                        Log2.warn("TMS ID null");
                    }
                } else {
                    Log2.warn("Theater null");
                }
            } else {
                Log2.warn("Performance null");
            }
        } else {
            Log2.warn("Order null");
        }

        return wr;
    }


    /**
     * Customer email and password are sent as given, without defaultIfEmpty, so null values reach
     * UrlParameters unchanged.
     */
    @Override
    public WebRequest buildMovieDetailsUrl(Customer customer, ResponseFactory factory) {

        String url = AppConfig.getCustomerOperationsUrl();

        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "customerauthenticate");
        params.addParam("email", customer.getEmail());
        params.addParam("password", customer.getPassword());

        return newRequestFor(url, params, factory.getItemA());
    }


    /**
     * Looks the customer up by GUID alone at the same customer operations endpoint used for
     * authentication and updates.
     */
    @Override
    public WebRequest buildMovieSummaryUrl(Customer customer, ResponseFactory factory) {

        String url = AppConfig.getCustomerOperationsUrl();

        UrlParameters p = new UrlParameters();
        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "customerlookup");
        p.addParam("customerguid", customer.getGuid());

        return newRequestFor(url, p, factory.getItemB());
    }


    /**
     * Partner id, target and id are formatted into the template in that order; both barcode
     * builders share the same response item.
     */
    @Override
    public WebRequest buildPairUrl(String id, String target, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        String url = String.format(AppConfig.getBarcodeSendUrl(), AppConfig.PartnerId, target, id);

        return newRequest(encodeUrl(url), p, factory.getItemJ());
    }


    @Override
    public WebRequest buildStringShareUrl(String id, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        String url = String.format(AppConfig.getBarcodeLookupUrl(), AppConfig.PartnerId, id);

        return newRequest(encodeUrl(url), p, factory.getItemJ());
    }


    /**
     * Every optional field is added only when it is non-blank, so absent values are left out of
     * the request rather than sent as empty strings.
     */
    @Override
    public WebRequest buildMovieShareUrl(Customer customer, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = AppConfig.getCustomerOperationsUrl();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "customerupdate");
        p.addParam("email", customer.getEmail());
        p.addParam("password", customer.getPassword());

        if (!GeneralUtils.isBlank(customer.getStoredPassword())) {
            // The value from getStoredPassword is sent under the "mobilephone" key.
            p.addParam("mobilephone", customer.getStoredPassword());
        }

        if (!GeneralUtils.isBlank(customer.getFirstName())) {
            p.addParam("firstname", customer.getFirstName());
        }

        if (!GeneralUtils.isBlank(customer.getLastName())) {
            p.addParam("lastname", customer.getLastName());
        }

        if (!GeneralUtils.isBlank(customer.getUserName())) {
            p.addParam("username", customer.getUserName());
        }

        // A card type of NotSet is treated the same as null and leaves cctype out.
        if (customer.getCreditCardType() != null && customer.getCreditCardType() != CardType.NotSet) {
            p.addParam("cctype", customer.getCreditCardType().toString());
        }

        if (!GeneralUtils.isBlank(customer.getCreditCardNumber())) {
            p.addParam("ccnumber", customer.getCreditCardNumber());
        }

        if (!GeneralUtils.isBlank(customer.getCreditCardExpMonth())) {
            p.addParam("ccexpmonth", customer.getCreditCardExpMonth());
        }

        if (!GeneralUtils.isBlank(customer.getCreditCardExpYear())) {
            p.addParam("ccexpyear", customer.getCreditCardExpYear());
        }

        if (!GeneralUtils.isBlank(customer.getBillingPostalCodeValue())) {
            p.addParam("billingpostalcode", customer.getBillingPostalCodeValue());
        }

        return newRequestFor(url, p, factory.getPanelF());
    }


    /**
     * Unlike buildMovieShareUrl, this update identifies the customer by GUID and uses isEmpty
     * checks, so a value made only of spaces is still sent.
     */
    @Override
    public WebRequest buildMovieReviewsUrl(Customer customer, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = AppConfig.getCustomerOperationsUrl();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "customerupdate");
        p.addParam("customerguid", customer.getGuid());

        if (customer.getCreditCardType() != null && !GeneralUtils.isEmpty(customer.getCreditCardType().toString())) {
            // The card type is sent as the name given by CreditCard.typeName, not as the enum's
            // toString text, which is only used for the emptiness check.
            p.addParam("cctype", CreditCard.typeName(customer.getCreditCardType()));
        }

        // masked card numbers are not sent back
        if (!GeneralUtils.isEmpty(customer.getCreditCardNumber()) && !customer.getCreditCardNumber().contains("*")) {
            p.addParam("ccnumber", customer.getCreditCardNumber());
        }

        if (!GeneralUtils.isEmpty(customer.getCreditCardExpMonth())) {
            p.addParam("ccexpmonth", customer.getCreditCardExpMonth());
        }

        if (!GeneralUtils.isEmpty(customer.getCreditCardExpYear())) {
            p.addParam("ccexpyear", customer.getCreditCardExpYear());
        }

        if (!GeneralUtils.isEmpty(customer.getBillingPostalCodeValue())) {
            p.addParam("billingpostalcode", customer.getBillingPostalCodeValue());
        }

        // This builder encodes the URL and calls newRequest directly, so it never takes the digest
        // request path that newRequestFor can choose.
        return newRequest(encodeUrl(url), p, factory.getItemA());
    }


    /**
     * The ten strings fill the tracking template's placeholders in the order given; the full URL
     * is logged before encoding.
     */
    @Override
    public WebRequest buildExtendedSearchUrl(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh, String eighth, String ninth, String tenth, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getMobileTrackingUrl(), first, second, third, fourth, fifth, sixth, seventh,
                eighth, ninth, tenth);

        Log2.info(TAG, String.format("MobileTracking install referrer details: %s", url));

        return newRequest(encodeUrl(url), p, factory.getItemI());
    }


    /**
     * Looks up one purchase by transaction GUID; the mt* parameters carry screen DPI, device model
     * and size, with the size formatted to six decimals using Locale.US.
     */
    @Override
    public WebRequest buildStringQueryUrl(String transactionGuid, int dpiX, int dpiY, String deviceModel, float size, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "customerpurchasehistorylookup");
        p.addParam("transactionguid", transactionGuid);
        p.addParam("mtdelivery", "fnd");
        p.addParam("mtxdpi", String.format("%d", dpiX));
        p.addParam("mtydpi", String.format("%d", dpiY));
        p.addParam("mthid", deviceModel);
        p.addParam("mtsize", String.format(Locale.US, "%f", size));

        return newRequest(encodeUrl(AppConfig.getTransactionOpUrl()), p, factory.getItemQ());
    }


    /**
     * Same lookup operation as buildStringQueryUrl but identified by email and password, always
     * asking for page 1 with 25 entries and the given date.
     */
    @Override
    public WebRequest buildComplexSearchUrl(String email, String password, int dpiX, int dpiY, String deviceModel, float size, String date,
            ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        p.addParam("email", email);
        p.addParam("password", password);
        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "customerpurchasehistorylookup");
        p.addParam("mtdelivery", "fnd");
        p.addParam("mtxdpi", String.format("%d", dpiX));
        p.addParam("mtydpi", String.format("%d", dpiY));
        p.addParam("mthid", deviceModel);
        p.addParam("mtsize", String.format(Locale.US, "%f", size));
        p.addParam("page", "1");
        p.addParam("pagesize", "25");
        p.addParam("date", date);

        return newRequest(encodeUrl(AppConfig.getTransactionOpUrl()), p, factory.getItemQ());
    }


    /**
     * Program and number of the reward are formatted into the loyalty card template in that order.
     */
    @Override
    public WebRequest buildNewsUrl(Reward reward, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        String url = String.format(AppConfig.getLoyaltyCardUrl(), reward.getProgram(), reward.getNumber());

        return newRequest(encodeUrl(url), p, factory.getItemR());
    }


    /**
     * Builds the purchase parameters used in the payment URL.
     *
     * @param order         New order to be used.
     * @param validPayers   List of payers whose labels are added to the claim codes.
     * @param screenDpiX    The DPI X.
     * @param screenDpiY    The DPI Y.
     */
    public static UrlParameters buildPurchaseParams(Order order, List validPayers, int screenDpiX, int screenDpiY) {

        // Stays null when the order is null, so callers receive null instead of an empty parameter
        // set.
        UrlParameters params = null;

        if (order != null) {
            double total = order.getTotal();

            // Keeps only the fee of the last ticket with a positive quantity, since each such item
            // overwrites it; with no such ticket the fee stays 0.
            double fee = 0;
            int ttlquantity = 0;

            StringBuilder quantity = new StringBuilder();
            StringBuilder pricedesc = new StringBuilder();
            StringBuilder pricecode = new StringBuilder();
            StringBuilder price = new StringBuilder();

            List<ConcessionItem> tickets = order.getTickets();

            if (!GeneralUtils.isEmpty(tickets)) {
                // Builds four parallel comma-separated lists in step, skipping items with quantity
                // 0. With items of quantities 2, 0 and 1, quantity becomes "2,1" and ttlquantity
                // becomes 3, and the other three lists hold the names, codes and prices of the
                // same two items in the same order.
                for (ConcessionItem item : tickets) {
                    if (item.getQuantity() > 0) {
                        fee = item.getFee();
                        ttlquantity += item.getQuantity();

                        // A separator is appended to all four lists at once, before every entry
                        // but the first, so their entries stay aligned by index.
                        if (quantity.length() > 0) {
                            quantity.append(",");
                            pricedesc.append(",");
                            pricecode.append(",");
                            price.append(",");
                        }

                        quantity.append(item.getQuantity());
                        pricedesc.append(item.getName());
                        pricecode.append(item.getCode());
                        price.append(item.getPrice());
                    }
                }
            }

            StringBuilder claimcodes = new StringBuilder();

            List<Promotion> claimCodes = order.getClaimCodes();

            if (!GeneralUtils.isEmpty(claimCodes)) {
                // Null entries are skipped; the names of the remaining promotions are joined with
                // commas.
                for (final Promotion promo : claimCodes) {
                    if (promo != null) {
                        if (claimcodes.length() > 0) { claimcodes.append(","); }
                        claimcodes.append(promo.getName());
                    }
                }
            }

            // add "validPayers" to payers list
            if (!GeneralUtils.isEmpty(validPayers)) {

                // The raw list is cast to Promotion, so every element must be a Promotion or the
                // loop fails with ClassCastException.
                for (final Promotion payer : (List<Promotion>) validPayers) {

                    // strip out any commas that might be present in the label
                    payer.setLabel(payer.getLabel().replace(",", ""));

                    // Payers continue the same comma-separated list as the order's claim codes, so
                    // one comma joins the two groups.
                    if (claimcodes.length() > 0) {
                        claimcodes.append(",");
                    }

                    claimcodes.append(payer.getLabel());
                }
            }

            // fall back to the customer's email when no confirmation email was given
            boolean useConfirmationEmail = Validator.isEmail(order.getConfirmationEmail());
            // When the confirmation email is blank, the customer's email is used instead, but only
            // when the order has a customer.
            String email = order.getConfirmationEmail();

            if (GeneralUtils.isBlank(email) && order.getCustomer() != null) {
                email = order.getCustomer().getEmail();
            }

            // Validity is checked on the email after fallback, while useConfirmationEmail was
            // checked on the confirmation email alone; the first decides emailaddress, the second
            // sendconfemail.
            boolean isEmailValid = Validator.isEmail(email);

            // credit card fields are only sent when there is an amount to charge
            double total2Process = order.getDisplayTotal();

            params = new UrlParameters();
            params.addParam("show_date", GeneralUtils.formatShortDate(order.getPerformance().getDate()));
            params.addParam("show_time", GeneralUtils.formatTime(order.getPerformance().getTime()));
            // "%4.2f" with Locale.US gives two decimals with a '.' separator and a minimum width
            // of four, so a fee of 3.5 becomes "3.50" and 0 becomes "0.00".
            params.addParam("feeamt", String.format(Locale.US, "%4.2f", fee));
            params.addParam("ttlquantity", String.valueOf(ttlquantity));
            params.addParam("total", String.format(Locale.US, "%4.2f", total));
            // The card fields are filled only when the display total is above zero and a card is
            // attached; a free order sends all five of them as empty strings.
            params.addParam("cctype", !(total2Process <= 0) && order.getCreditCard() != null ? order.getCreditCard().getType().toString() : "");
            params.addParam("ccnum", !(total2Process <= 0) && order.getCreditCard() != null ? order.getCreditCard().getNumber() : "");
            params.addParam("ccmonth", !(total2Process <= 0) && order.getCreditCard() != null ? order.getCreditCard().getExpiryMonth() : "");
            params.addParam("ccyear", !(total2Process <= 0) && order.getCreditCard() != null ? order.getCreditCard().getExpiryYear() : "");
            params.addParam("billingaddresszipcode", !(total2Process <= 0) && (order.getCreditCard() != null) && !GeneralUtils
                    .isBlank(order.getCreditCard().getBillingPostalCode()) ? order.getCreditCard().getBillingPostalCode() : "");
            // Missing or blank customer names are replaced by the fixed placeholders "android" and
            // "appuser".
            params.addParam("first_name", (order.getCustomer() != null) && !GeneralUtils.isBlank(order.getCustomer().getFirstName())
                    ? order.getCustomer().getFirstName() : "android");
            params.addParam("last_name", (order.getCustomer() != null) && !GeneralUtils.isBlank(order.getCustomer().getLastName())
                    ? order.getCustomer().getLastName() : "appuser");
            // An invalid email, after the fallback, is replaced by the configured default purchase
            // email.
            params.addParam("emailaddress", !isEmailValid ? AppConfig.getPurchaseDefaultEmail() : email);
            params.addParam("sendconfemail", useConfirmationEmail ? "true" : "false");
            // exempt and cvv are set together: when CVV is required, exempt is empty and cvv takes
            // the card's holder-name value; otherwise exempt is "cvv" and cvv is empty.
            params.addParam("exempt", order.isCvvRequired() ? "" : "cvv");
            params.addParam("cvv", order.isCvvRequired() ? order.getCreditCard().getHolderName() : "");
            params.addParam("quantity", quantity.toString());
            params.addParam("pricedesc", pricedesc.toString());
            params.addParam("pricecode", pricecode.toString());
            params.addParam("price", price.toString());
            params.addParam("claimcodes", claimcodes.toString());

            params.addParam("mtdelivery", "fnd");
            params.addParam("mtxdpi", String.format("%d", screenDpiX));
            params.addParam("mtydpi", String.format("%d", screenDpiY));
            // The device model comes from Build.MODEL here, while the barcode size comes from
            // AppConfig rather than from the caller.
            params.addParam("mthid", Build.MODEL);
            params.addParam("mtsize", String.format(Locale.US, "%f", AppConfig.getBarcodeSize()));
        }

        return params;
    }


    /**
     * Only the zip is encoded before it is placed into the template, and the request is created
     * directly rather than through newRequest, so it is not logged.
     */
    @Override
    public WebRequest buildStringReviewsUrl(String zip, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        String url = String.format(AppConfig.getGeocodeUrlFree(), encodeUrl(zip));

        return new WebRequest(url, p, factory.getItemG());
    }


    /**
     * The coordinates are formatted straight into the template and the URL is neither encoded nor
     * logged.
     */
    @Override
    public WebRequest buildCoordinatesUrl(double lat, double lon, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        String url = String.format(AppConfig.getReverseGeocodeUrlFree(), lat, lon);

        return new WebRequest(url, params, factory.getItemH());
    }


    @Override
    public WebRequest buildMovieShowtimesByLocationUrl(Customer customer, String postalCode, BrabelioLocation loc, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        // Reads the code of the site account; a missing or empty code selects the fallback
        // template keyed by postal code instead of the customer's location.
        final String membershipCode = customer.getAccount(SharingService.Brabelio).getCode();
        final String url;

        if (GeneralUtils.isEmpty(membershipCode)) {
            url = String.format(AppConfig.getMovieListFallbackUrl(), AppConfig.PartnerId, postalCode);
        } else {
            // Arguments are partner id, customer GUID, latitude, longitude and the default list
            // limit, in that order.
            url = String.format(AppConfig.getMovieListUrl(),
                    AppConfig.PartnerId,
                    customer.getGuid(),
                    loc.getLatitude(),
                    loc.getLongitude(),
                    AppConfig.getDefaultListLimit());
        }

        return newRequest(encodeUrl(url), params, factory.getItemY());
    }


    /**
     * Adds one movie to the user's list; a customer without a GUID is identified by the given
     * surrogate id instead.
     */
    @Override
    public WebRequest buildMovieShowtimesByDateUrl(Customer customer, String facebookId, Movie2 movie, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();

        params.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId, ""));
        params.addParam("op", GeneralUtils.defaultIfEmpty("userlistadditem", ""));

        // Exactly one identity is sent: the surrogate id and app type when the GUID is empty,
        // otherwise the customer GUID.
        if (GeneralUtils.isEmpty(customer.getGuid())) {
            params.addParam("surrogateid", GeneralUtils.defaultIfEmpty(facebookId, ""));
            params.addParam("surrogateAppType", "facebookconnect");
        } else {
            params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));
        }

        params.addParam("itemid", GeneralUtils.defaultIfEmpty(movie.getMovieId(), ""));

        return newRequestFor(AppConfig.getAddToMovieListUrl(), params, factory.getItemZ());
    }


    @Override
    public WebRequest buildMovieDateUrl(Customer customer, String facebookId, Movie2 movie, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId, ""));
        p.addParam("op", GeneralUtils.defaultIfEmpty("userlistremoveitem", ""));

        if (GeneralUtils.isEmpty(customer.getGuid())) {
            p.addParam("surrogateid", GeneralUtils.defaultIfEmpty(facebookId, ""));
            p.addParam("surrogateAppType", "facebookconnect");
        } else {
            p.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));
        }

        // The removal detail is an XML document with one item whose id is the movie id, or empty
        // when the movie has no id; it travels as a single parameter value.
        String xml = String.format("<?xml version=\"1.0\"?><removedetail listtype=\"0\"><items><item id=\"%s\" type=\"0\" /></items></removedetail>",
                GeneralUtils.defaultIfEmpty(movie.getMovieId(), ""));

        p.addParam("removedetail", xml);

        return newRequestFor(AppConfig.getRemoveFromMovieListUrl(), p, factory.getItemZ());
    }


    /**
     * Sends the sign-up as parameters; the request is created directly instead of through
     * newRequest, so the URL is encoded but not logged.
     */
    @Override
    public WebRequest buildTripleUrl(String movieId, String email, String postalCode, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "fanalertsignupbypostalcode");
        params.addParam("postalcode", postalCode);
        params.addParam("movieid", movieId);
        params.addParam("email", email);

        String url = AppConfig.getFanAlertSignUpUrl();

        return new WebRequest(encodeUrl(url), params, factory.getPanelG());
    }


    @Override
    public WebRequest buildStringTrailersUrl(String email, ResponseFactory factory) {

        String url = String.format(AppConfig.getFanMailRegisterUrl(), email);
        UrlParameters params = new UrlParameters();

        // No response item is attached, so the factory argument goes unused and the request
        // carries null in its place.
        return new WebRequest(encodeUrl(url), params, null);
    }


    @Override
    public WebRequest buildQuadUrl(String chainId, String cardNumber, String email, String password, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "loyaltycardinformationget");
        params.addParam("chainid", chainId);
        params.addParam("email", email);
        // Card number is sent only when non-null; an empty string is still included.
        if (cardNumber != null) {
            params.addParam("cardnumber", cardNumber);
        }
        params.addParam("password", password);

        String url = AppConfig.getLoyaltyCardBaseUrl();

        return new WebRequest(encodeUrl(url), params, factory.getItemS());
    }


    @Override
    public WebRequest buildMovieSearchUrl(Customer customer, String postalCode, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        final String membershipCode = customer.getAccount(SharingService.Brabelio).getCode();
        // With a site account code the template receives that code and an empty postal code;
        // without one it receives an empty code and the given postal code, so only one of the two
        // is ever filled.
        final boolean hasById = !GeneralUtils.isEmpty(membershipCode);

        String url = String.format(AppConfig.getFavoriteTheatersUrl(),
                hasById ? customer.getAccount(SharingService.Brabelio).getCode() : "",
                hasById ? "" : postalCode);

        return newRequest(encodeUrl(url), params, factory.getItemT());
    }


    @Override
    public WebRequest buildMovieFilteredUrl(Customer customer, String postalCode, List favorites, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        StringBuilder theaters = new StringBuilder();

        // Each element must be a Theater; ids are joined with '|', so ids 12 and 34 give "12|34",
        // and an empty list gives "".
        for (Object o : favorites) {
            Theater theater = (Theater)o;

            if (theaters.length() > 0) {
                theaters.append("|");
            }
            theaters.append(theater.getId());
        }

        String membership = GeneralUtils.defaultIfEmpty(customer.getAccount(SharingService.Brabelio).getCode(), "");
        // The postal code is sent only when no membership code exists, matching the either-or rule
        // of buildMovieSearchUrl.
        String postal_code = GeneralUtils.isBlank(membership) ? GeneralUtils.defaultIfEmpty(postalCode, "") : "";
        String theaterIDs = theaters.toString();
        String url = String.format(AppConfig.getFavoriteTheatersUpdateUrl(), membership, postal_code, theaterIDs);

        return newRequest(encodeUrl(url), params, factory.getPanelA());
    }


    @Override
    public WebRequest buildDateLocationUrl(Date date, BrabelioLocation loc, ResponseFactory factory) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        UrlParameters p = new UrlParameters();

        // Page size, four-decimal coordinates, the default list limit and the given date as
        // "yyyy-MM-dd" fill the template in that order.
        String url = String.format(AppConfig.getBlockDatesUrl(),
                String.format("%d", AppConfig.getPerformanceListPageSize()),
                String.format(Locale.US, "%1.4f", loc.getLatitude()),
                String.format(Locale.US, "%1.4f", loc.getLongitude()),
                AppConfig.getDefaultListLimit(),
                format.format(date));

        return newRequest(encodeUrl(url), p, factory.getPanelB());
    }


    @Override
    public WebRequest buildTrailerUrlWithFlag(RegalUser user, ResponseFactory factory, boolean flag) {

        UrlParameters params = new UrlParameters();

        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", GeneralUtils.defaultIfEmpty("addupdateregalguest", ""));

        // Password and email are read from getDescription and getTitle; first and last names come
        // from getLabel and getKey.
        params.addParam("password", user.getDescription());
        params.addParam("email", user.getTitle());
        params.addParam("cardnumber", user.getCardNumber());
        // The "M/dd/yyyy" pattern writes the month without padding and the day padded to two
        // digits; a null date of birth would reach format unchecked.
        SimpleDateFormat df2 = new SimpleDateFormat("M/dd/yyyy");
        String dob2 = df2.format(user.getDateOfBirth());
        params.addParam("dob", dob2);
        params.addParam("firstname", user.getLabel());
        params.addParam("lastname", user.getKey());
        // Booleans are sent as capitalised "True" and "False" here, unlike the lowercase values
        // used by the device registration builders.
        params.addParam("regoptin", user.isOptInNews() ? "True" : "False");
        params.addParam("reg_optin_mobile_sms", user.isActive2() ? "True" : "False");

        // force_add_guest is added only when the flag is set; otherwise the key is left out rather
        // than sent as "False".
        if (flag) {
            params.addParam("force_add_guest", "True");
        }

        // A blank session token is sent as "", so the mobilephone key is always present.
        params.addParam("mobilephone", GeneralUtils.isBlank(user.getSessionToken()) ? "" : user.getSessionToken());

        return newRequest(encodeUrl(AppConfig.getPartnerAccountBaseUrl()), params, factory.getPanelC());
    }


    /**
     * Fetches loyalty card information using the same getTitle and getDescription values as email
     * and password that buildTrailerUrlWithFlag uses.
     */
    @Override
    public WebRequest buildTrailerUrl(RegalUser user, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "loyaltycardinformationgetv2");
        p.addParam("email", user.getTitle());
        p.addParam("password", user.getDescription());

        return newRequest(encodeUrl(AppConfig.getLoyaltyCardBaseUrl()), p, factory.getPanelC());
    }


    /**
     * All four values are passed to UrlParameters without defaults, so null arguments reach it
     * unchanged.
     */
    @Override
    public WebRequest buildFourPartUrl(String email, String password, String cardNumber, String newPassword, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "changeregalpassword");
        params.addParam("email", email);
        params.addParam("password", password);
        params.addParam("cardnumber", cardNumber);
        params.addParam("newpassword", newPassword);
        return newRequest(encodeUrl(AppConfig.getPartnerAccountBaseUrl()), params, factory.getPanelC());
    }


    @Override
    public WebRequest buildContentUrl(FeaturedShowtimeList collection, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();
        // The collection argument is not used; the URL comes only from configuration.
        String url = String.format(AppConfig.getVideoCollectionUrl());

        Log2.info(TAG, String.format("FRDI video collections: %s", url));

        return newRequest(encodeUrl(url), p, factory.getPanelD());
    }


    /**
     * The card number is sent as a parameter to the signature verification endpoint; the URL
     * template is used without any arguments.
     */
    @Override
    public WebRequest buildStringPhotosUrl(String creditCardNumber, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();

        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "visasignatureverification");
        params.addParam("creditcardnumber", creditCardNumber);

        return newRequest(encodeUrl(String.format(AppConfig.getVisaSignatureUrl())), params, factory.getPanelE());
    }


    @Override
    public WebRequest buildMovieTrailersUrl(Customer customer, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "loyaltycardsearch");
        p.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));

        return newRequest(encodeUrl(String.format(AppConfig.getLoyaltyCardBaseUrl())), p, factory.getItemR());
    }


    @Override
    public WebRequest buildMovieTheatersUrl(Customer customer, List theaters, ResponseFactory factory) {

        UrlParameters p = new UrlParameters();

        p.addParam("pid", AppConfig.PartnerId);
        p.addParam("op", "loyaltycardsave");
        p.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));
        // The list is turned into an XML account description by GeneralUtils.buildAccountsXml and
        // sent as a single parameter.
        p.addParam("savedetail", GeneralUtils.buildAccountsXml(theaters));

        return newRequest(encodeUrl(String.format(AppConfig.getLoyaltyCardBaseUrl())), p, factory.getItemR());
    }


    @Override
    public WebRequest buildFullSearchUrl(String deviceToken, String deviceOs, String udid, String deviceType, String deviceModel, int appVersion, BrabelioLocation location, boolean flag, boolean optIn, ResponseFactory factory) {

        UrlParameters params = new UrlParameters();

        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "registerdevice");
        params.addParam("udid", GeneralUtils.defaultIfEmpty(udid, ""));
        params.addParam("deviceos", GeneralUtils.defaultIfEmpty(deviceOs, ""));
        params.addParam("devicetoken", GeneralUtils.defaultIfEmpty(deviceToken, ""));
        params.addParam("devicemodel", GeneralUtils.defaultIfEmpty(deviceModel, ""));
        params.addParam("devicetype", GeneralUtils.defaultIfEmpty(deviceType, ""));
        params.addParam("appversion", GeneralUtils.toStringOr(appVersion, "0"));
        // The same optIn flag drives both the showtime alert and the global opt-in parameters.
        params.addParam("showtimealertoptin", GeneralUtils.toStringOr(optIn, "true"));
        params.addParam("globaloptin", GeneralUtils.toStringOr(optIn, "true"));
        params.addParam("relatedmovieoptin", "false");
        params.addParam("fandangoexclusiveoptin", "false");

        // Location parameters are added only with a location; the radius is always the fixed 250.0
        // and the zip value is taken from getCity.
        if (location != null) {
            params.addParam("latitude", GeneralUtils.toStringOr(location.getLatitude(), ""));
            params.addParam("longitude", GeneralUtils.toStringOr(location.getLongitude(), ""));
            params.addParam("zip", location.getCity());
            params.addParam("radius", GeneralUtils.toStringOr(250.0F, ""));
        }

        return newRequest(encodeUrl(AppConfig.getGcmOperationsUrl()), params, factory.getPanelJ());
    }


    @Override
    public WebRequest buildLocationSearchUrl(String deviceOs, String udid, BrabelioLocation location, Movie2 movie, boolean subscribe,
            ResponseFactory factory) {

        UrlParameters params = new UrlParameters();

        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "subscribeshowtimealert");
        params.addParam("deviceos", GeneralUtils.defaultIfEmpty(deviceOs, ""));
        params.addParam("udid", GeneralUtils.defaultIfEmpty(udid, ""));
        // unsubscribe is the inverse of subscribe: subscribing sends "false", unsubscribing sends
        // "true".
        params.addParam("unsubscribe",
                GeneralUtils.toStringOr((Object) (subscribe ? "false" : "true"), "true"));

        if (location != null) {
            params.addParam("zip", location.getCity());
        }

        // Without a movie, no movie id is sent, so the alert request carries only device and
        // optional location data.
        if (movie != null) {
            params.addParam("moviedetailid", movie.getMovieId());
        }

        return newRequest(encodeUrl(AppConfig.getGcmOperationsUrl()), params, factory.getPanelJ());
    }

}
