/*
 * Drives service managers and agents directly, with no activity running, each built from the
 * ServiceFactory, DefaultParser, ParserFactory, MovieRequestFactory2 and CacheManager that the
 * @Before method creates fresh for every test, against the server started once for the class.
 * Managers report through listeners that append to results, and answer or anyAnswer idles the main
 * looper until an item arrives and then takes the oldest one, so a test that makes two calls reads
 * the answers in the order it asked. AppConfig is static and outlives a test, so the @Before
 * method sets its credentials and config provider each time, and the @After method clears the
 * remote config entries that some tests put.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.brabelio.common.views.AuditudeVideoAdPreRollView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The dormant jobs (notes/jobs.md §3) that nothing in the app starts: each one's own manager or
 * agent, built from the same parts TabletComponent gives its managers, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DormantJobsTest {

    private ServiceFactory services;
    private DefaultParser urls;
    private ParserFactory parsers;
    private MovieRequestFactory2 callbacks;
    private CacheManager cache;
    /**
     * A fixed place handed to push registration, DMA lookup and the restaurant search; setCity is
     * given "90064" as it stands.
     */
    private BrabelioLocation westLosAngeles;
    /**
     * Every listener in a test appends here in arrival order, and answer or anyAnswer removes from
     * the front; JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<BaseItem> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** As BrabelioTabletApplication and TabletComponent wire it without the native library. */
    @Before
    public void wireAsTheApp() {
        // These AppConfig fields are static and stay set for later tests in the same run, so they
        // are set again before every test to keep tests independent of their order.
        AppConfig.PartnerId = "NO_MODULE";
        AppConfig.FrdiPassword = "NO_MODULE";
        AppConfig.setConfigProvider(new ApiUrlConfig());
        // The same CacheManager instance goes into ParserFactory here and into every manager a
        // test builds, so parsers and managers work on one cache.
        cache = new CacheManager();
        services = new ServiceFactory();
        urls = new DefaultParser();
        parsers = new ParserFactory(cache);
        callbacks = new MovieRequestFactory2();
        westLosAngeles = new BrabelioLocation();
        westLosAngeles.setLatitude(34.03);
        westLosAngeles.setLongitude(-118.42);
        westLosAngeles.setCity("90064");
    }

    /**
     * Clears the remote URL entries that performerBio, videoCollections and
     * favoriteTheatersAreSynced put, so a test that expects no entry is not served by one left
     * from another test.
     */
    @After
    public void dropRemoteConfig() {
        AppConfig.putCacheEntry("FrdiPerformerUrl", null);
        AppConfig.putCacheEntry("FrdiVideoCollectionUrl", null);
        AppConfig.putCacheEntry("FrdiGetFavoriteTheatersUrl", null);
        AppConfig.putCacheEntry("FrdiGetFavoriteTheatersUpdateUrl", null);
    }

    /** The fan review that the Facebook and review tests post. */
    private static Review fanReview() {
        // A new Review on each call, so the review test and the wall test never share a mutated
        // object.
        Review review = new Review();
        review.setHeadline("Kept me guessing");
        review.setBody("The best thriller this year.");
        review.setFanrating(FanRatingLabels.MUST_GO);
        return review;
    }

    /**
     * Takes the next answer and requires its extras to be null; anyAnswer is the same wait without
     * that check.
     */
    private BaseItem answer() throws InterruptedException {
        BaseItem item = anyAnswer();
        assertEquals(null, item.getExtras());
        return item;
    }

    private BaseItem anyAnswer() throws InterruptedException {
        // Polls up to 300 times, 50 ms apart, so about 15 seconds in all, idling the main looper
        // each round so that callbacks posted by background work run and reach results.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails with a message rather than an IndexOutOfBoundsException when the wait ran out.
        assertFalse("no answer reached the listener", results.isEmpty());
        // Removing index 0 makes results a queue: a second call to answer returns the second
        // answer received.
        return results.remove(0);
    }

    /** A ticket's reminder is set with the AlarmManager 90 minutes before the show. */
    @Test
    public void upcomingShowtimeReminderIsScheduled() {
        Context context = RuntimeEnvironment.getApplication();
        Performance performance = new Performance();
        // Five hours ahead: 5 × 3600 × 1000 = 18,000,000 ms after now.
        Date show = new Date(System.currentTimeMillis() + 5 * 3600 * 1000L);
        performance.setDate(show);
        Order order = new Order();
        order.setPerformance(performance);
        order.setConfirmationNumber("12345");
        // The receiver does nothing; only the scheduled alarm is checked, never its delivery.
        new AlarmScheduler(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
            }
        }).scheduleUpcomingShowtime(order);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger must be exactly 90 × 60 × 1000 = 5,400,000 ms before the show, three and a
        // half hours from now, so the alarm still lies in the future.
        assertEquals(show.getTime() - 90 * 60 * 1000L, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    /** The device registers for pushes with the server. */
    @Test
    public void deviceRegistersForPushes() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        new MovieManager(services, urls, parsers, callbacks, cache).subscribeByKey("token-1", westLosAngeles,
                new DeviceHelper(), RuntimeEnvironment.getApplication(), results::add);
        // The cast fails the test if the answer is of any other type.
        assertTrue(((GcmUpdateState) answer()).getRegistered());
    }

    /** The native checkout asks whether the card needs its security code. */
    @Test
    public void cardSecurityCodeRule() throws Exception {
        Theater theater = new Theater();
        theater.setTmsId("AAUQP");
        Performance performance = new Performance();
        performance.setTheater(theater);
        performance.setMovie(new Movie2());
        CreditCard card = new CreditCard();
        card.setType("Visa");
        card.setNumber("4111111111111111");
        card.setExpiryMonth("12");
        card.setExpiryYear("2030");
        Order order = new Order();
        order.setPerformance(performance);
        order.setCreditCard(card);
        // The answer is only drained; the rule is read from the Order passed in, which the call
        // updates in place.
        new CachedAgentManager(services, urls, parsers, callbacks, cache).requestCreditCardOrder(order, results::add);
        answer();
        assertTrue(order.isCvvRequired());
    }

    /** A clip listed without its address is looked up (videolookup) first. */
    @Test
    public void clipWithoutAddressIsLookedUp() throws Exception {
        // The clip has source, provider and type but no content URL, so the only way the asserted
        // URL can appear is through the lookup.
        VideoContent clip = new VideoContent();
        clip.setSourceId("S10010");
        clip.setProviderId("P1");
        clip.setContentType(ClipKind.Trailer);
        Movie2 movie = new Movie2();
        movie.setMovieId("1001");
        new MovieManager2(services, urls, parsers, callbacks, cache).fetchVideoForMovie(clip, movie, true, results::add);
        assertEquals("http://www.movietickets.example/video/1001-trailer.mp4",
                ((MovieShowtimeInfo) answer()).getShowDetails().getContentUrl());
    }

    /** A signed-in fan writes a review; it then leads the movie's fan reviews. */
    @Test
    public void fanReviewIsPostedAndListed() throws Exception {
        Customer customer = new Customer();
        customer.setEmail("demo@brabelio.example");
        customer.setPassword("Secret12");
        customer.setGuid("6F1C2A40-1111-4C1D-9E7A-000000000001");
        Movie2 movie = new Movie2();
        movie.setMovieId("1003");
        Review review = fanReview();
        MovieManager2 movies = new MovieManager2(services, urls, parsers, callbacks, cache);
        movies.submitFanReview(movie, review, customer, results::add, RuntimeEnvironment.getApplication());
        // Waiting for the post's answer before fetching keeps the two answers in order in results
        // and the review stored before the list is read.
        answer();
        movies.fetchMovieShowtimes(movie, 1, results::add);
        Review first = (Review) ((ReferenceBundle) answer()).getPromo().getResults().get(0);
        assertEquals("Kept me guessing", first.getHeadline());
        // MUST_GO reads back as a numeric rating of 5, compared with a delta of 0, so exactly.
        assertEquals(5f, first.getFanratingNumeric(), 0f);
    }

    /**
     * A trailer's pre-roll ad break: the place's DMA comes from the major cities list, and when
     * the break ends the view hides and hands back to the video.
     */
    @Test
    public void preRollAdBreakHandsBackToTheVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppStorageManager store = new AppStorageManager(context, null);
        // Saving the place first puts it in the store that play later receives.
        store.saveLocation(westLosAngeles);
        // The lookup is given the place directly and must return the code listed for it; the same
        // cache is passed so the cities list is kept in one place.
        assertEquals("803", new LocationResolver().lookupDma(context, westLosAngeles, cache));
        Movie2 movie = new Movie2();
        movie.setMovieId("1002");
        movie.setMpaaRating("PG");
        movie.setGenre("Animation");
        AuditudeVideoAdPreRollView preRoll = new AuditudeVideoAdPreRollView(context);
        List<BaseItem> finished = new ArrayList<>();
        preRoll.setOnAdFinishedListener(finished::add);
        preRoll.setMovieInfo(movie);
        preRoll.play("1002-trailer", store, new LocationResolver(), cache);
        // A single idle is enough: the break must end and the listener fire once within the work
        // already posted to the main looper, with no network wait loop.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.size());
        assertEquals(View.GONE, preRoll.getVisibility());
    }

    /** The install details reach the tracking server; a good answer keeps the launch time. */
    @Test
    public void installInfoIsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        android.provider.Settings.System.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppStorageManager store = new AppStorageManager(context, null);
        // sendInstallInfo takes no listener, so success is seen only through the launch time it
        // stores.
        new AnalyticsManager(services, urls, parsers, callbacks, cache).sendInstallInfo(context, store);
        // Polls up to 200 × 50 ms, about 10 seconds, until the launch time is stored.
        for (int i = 0; i < 200 && AnalyticsManager.getLaunchTime(store) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(AnalyticsManager.getLaunchTime(store) != null);
    }

    /** A cast member's bio. */
    @Test
    public void performerBio() throws Exception {
        UserProfile actor = new UserProfile();
        actor.setId("1001-0");
        // The tablet's own config names no performer address; a remote config entry supplies it.
        AppConfig.putCacheEntry("FrdiPerformerUrl", new MovieServiceEndpoints().getPerformerDefault());
        new PerformerManager(services, urls, parsers, callbacks, cache).fetchPerformer(actor, results::add);
        assertEquals("Anna Reyes", ((ShowtimeContainer) answer()).getData().getName());
    }

    /** The featured video collections. */
    @Test
    public void videoCollections() throws Exception {
        // As in performerBio, the address comes from a remote config entry that the @After method
        // clears.
        AppConfig.putCacheEntry("FrdiVideoCollectionUrl", new MovieServiceEndpoints().getVideoCollectionDefault());
        new VideoCollectionManager(services, urls, parsers, callbacks, cache).loadVideoCollection(results::add);
        // The server must answer exactly one section.
        assertEquals(1, ((FeaturedShowtimeList) answer()).getSections().size());
    }

    /** The editorial five list. */
    @Test
    public void fiveList() throws Exception {
        new MovieManager2(services, urls, parsers, callbacks, cache).fetchUpcomingMovies(results::add);
        // Only that the BrabelioFive list has content, not what it holds.
        assertFalse(((MovieCatalog) answer()).getContentFor(ListingType.BrabelioFive).isEmpty());
    }

    /** An order bought on the ticketing page has its mobile ticket sent to a phone, then looked up. */
    @Test
    public void mobileTicketIsSentAndLookedUp() throws Exception {
        String page;
        // The ticketing page is read over plain HTTP, outside the managers, to get a real
        // transaction id from the server.
        try (Scanner s = new Scanner(new URL("http://www.movietickets.example/transaction/ticketing/mobile/jump.aspx?tid=1100&mid=1001")
                .openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            page = s.useDelimiter("\\A").next();
        }
        // Captures everything after transactionid= up to the next ampersand or double quote.
        Matcher id = Pattern.compile("transactionid=([^&\"]+)").matcher(page);
        // The page is the failure message, so a missing id shows what the server returned.
        assertTrue(page, id.find());
        Order order = new Order();
        order.setTransactionId(id.group(1));
        TicketManager tickets = new TicketManager(services, urls, parsers, callbacks, cache);
        tickets.fetchTicketsByCode(order, "3105550100", results::add);
        // Waiting for the send's answer before the lookup keeps the two answers in order and the
        // send recorded before it is read.
        answer();
        tickets.fetchTickets(order, results::add);
        DeliveryItem item = (DeliveryItem) ((ChannelEntry) answer()).getAlbum().getItems().get(0);
        assertEquals("3105550100", item.getPhone());
        assertEquals(DeliveryStatus.Sent, item.getStatus());
    }

    /** A partner chain guest is signed up, changes the password, and the account is read with the new one. */
    @Test
    public void partnerLoyaltyAccount() throws Exception {
        RegalUser guest = new RegalUser(new Customer());
        // The user's fields are used as they stand: the e-mail goes into title and the password
        // into description, and the account read back returns the e-mail through getRating.
        guest.setTitle("crownview@brabelio.example");
        guest.setDescription("popcorn1");
        guest.setCardNumber("60001234");
        guest.setDateOfBirth(new Date(0));
        RegalAccountManager accounts = new RegalAccountManager(services, urls, parsers, callbacks, cache);
        accounts.authenticateRegalAccount(guest, false, results::add);
        assertEquals(AuthenticationStatus.AUTHENTICATED, ((ShowtimeInfo) answer()).getStatus());
        // The second argument is the new password, and the answer reports the change in its
        // description.
        accounts.linkRegalAccount(guest, "popcorn2", results::add);
        assertEquals("Password changed", ((ShowtimeInfo) answer()).getDescription());
        // The lookup authenticates with the description, so it must hold the new password or the
        // read would use the old one.
        guest.setDescription("popcorn2");
        accounts.fetchRegalAccount(guest, results::add);
        ShowtimeInfo account = (ShowtimeInfo) answer();
        assertEquals("crownview@brabelio.example", account.getRating());
        assertEquals(AuthenticationStatus.AUTHENTICATED, account.getStatus());
    }

    /** Two reads on one account, rewards or mobile ticket agent: each answer reaches the caller that asked for it. */
    @Test
    public void overlappingAccountReadsAnswerTheirOwnCallers() throws Exception {
        RegalUser wrong = new RegalUser(new Customer());
        wrong.setTitle("demo@brabelio.example");
        wrong.setDescription("not-the-password");
        RegalUser right = new RegalUser(new Customer());
        right.setTitle("demo@brabelio.example");
        right.setDescription("Secret12");
        RewardsAccountAgent agent = services.createAccountAgent(urls, parsers);
        // Both reads start back to back without waiting; only the first listener adds to results,
        // so the answer seen must be the wrong password's NOT_FOUND, and an answer routed to the
        // wrong caller would show up as the right login's result.
        agent.fetchAccount(wrong, (a, item) -> results.add(item));
        agent.fetchAccount(right, (a, item) -> { });
        assertEquals(AuthenticationStatus.NOT_FOUND, ((ShowtimeInfo) answer()).getStatus());

        Customer customer = new Customer();
        customer.setGuid("6F1C2A40-1111-4C1D-9E7A-000000000001");
        RewardsCardAgent cards = services.createCouponAgent(urls, parsers);
        cards.fetchCustomerRewards(customer, (a, item) -> results.add(item));
        cards.loginWithCredentials("REGL", null, "demo@brabelio.example", "Secret12", (a, item) -> { });
        // The rewards fetch's own answer carries a null status; the login, whose listener ignores
        // its answer, would be the one reporting a status.
        assertNull(((AuthenticatedResult) answer()).getStatus());

        Order first = new Order();
        first.setTransactionId("first-order");
        Order second = new Order();
        second.setTransactionId("second-order");
        MobileTicketServiceAgent tickets = services.createMobileTicketAgent(urls, parsers);
        tickets.fetchTicketsByOrder(first, (a, item) -> results.add(item));
        tickets.fetchTicketsByOrder(second, (a, item) -> { });
        // anyAnswer skips the extras check; assertSame demands the very Order object the first
        // call passed, not just an equal one.
        assertSame(first, ((ChannelEntry) anyAnswer()).getChannel());
    }

    /** A rewards login with a wrong password is refused. */
    @Test
    public void rewardsLoginWithAWrongPasswordIsRefused() throws Exception {
        RewardsManager rewards = new RewardsManager(services, urls, parsers, callbacks, cache);
        rewards.loadRewards("REGL", null, "demo@brabelio.example", "not-the-password", results::add);
        // The wrong password must give NOT_FOUND, not an error or an empty answer.
        assertEquals(AuthenticationStatus.NOT_FOUND, ((AuthenticatedResult) answer()).getStatus());
    }

    /** The customer's rewards cards are saved to the account (loyaltycardsave), then read back (loyaltycardsearch). */
    @Test
    public void rewardsCardsAreSavedAndSearched() throws Exception {
        Customer customer = new Customer();
        customer.setGuid("6F1C2A40-1111-4C1D-9E7A-000000000001");
        Reward card = new Reward();
        card.setProgram("COBB");
        card.setNumber("12345678");
        List<Reward> cards = new ArrayList<>();
        cards.add(card);
        RewardsManager rewards = new RewardsManager(services, urls, parsers, callbacks, cache);
        rewards.loadRewardsForCustomerFiltered(customer, cards, results::add);
        // Waiting for the save's answer before searching keeps the two answers in order and the
        // card stored before it is read back.
        answer();
        rewards.loadRewardsForCustomer(customer, results::add);
        Reward saved = (Reward) ((AuthenticatedResult) answer()).getItems().get(0);
        assertEquals("12345678", saved.getNumber());
    }

    /** A Facebook fan's favourite theaters are sent to the server, then read back. */
    @Test
    public void favoriteTheatersAreSynced() throws Exception {
        // The tablet's own config names no favourites addresses; remote config entries supply them.
        AppConfig.putCacheEntry("FrdiGetFavoriteTheatersUrl", new MovieServiceEndpoints().getFavoriteTheatersDefault());
        AppConfig.putCacheEntry("FrdiGetFavoriteTheatersUpdateUrl", new MovieServiceEndpoints().getFavoriteTheatersUpdateDefault());
        Customer fan = new Customer();
        Theater theater = new Theater();
        theater.setId("T200");
        List<Theater> favorites = new ArrayList<>();
        favorites.add(theater);
        TheaterManager theaters = new TheaterManager(services, urls, parsers, callbacks, cache);
        // The first update sends a list holding T200; the answer is only drained.
        theaters.loadTheatersForCustomerFiltered(fan, "fb-4242", favorites, results::add);
        answer();
        // A second update with a changed list is sent too, not answered from the first one.
        theater.setId("T300");
        theaters.loadTheatersForCustomerFiltered(fan, "fb-4242", favorites, results::add);
        answer();
        theaters.loadTheatersForCustomer(fan, "fb-4242", results::add);
        // After both updates the read must lead with the theater the server names for this fan.
        Theater first = (Theater) ((ShowtimeSearchResult) answer()).getItems().get(0);
        assertEquals("Palms Drive-In", first.getName());
    }

    /** The restaurants nearest a theater, nearest first. */
    @Test
    public void restaurantsNearATheater() throws Exception {
        DelegatingHandler network = new DelegatingHandler();
        network.setCaller(new HttpNetworkCaller());
        ScreenState screen = new ScreenState();
        screen.setProfile(westLosAngeles);
        List<BaseResponse> answers = new ArrayList<>();
        // The agent is wired through its setters alone; no request call follows, and the loop
        // below waits for an answer on the callback.
        PlaceSearchAgent places = new PlaceSearchAgent(network);
        places.setWebCallback(new PlaceSearchParser());
        places.setCustomerData(screen);
        places.setCallback(answers::add);
        // Polls up to 300 × 50 ms, about 15 seconds, until the callback has added an answer.
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // There is no emptiness check, so a timeout shows up as an IndexOutOfBoundsException.
        List<?> restaurants = ((ListResponse2) answers.get(0)).getItems();
        assertEquals("Diner by Westside Pavilion 12", ((TheaterSearchRequest) restaurants.get(0)).getQuery());
    }

    /** With a stored Facebook session, the fan's profile comes from the graph (me). */
    @Test
    public void facebookProfileFromStoredSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TokenSession stored = new TokenSession("app-1");
        stored.setAccessToken("token-fan");
        // The session is saved before getInstance, so the manager finds a stored token and needs
        // no login.
        SessionStore.saveSession(stored, context);
        FacebookManager.getInstance(context).fetchUserProfile(results::add);
        UserProfile2 fan = (UserProfile2) answer();
        // As the login callbacks read it: the graph id in firstName, the e-mail in profileUrl.
        assertEquals("fan" + fan.getFirstName() + "@facebook.example", fan.getProfileUrl());
        assertTrue(fan.isFacebookUserLoggedIn());
    }

    /** A fan's review is published to the wall (me, then me/feed). */
    @Test
    public void reviewIsPublishedToTheWall() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TokenSession stored = new TokenSession("app-1");
        stored.setAccessToken("token-fan");
        SessionStore.saveSession(stored, context);
        Movie2 movie = new Movie2();
        movie.setMovieId("1001");
        movie.setTitle("The Lighthouse Keeper");
        Review review = fanReview();
        Customer fan = new Customer();
        fan.setFirstName("Fan");
        // The fan's account for the sharing service is passed through getAccount as it stands; the
        // answer must report a logged-in profile.
        FacebookManager.getInstance(context).publishReview(movie, review, fan.getAccount(SharingService.Facebook), results::add);
        assertTrue(((UserProfile2) answer()).isLoggedIn());
    }
}
