/*
 * Drives the ticket purchase flow end to end in Robolectric against a local test server, then
 * checks what the app keeps and shows. Setup fixes the device location, launches BaseActivity,
 * waits for the poster list and takes its first movie. tapAShowtime opens that movie, selects the
 * strip's second date, clicks the first button on sale and returns the purchase fragment once its
 * WebView has form data. form and field read that HTML, post submits it over HTTP as a browser
 * would, link pulls an href out of the returned page, and navigate hands a URL to
 * PurchaseWebViewClient as though the page had followed it. purchaseConfirmed chains these steps
 * and waits on the static WebPurchaseFragment.dataReceived flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLocationManager;

import standin.StandInServer;

/**
 * From the start: a showtime tapped on a movie's page opens the purchase page with its
 * self-posting form; the page (posted to the stand-in) reports back through brabelio:// links, and the
 * order is looked up and kept, added to the calendar, shared, and the rate prompt follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {

    private StandInServer server;
    private BaseActivity activity;
    /**
     * Although it is obtained from getLoyaltyManager, the tests read orders, the account, the
     * stored card and the rate-prompt flag from it.
     */
    private AppStorageManager storage;
    private Movie2 movie;
    /**
     * Set only by tapAShowtime to the second entry of the date strip, so it is valid only after
     * that call.
     */
    private Date tomorrow;
    /**
     * Holds the HTML returned by posting the form, so link() and the confirmation-number check can
     * read it.
     */
    private String page;

    @Before
    public void startFromTheLauncher() throws Exception {
        server = StandInServer.start();
        // The flag is static, so a true value left by an earlier test would let the await in
        // purchaseConfirmed pass before this test's order arrives.
        WebPurchaseFragment.dataReceived = false;
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.0386656);
        fix.setLongitude(-118.4221519);
        fix.setTime(System.currentTimeMillis());
        // The last known fix exists before the activity starts, and after setup the same fix is
        // also delivered as an update through simulateLocation.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        locations.simulateLocation(fix);
        storage = activity.getServiceLocator().getLoyaltyManager(activity);
        ListView posters = (ListView) activity.findViewById(R.id.fragment_theater_list_list);
        // The list's content arrives asynchronously, so this polls until the adapter exists and
        // has at least one row.
        await(() -> posters.getAdapter() != null && posters.getAdapter().getCount() > 0);
        // The first item of row 0 is the movie every test uses, and the cast relies on that row
        // holding Movie2 objects.
        movie = (Movie2) ((PosterListAdapter) posters.getAdapter()).getRow(0).get(0);
    }

    /**
     * Each round idles the main looper and then checks the condition, so posted callbacks run
     * before the check. There are at most 400 rounds with a 50 ms sleep between them, about 20
     * seconds in all. An exception thrown by the condition propagates instead of counting as
     * false.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is an enabled Button
     * with a click listener, else the first such descendant, else null. A button that is disabled
     * or has no listener counts as not on sale.
     */
    static Button firstOnSale(View view) {
        if (view instanceof Button && view.isEnabled() && view.hasOnClickListeners()) {
            return (Button) view;
        }
        // Because the instanceof check sits in the loop condition, a view that is not a group
        // skips the loop and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = firstOnSale(((ViewGroup) view).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** The movie's page, tomorrow picked in its date strip, and the first time on sale tapped. */
    WebPurchaseFragment tapAShowtime() throws Exception {
        activity.onOrderSelected(movie);
        // These are one-element arrays because a lambda may only capture effectively final locals,
        // and the await lambdas need to assign results.
        PerformancesScrollerFragment[] scroller = new PerformancesScrollerFragment[1];
        await(() -> (scroller[0] = (PerformancesScrollerFragment) activity.getFragmentManager()
                .findFragmentByTag("PerformancesScrollerFragment")) != null && scroller[0].adapter.getCount() > 0);
        // The test treats index 1 of the strip's dates as tomorrow, and the same date is both
        // selected and kept for later checks.
        tomorrow = ((Calendar) scroller[0].dateChanger.getDates().get(1)).getTime();
        scroller[0].dateChanger.selectDate(tomorrow);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow);
        Button[] time = new Button[1];
        // Every poll rebuilds the row views and restarts the search, because the adapter's rows
        // change once the new day's showtimes load.
        await(() -> {
            time[0] = null;
            for (int i = 0; i < scroller[0].adapter.getCount() && time[0] == null; i++) {
                time[0] = firstOnSale(scroller[0].adapter.getView(i, null, null));
            }
            // The list shows tomorrow's showtimes once their answer is in.
            return time[0] != null && day.equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                    ((ShowtimeSelectListener) shadowOf(time[0]).getOnClickListener()).review.getTime()));
        });
        time[0].performClick();
        WebPurchaseFragment[] purchase = new WebPurchaseFragment[1];
        // The fragment counts as ready only when it is found by tag, its webView exists and the
        // shadow has recorded loadData content, which form() needs.
        await(() -> (purchase[0] = (WebPurchaseFragment) activity.getFragmentManager()
                .findFragmentByTag("WebPurchaseFragment")) != null && purchase[0].webView != null
                && shadowOf(purchase[0].webView).getLastLoadData() != null);
        return purchase[0];
    }

    static String form(WebPurchaseFragment purchase) {
        // Returns the HTML last passed to loadData, which is the self-posting form and not a
        // fetched page.
        return shadowOf(purchase.webView).getLastLoadData().data;
    }

    static String field(String form, String name) {
        // Only single-quoted name='…' value='…' pairs in exactly that order match, and an absent
        // field yields null, which the guest checks rely on.
        Matcher m = Pattern.compile("name='" + name + "' value='([^']*)'").matcher(form);
        return m.find() ? m.group(1) : null;
    }

    /** What the WebView does with the form: post its fields to its action; the page comes back. */
    static String post(String form) throws Exception {
        // Fails the test when the form has no single-quoted action.
        Matcher action = Pattern.compile("action='([^']*)'").matcher(form);
        assertTrue(action.find());
        StringBuilder body = new StringBuilder();
        Matcher input = Pattern.compile("name='([^']*)' value='([^']*)'").matcher(form);
        // Builds a form-encoded body: fields in document order joined by &, values URL-encoded as
        // UTF-8 and names left unencoded. For name='a' value='x y' followed by name='b' value='1',
        // the body is a=x+y&b=1.
        while (input.find()) {
            body.append(body.length() == 0 ? "" : "&").append(input.group(1)).append('=')
                    .append(URLEncoder.encode(input.group(2), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(action.group(1)).openConnection();
        // With HttpURLConnection, setDoOutput sends the body and makes the request a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \\A delimiter makes next() return the whole response as one token; an empty
            // response would make next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    static String link(String page, String id) {
        // Matches a double-quoted id followed by its href and fails with the whole page as the
        // message when absent. The &amp; entities are turned back into & so the query parameters
        // separate correctly.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The page navigates to one of its brabelio:// links. */
    static void navigate(WebPurchaseFragment purchase, String url) {
        // Calls a new PurchaseWebViewClient directly, with the fragment given for both arguments,
        // so no WebView navigation happens and the return value is ignored.
        new PurchaseWebViewClient(purchase, purchase).shouldOverrideUrlLoading(purchase.webView, url);
    }

    /** A showtime tapped, then the page posted and its confirmation followed until the order is kept. */
    WebPurchaseFragment purchaseConfirmed() throws Exception {
        WebPurchaseFragment purchase = tapAShowtime();
        // The confirm URL is taken from the page the server returned, so it names a transaction
        // the server issued.
        page = post(form(purchase));
        navigate(purchase, link(page, "confirm"));
        await(() -> WebPurchaseFragment.dataReceived);
        return purchase;
    }

    @Test
    public void tappingAShowtimeHandsThePurchasePageItsForm() throws Exception {
        String form = form(tapAShowtime());
        assertTrue(form, form.contains("action='https://tickets.flickvane.example/transaction/ticketing/mobile/jump.aspx'"));
        // SessionState's current order holds the showtime the click chose, so the form fields are
        // checked against it.
        Performance showtime = SessionState.getCurrentOrder().getReservation().getPerformance();
        assertEquals(movie.getMovieId(), field(form, "mid"));
        assertEquals(showtime.getTheater().getTmsId(), field(form, "tid"));
        assertEquals(showtime.getPerformanceId(), field(form, "row_count"));
        // Only the date prefix of sdate is compared; anything after it is not checked.
        assertTrue(field(form, "sdate"), field(form, "sdate").startsWith(
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow)));
        assertEquals("androidTablet", field(form, "devicetype"));
        // A guest: no stored login or card goes into the form.
        assertEquals(null, field(form, "e"));
        assertEquals(null, field(form, "cc"));
    }

    @Test
    public void theConfirmedOrderIsLookedUpAndKeptWithTheLoginAndCardThePageSaysToSave() throws Exception {
        // Counting first keeps the check valid whatever orders storage already holds.
        int ordersBefore = storage.getOrders(activity).size();
        WebPurchaseFragment purchase = tapAShowtime();
        page = post(form(purchase));
        // The guest typed a login and a card on the page and ticked "save" for both.
        navigate(purchase, "brabelio://purchase?op=purchaserecord&email=demo@brabelio.example&password=Secret12"
                + "&ccnum=4111111111111111&ccmonth=12&ccyear=2030&billingaddresszipcode=90064");
        // The purchaserecord link is followed first, so its login and card are present when the
        // confirmation arrives with both save flags set to true.
        navigate(purchase, link(page, "confirm").replace("savecc=false", "savecc=true")
                .replace("savelogin=false", "savelogin=true"));
        await(() -> WebPurchaseFragment.dataReceived);
        assertEquals("demo@brabelio.example", storage.loadAccount(activity).getEmail());
        assertEquals("4111111111111111", storage.getStoredCreditCard(activity).getNumber());
        List orders = storage.getOrders(activity);
        assertEquals(ordersBefore + 1, orders.size());
        // Index 0 is read as the newly kept order.
        Order kept = (Order) orders.get(0);
        assertEquals(movie.getTitle(), kept.getPerformance().getMovie().getTitle());
        // The order comes from the lookup of the page's transaction: its confirmation number is the page's.
        assertTrue(page, page.contains("Confirmation " + kept.getConfirmationNumber() + "<"));
    }

    @Test
    public void addingToTheCalendarAndSharingHandOnTheirIntents() throws Exception {
        WebPurchaseFragment purchase = purchaseConfirmed();
        navigate(purchase, "brabelio://purchase?op=purchaseaddtocalendar");
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals(movie.getTitle(), calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The end extra must equal begin plus the runtime in minutes converted to milliseconds; a
        // 100-minute runtime, for example, puts it 6,000,000 ms after begin.
        long begin = calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1);
        assertEquals(begin + movie.getRuntime() * 60000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, -1));

        navigate(purchase, "brabelio://purchase?op=purchaseshare");
        // The share dialog appears only after the main looper runs, so it is idled before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog share = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the share choices is expected to start an ACTION_SEND intent whose subject
        // contains the title.
        shadowOf(share).clickOnItem(0);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(String.valueOf(email.getStringExtra(Intent.EXTRA_SUBJECT)).contains(movie.getTitle()));
    }

    @Test
    public void leavingThePurchaseScreenAsksOnceToRateTheApp() throws Exception {
        // Clearing the flag first means the later true value can only come from this test's
        // prompt.
        storage.setShownRateMyApp(false);
        purchaseConfirmed();
        // Selecting home acts as the action bar's Up button and leaves the purchase screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is recognised by its dialog class, and the stored flag records that it has
        // been shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof AccountPromptDialog);
        assertTrue(storage.isShownRateMyApp());
    }

    // The rules and error paths the purchase rests on.

    @Test
    public void anUnknownTransactionKeepsNoOrderAndTheCalendarIsRefused() throws Exception {
        int ordersBefore = storage.getOrders(activity).size();
        WebPurchaseFragment purchase = tapAShowtime();
        // A confirmation link may leave out its save flags; nothing is saved then.
        navigate(purchase, "brabelio://purchase?op=purchaseconfirmation&transactionid=NO-SUCH-TRANSACTION");
        navigate(purchase, "brabelio://purchase?op=purchaseconfirmation&transactionid=NO-SUCH-TRANSACTION"
                + "&savecc=false&savelogin=false&saveloyalty=false");
        // A failed lookup shows up in the fragment's calendarUnsupported flag rather than in
        // dataReceived.
        await(() -> purchase.calendarUnsupported);
        assertEquals(ordersBefore, storage.getOrders(activity).size());
        navigate(purchase, "brabelio://purchase?op=purchaseaddtocalendar");
        assertEquals("Sorry, we are unable to add your purchase to the calendar at this time.",
                ShadowToast.getTextOfLatestToast());
        // A refused calendar request starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnfinishedPurchaseAsksBeforeLeavingAndTheClosedPageKeepsNothing() throws Exception {
        storage.setShownRateMyApp(false);
        int ordersBefore = storage.getOrders(activity).size();
        WebPurchaseFragment purchase = tapAShowtime();
        // While the purchase is unfinished, home keeps the fragment in place and shows a
        // confirmation dialog instead of leaving.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("WebPurchaseFragment"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findExitDialog() != null);
        // Dismissing the dialog keeps the purchase screen open so that the close link can be tried
        // next.
        findExitDialog().dismiss();

        // The page's own close link leaves the purchase screen: no order, no rate prompt.
        navigate(purchase, "brabelio://purchase?op=purchaseclose");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("WebPurchaseFragment"));
        assertEquals(ordersBefore, storage.getOrders(activity).size());
        // The rate-prompt flag stays false because no order was confirmed.
        assertTrue(!storage.isShownRateMyApp());
    }

    /**
     * Scans the fragment manager's fragments for the exit dialog and returns null when none is
     * attached.
     */
    private ExitConfirmDialogFragment findExitDialog() {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof ExitConfirmDialogFragment) {
                return (ExitConfirmDialogFragment) f;
            }
        }
        return null;
    }

    /** A ticket added to a priced order joins the priced tickets. */
    @Test
    public void ticketAddedAfterThePricingKeepsThePricedTickets() {
        OrderPricing pricing = new OrderPricing();
        // The single line is wrapped in an ArrayList so the list can be changed; List.of alone is
        // unmodifiable.
        pricing.setTicketLines(new java.util.ArrayList<>(List.of(new PriceLine())));
        Order order = new Order();
        order.setWorksheet(pricing);
        // Index 1 is just past the one priced line, and a count of 2 shows that both the priced
        // line and the new item remain.
        order.addTicketAt(new ConcessionItem(), 1);
        assertEquals(2, order.getTickets().size());
    }
}
