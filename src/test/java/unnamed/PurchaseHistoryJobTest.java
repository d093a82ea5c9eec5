/*
 * Covers the purchase list under the account's profile item in two states. Each test first posts a
 * purchase for the demo address to StandInServer through the ticketing form. Signed in, the list
 * must fill from the server's history and match what AppStorageManager keeps, and its confirmation
 * row must open a receipt page. That page's form must carry the order's transaction and movie, and
 * its posted result must show the confirmation number. Signed out, the list must stay empty and
 * the server's count of history requests must not grow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * From the start: the ACCOUNT tab's profile item lists the purchases kept on the device
 * and, signed in, the account's history from the server; a purchase's confirmation row opens its
 * receipt page.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryJobTest {

    /**
     * Taken from the application's service locator before each test, so the shown list can be
     * compared with the orders kept on the device.
     */
    private AppStorageManager storage;

    @Before
    public void serverAndStorage() throws Exception {
        // Started before each test so the form posts and history lookups below have a server to
        // reach.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        storage = ((BrabelioTabletApplication) app).getServiceLocator().getLoyaltyManager(app);
    }

    /** A purchase made on the ticketing site for an e-mail address; the server keeps it. */
    static void boughtOnTheSite(String email) throws Exception {
        // Only the form's action and its name='x' value='y' pairs are read by
        // PurchaseJobTest.post, so the unclosed markup is enough; the e-mail given here becomes
        // the purchase's e field.
        PurchaseJobTest.post("<form action='https://tickets.flickvane.example/transaction/ticketing/mobile/jump.aspx'>"
                + "<input type='hidden' name='tid' value='AAAHA' /><input type='hidden' name='mid' value='1001' />"
                + "<input type='hidden' name='e' value='" + email + "' /><input type='hidden' name='cc' value='4111111111111111' />");
    }

    /**
     * Keeps only the adapter items that are Order instances, skipping header and other rows, in
     * adapter order; an empty adapter yields an empty list.
     */
    static List<Order> shown(ListView list) {
        List<Order> orders = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Order) {
                orders.add((Order) adapter.getItem(i));
            }
        }
        return orders;
    }

    static int historyLookups() throws Exception {
        int count = 0;
        // Counts the recorded requests that match the history lookup POST exactly; comparing
        // counts taken before and after shows whether the screen asked.
        for (String request : StandInServer.start().requests()) {
            count += request.equals("POST www.flickvane.example/frdi2/?verbosity=3") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void signedInTheListHoldsTheServerHistoryAndAReceiptOpens() throws Exception {
        boughtOnTheSite(AccountJobTest.DEMO);
        BaseActivity activity = AccountJobTest.startSignedIn();
        AccountJobTest.openAccountItem(activity, R.id.profileRadioButton);
        ListView list = (ListView) activity.findViewById(R.id.purchased_tickets_listview);
        // The history arrives asynchronously, so this polls until at least one order shows.
        PurchaseJobTest.await(() -> !shown(list).isEmpty());
        Order order = shown(list).get(0);
        assertEquals("The Lighthouse Keeper", order.getPerformance().getMovie().getTitle());
        assertEquals("Westside Pavilion 12", order.getPerformance().getTheater().getName());
        // The history is kept on the device too.
        assertEquals(shown(list).size(), storage.getOrders(activity).size());

        // Its confirmation row opens the receipt page for that transaction.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row is built fresh from the adapter at the first position after the headers, so its
        // click listener runs without the list laying it out.
        row.findViewById(R.id.confirmation_row).performClick();
        WebPurchaseFragment[] receipt = new WebPurchaseFragment[1];
        // Waits until the receipt fragment, its web view and the HTML loaded into it all exist;
        // the one-slot array lets the lambda hand the found fragment out.
        PurchaseJobTest.await(() -> (receipt[0] = (WebPurchaseFragment) activity.getFragmentManager()
                .findFragmentByTag("WebPurchaseFragment")) != null && receipt[0].webView != null
                && shadowOf(receipt[0].webView).getLastLoadData() != null);
        String form = PurchaseJobTest.form(receipt[0]);
        assertTrue(form, form.contains("action='https://tickets.flickvane.example/transaction/ticketing/mobile/jump.aspx'"));
        assertEquals(order.getTransactionId(), PurchaseJobTest.field(form, "tguid"));
        assertEquals(order.getPerformance().getMovie().getMovieId(), PurchaseJobTest.field(form, "mid"));
        // Posts the receipt form as the web view would; the page that comes back must name the
        // order's confirmation number.
        String page = PurchaseJobTest.post(form);
        assertTrue(page, page.contains("Confirmation " + order.getConfirmationNumber() + "<"));
    }

    @Test
    public void signedOutNoHistoryIsAskedFor() throws Exception {
        boughtOnTheSite(AccountJobTest.DEMO);
        // Taken before the app starts, so the comparison below counts only requests made by the
        // signed-out screen.
        int before = historyLookups();
        BaseActivity activity = AccountJobTest.start();
        AccountJobTest.openAccountItem(activity, R.id.profileRadioButton);
        AccountJobTest.settle();
        ListView list = (ListView) activity.findViewById(R.id.purchased_tickets_listview);
        assertTrue(shown(list).isEmpty());
        assertEquals(before, historyLookups());
    }
}
