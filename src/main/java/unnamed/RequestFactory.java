package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;

/**
 * Each method returns an operation that has not run yet. Only executeWithObserver uses the cache
 * or joins a pending request with the same key; execute() always starts the agent.
 */
public interface RequestFactory {

    CachedServiceOperation getMovieContentLists();

    CachedServiceOperation searchPlaces(double latitude, double longitude);

    /**
     * theater must be non-null. count is sent as the start index, and range is converted to float.
     */
    CachedServiceOperation getPerformancesForClosestTheaters(int count, RecordDao theater, int range);

    CachedServiceOperation getContentLists(Context context);

    CachedServiceOperation getPerformancesNearLocation(Context context, UserProfile el, Date date);

    CachedServiceOperation getPerformancesByMovie(Context context, UserProfile el, Date date, Movie2 movie);

    CachedServiceOperation getPerformer(Context context, Person obj);

    CachedServiceOperation getLocationByCoordinates(Context context, Double latitude, Double longitude);

    CachedServiceOperation search(Context context, String query);

    CachedServiceOperation getMoviesNearLocation(Context context, Date date, UserProfile el);

    CachedServiceOperation getPerformancesByTheater(Context context, Date date, Theater theater, UserProfile el);

    CachedServiceOperation loginCustomer(AdEvent customer);

    CachedServiceOperation signUpForFanAlert(AdEvent customer, UserProfile el, Movie2 movie);

    CachedServiceOperation addToMyMovies(AdEvent customer, Movie2 movie);

    CachedServiceOperation updateMovieReview(AdEvent customer, Movie2 movie, Preference preference);

    CachedServiceOperation getFavoriteTheatersForRecord(AdEvent customer, RecordDao theater);

    CachedServiceOperation getOrderHistory(AdEvent customer, RecordDao theater, int count, int offset, float radius, String text);

    CachedServiceOperation getMyMoviesList(AdEvent customer, String filter, UserProfile el);

    CachedServiceOperation updateFavoriteTheaters(AdEvent customer, List items);

    CachedServiceOperation getMovieTweets(Movie2 movie);

    CachedServiceOperation getMovieDetails(Movie2 movie, UserProfile el);

    CachedServiceOperation validateLoyaltyCard(Category category);

    CachedServiceOperation getPerformancesByTheaterNonBulk(Theater theater, Date date);

    CachedServiceOperation getVideo(RequestInfo video, Movie2 movie, boolean loading);

    CachedServiceOperation lookupVisaSignatureCard(String searchText);

    /**
     * count and offset are sent as page index and page size.
     */
    CachedServiceOperation lookupOrder(String id, int count, int offset, float radius, String text);

    CachedServiceOperation getVideoCollection();

    CachedServiceOperation getPerformancesByMovieVersions(Context context, UserProfile el, Date date, Movie2 movie);

    CachedServiceOperation getLocationByName(Context context, String name);

    CachedServiceOperation getTheatersNearLocation(Context context, Date date, UserProfile el);

    CachedServiceOperation lookupCustomer(AdEvent customer);

    CachedServiceOperation removeFromMyMovies(AdEvent customer, Movie2 movie);

    CachedServiceOperation saveLoyaltyCards(AdEvent customer, List items);

    CachedServiceOperation getInstallReferrer();

    CachedServiceOperation getPerformancesByMovieNonBulk(Context context, UserProfile el, Date date, Movie2 movie);

    CachedServiceOperation updateCustomer(AdEvent customer);

    CachedServiceOperation updateCustomerDetails(AdEvent customer);

    CachedServiceOperation getFavoriteTheaters(AdEvent customer);

    CachedServiceOperation lookupRewards(AdEvent customer);

    CachedServiceOperation getAccountDetails(AdEvent customer);
}
