/*
 * Calls each listing manager directly, with no activity, and checks what reaches its listener.
 * wireAsTheApp builds a fresh cache, parser factory, service factory, URL builder, callbacks and
 * West Los Angeles location before every test. Each test passes a list's add method as the
 * listener, and await pumps the main looper until the answer lands in that list. Robolectric runs
 * with the plain Application class, so the app's own Application subclass is never created.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The listing jobs through the app's own managers, agents, URL builder, HTTP
 * request and SAX parsers, against the stand-in server (stubs/hosts points the app's host names at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListingsOverNetworkTest {

    /**
     * Re-created by wireAsTheApp before every test; parsers is built on this same cache, which
     * every manager also receives.
     */
    private CacheManager cache;
    private ParserFactory parsers;
    private ServiceFactory services;
    private DefaultParser urls;
    private MovieRequestFactory2 callbacks;
    private BrabelioLocation westLosAngeles;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the managers reach it through the app's host names.
        standin.StandInServer.start();
    }

    /** Wired as BrabelioTabletApplication and TabletComponent do it when the native library is missing. */
    @Before
    public void wireAsTheApp() {
        // These are static assignments, so they also stay set for any later test in the same JVM.
        AppConfig.PartnerId = "NO_MODULE";
        AppConfig.FrdiPassword = "NO_MODULE";
        AppConfig.setConfigProvider(new ApiUrlConfig());
        cache = new CacheManager();
        parsers = new ParserFactory(cache);
        services = new ServiceFactory();
        urls = new DefaultParser();
        callbacks = new MovieRequestFactory2();
        westLosAngeles = new BrabelioLocation();
        westLosAngeles.setLatitude(34.03);
        westLosAngeles.setLongitude(-118.42);
        // Here the city field holds a postal code.
        westLosAngeles.setCity("90064");
    }

    /** The request runs in an AsyncTask; its result reaches the listener through the main looper. */
    private static BaseItem await(List<BaseItem> results) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s in all.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("no answer reached the listener", results.isEmpty());
        BaseItem item = results.get(0);
        // Every test expects the first answer to carry no extras.
        assertNull(item.getExtras());
        return item;
    }

    /**
     * Collected into a set, so neither order nor duplicates affect the comparison.
     */
    private static Set<String> titles(List movies) {
        Set<String> titles = new HashSet<>();
        for (Object movie : movies) {
            titles.add(((Movie2) movie).getTitle());
        }
        return titles;
    }

    @Test
    public void moviesPlayingNearMe() throws Exception {
        List<BaseItem> results = new ArrayList<>();
        new MovieManager2(services, urls, parsers, callbacks, cache).fetchMoviesNearLocation(westLosAngeles, false,
            results::add);
        // getContentFor picks out the list for the given ListingType from the catalog.
        List movies = ((MovieCatalog) await(results)).getContentFor(ListingType.NearLocation);
        assertEquals(new HashSet<>(Arrays.asList("The Lighthouse Keeper", "Orbit Runners", "Night Shift",
            "Garden of Clocks")), titles(movies));
        // Only the first movie's runtime and cast are checked, as a sign that the detail fields
        // were parsed.
        Movie2 first = (Movie2) movies.get(0);
        assertTrue(first.getRuntime() > 0);
        assertFalse(first.getCast().isEmpty());
    }

    @Test
    public void nowPlayingAndComingSoonLists() throws Exception {
        List<BaseItem> results = new ArrayList<>();
        new MovieManager2(services, urls, parsers, callbacks, cache).fetchMovieList(results::add);
        MovieCatalog lists = (MovieCatalog) await(results);
        assertEquals(new HashSet<>(Arrays.asList("The Lighthouse Keeper", "Orbit Runners", "Night Shift",
            "Garden of Clocks")), titles(lists.getContentFor(ListingType.NowPlayingByPopularity)));
        assertEquals(new HashSet<>(Arrays.asList("Harbor Lights", "Iron Meadow")),
            titles(lists.getContentFor(ListingType.ComingSoonAll)));
    }

    @Test
    public void theatersNearMe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Brings the app's database up to date before a store is created on it.
        new DatabaseUpgrader(null, null).upgradeIfNeeded(app);
        AppStorageManager storage = new AppStorageManager(app, new TicketDatabaseFactory().createStore(app, null, null, ""));
        // loadTheaters reads the location from storage rather than taking it as an argument, so it
        // is saved first.
        storage.saveLocation(westLosAngeles);
        List<BaseItem> results = new ArrayList<>();
        new TheaterManager(services, urls, parsers, callbacks, cache).loadTheaters(storage, results::add);
        List theaters = ((ShowtimeSearchResult) await(results)).getItems();
        // Three theaters near the saved location, with the nearest first.
        assertEquals(3, theaters.size());
        Theater nearest = (Theater) theaters.get(0);
        assertEquals("Westside Pavilion 12", nearest.getName());
        assertNotNull(nearest.getTimeZone());
        // The amenity names that follow the theaters add no amenity to the last of them.
        for (Object theater : theaters) {
            List amenities = ((Theater) theater).getAmenities();
            // A duplicate makes the list longer than its set: [A,B,B] has 3 entries but the set
            // has 2.
            assertEquals(new HashSet<>(amenities).size(), amenities.size());
        }
    }

    @Test
    public void showtimesOfAMovieAcrossTheaters() throws Exception {
        Movie2 movie = new Movie2();
        movie.setMovieId("1001");
        List<BaseItem> results = new ArrayList<>();
        // On a device set to Japanese, the server's "07:30 PM" still reads as a time and a date.
        Locale deviceLocale = Locale.getDefault();
        // Locale.setDefault changes a JVM-wide setting, so the finally block restores it for later
        // tests.
        Locale.setDefault(Locale.JAPAN);
        try {
            new PerformanceManager(services, urls, parsers, callbacks, cache).fetchPerformancesForMovie(movie,
                new Date(), westLosAngeles, results::add);
            // Called inside the try, so the locale is restored even when await fails.
            await(results);
        } finally {
            Locale.setDefault(deviceLocale);
        }
        // By this point the locale is back to its old value, but the dates parsed under Japanese
        // are kept.
        PerformanceList showtimes = (PerformanceList) results.get(0);
        assertEquals("The Lighthouse Keeper", showtimes.getMovie().getTitle());
        List performances = showtimes.getResultsFor(ListingType.PerformanceResults);
        Set<String> theaters = new HashSet<>();
        for (Object performance : performances) {
            theaters.add(((Performance) performance).getTheater().getName());
            assertNotNull(((Performance) performance).getDate());
        }
        assertEquals(new HashSet<>(Arrays.asList("Westside Pavilion 12", "Ocean Avenue Cinemas")), theaters);
        // Ten performances in all across the two theaters.
        assertEquals(10, performances.size());
    }

    @Test
    public void searchFindsMoviesAndTheaters() throws Exception {
        List<BaseItem> results = new ArrayList<>();
        SearchManager search = new SearchManager(services, urls, parsers, callbacks, cache);
        search.loadSearchResults("orbit", results::add);
        assertEquals(new HashSet<>(Arrays.asList("Orbit Runners")),
            titles(((ShowtimeFilter) await(results)).getItemsOf(Movie2.class)));
        // Cleared so that the second await reads the second answer and not the first.
        results.clear();
        search.loadSearchResults("pavilion", results::add);
        List theaters = ((ShowtimeFilter) await(results)).getItemsOf(Theater.class);
        assertEquals("Westside Pavilion 12", ((Theater) theaters.get(0)).getName());
        List amenities = ((Theater) theaters.get(0)).getAmenities();
        // The same duplicate check as in theatersNearMe, applied to a theater found by search.
        assertEquals(new HashSet<>(amenities).size(), amenities.size());
    }
}
