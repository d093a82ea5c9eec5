package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * The nearby theaters' data: TheaterManager.loadTheaters goes through ServiceFactory's agent, the url builder,
 * WebRequest (Apache HttpClient) and the SAX parser to the listener, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TheatersNearbyJobTest {

    private AppStorageManager store;
    private TheaterManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void wireAsTheAppDoes() {
        // The app's start without its native library: partner id "NO_MODULE", the tablet URLs.
        AppConfig.PartnerId = "NO_MODULE";
        AppConfig.FrdiPassword = "NO_MODULE";
        // AppConfig is static, so it is set before each test and before the manager is built.
        AppConfig.setConfigProvider(new ApiUrlConfig());
        store = new AppStorageManager(RuntimeEnvironment.getApplication(), null);
        BrabelioLocation timesSquare = new BrabelioLocation();
        timesSquare.setLatitude(40.758);
        timesSquare.setLongitude(-73.9855);
        // Each loadTheaters call below is given this store, holding latitude 40.758 and longitude
        // -73.9855.
        store.saveLocation(timesSquare);
        CacheManager cache = new CacheManager();
        // The same CacheManager instance goes to ParserFactory and to TheaterManager.
        manager = new TheaterManager(new ServiceFactory(), new DefaultParser(), new ParserFactory(cache),
                new MovieRequestFactory2(), cache);
    }

    @After
    public void dropOverride() {
        AppConfig.putCacheEntry("FrdiTheatersByLatLonUrl", null);
    }

    private static void awaitAll(List<BaseItem> got, int count) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds, idling the main looper so results posted
        // to it reach the listener.
        for (int i = 0; i < 300 && got.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails on too few items and also on any extra one that arrived.
        assertEquals(count, got.size());
    }

    @Test
    public void nearbyTheatersReachEveryWaitingListenerAndAreCached() throws Exception {
        List<BaseItem> got = new ArrayList<>();
        manager.loadTheaters(store, got::add);
        // Two loads started back to back; both listeners must be answered.
        manager.loadTheaters(store, got::add);
        awaitAll(got, 2);

        ShowtimeSearchResult result = (ShowtimeSearchResult) got.get(0);
        // The second listener gets the very object the first got.
        assertSame(result, got.get(1));
        assertFalse(result.hasExtras());
        List<String> names = new ArrayList<>();
        for (Object theater : result.getItems()) {
            names.add(((Theater) theater).getName());
        }
        assertTrue(names.toString(), names.contains("Times Square Screens"));

        // A later call for the same place is answered from the cache, with no new request.
        int before = StandInServer.start().requests().size();
        manager.loadTheaters(store, got::add);
        // Read with no waiting: the cached answer reaches the listener before loadTheaters
        // returns.
        assertSame(result, got.get(2));
        assertEquals(before, StandInServer.start().requests().size());
    }

    @Test
    public void anUnreachableServerReachesTheListenerAsANetworkError() throws Exception {
        AppConfig.putCacheEntry("FrdiTheatersByLatLonUrl",
                "http://unreachable.invalid/frdi2/?op=theatersbylatlonsearch&pagesize=%s&lat=%s&lon=%s&radius=%s&postalcode=%s");
        List<BaseItem> got = new ArrayList<>();
        manager.loadTheaters(store, got::add);
        awaitAll(got, 1);

        assertTrue(got.get(0).hasExtras());
        assertNotNull(got.get(0).getExtras());
        assertEquals("GENERAL_NETWORK_ERROR", got.get(0).getExtras().getCode());
    }
}
