/*
 * Lists every request the app can build; each method returns an unexecuted CachedServiceOperation,
 * and MovieRequestFactory implements them all. Callers run the result with execute() or
 * executeWithObserver(). execute() passes no observer, so it skips the cache lookup but still
 * stores a successful result when the operation has a cache manager.
 */
package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;

public interface RequestFactory {

    CachedServiceOperation getMovieContentLists();

    /**
     * Coordinates arrive as primitives here; in the implementation this request is uncached.
     */
    CachedServiceOperation searchPlaces(double latitude, double longitude);

    /**
     * The implementation dereferences theater to read its saved location for both the key and the
     * request, so theater must not be null.
     */
    CachedServiceOperation getPerformancesForClosestTheaters(int count, AppStorageManager theater, int range);

    CachedServiceOperation getContentLists(Context context);

    CachedServiceOperation getPerformancesNearLocation(Context context, BrabelioLocation el, Date date);

    CachedServiceOperation getPerformancesByMovie(Context context, BrabelioLocation el, Date date, Movie2 movie);

    CachedServiceOperation getPerformer(Context context, UserProfile obj);

    /**
     * Takes boxed Doubles and is cached per latitude and longitude pair in the implementation.
     */
    CachedServiceOperation getLocationByCoordinates(Context context, Double latitude, Double longitude);

    CachedServiceOperation search(Context context, String query);

    CachedServiceOperation getMoviesNearLocation(Context context, Date date, BrabelioLocation el);

    CachedServiceOperation getPerformancesByTheater(Context context, Date date, Theater theater, BrabelioLocation el);

    CachedServiceOperation loginCustomer(Customer customer);

    CachedServiceOperation signUpForFanAlert(Customer customer, BrabelioLocation el, Movie2 movie);

    CachedServiceOperation addToMyMovies(Customer customer, Movie2 movie);

    CachedServiceOperation updateMovieReview(Customer customer, Movie2 movie, Review preference);

    CachedServiceOperation getFavoriteTheatersForRecord(Customer customer, AppStorageManager theater);

    /**
     * None of the five paging and filter values enters the cache key in the implementation, so all
     * calls share one entry.
     */
    CachedServiceOperation getOrderHistory(Customer customer, AppStorageManager theater, int count, int offset, float radius, String text);

    CachedServiceOperation getMyMoviesList(Customer customer, String filter, BrabelioLocation el);

    CachedServiceOperation updateFavoriteTheaters(Customer customer, List items);

    CachedServiceOperation getMovieTweets(Movie2 movie);

    CachedServiceOperation getMovieDetails(Movie2 movie, BrabelioLocation el);

    CachedServiceOperation validateLoyaltyCard(Reward category);

    CachedServiceOperation getPerformancesByTheaterNonBulk(Theater theater, Date date);

    CachedServiceOperation getVideo(VideoContent video, Movie2 movie, boolean loading);

    CachedServiceOperation lookupVisaSignatureCard(String searchText);

    /**
     * In the implementation, the cache key depends on the id alone; count, offset, radius and text
     * are request data only.
     */
    CachedServiceOperation lookupOrder(String id, int count, int offset, float radius, String text);

    CachedServiceOperation getVideoCollection();

    CachedServiceOperation getPerformancesByMovieVersions(Context context, BrabelioLocation el, Date date, Movie2 movie);

    CachedServiceOperation getLocationByName(Context context, String name);

    CachedServiceOperation getTheatersNearLocation(Context context, Date date, BrabelioLocation el);

    CachedServiceOperation lookupCustomer(Customer customer);

    CachedServiceOperation removeFromMyMovies(Customer customer, Movie2 movie);

    CachedServiceOperation saveLoyaltyCards(Customer customer, List items);

    CachedServiceOperation getInstallReferrer();

    CachedServiceOperation getPerformancesByMovieNonBulk(Context context, BrabelioLocation el, Date date, Movie2 movie);

    CachedServiceOperation updateCustomer(Customer customer);

    CachedServiceOperation updateCustomerDetails(Customer customer);

    CachedServiceOperation getFavoriteTheaters(Customer customer);

    CachedServiceOperation lookupRewards(Customer customer);

    CachedServiceOperation getAccountDetails(Customer customer);
}
