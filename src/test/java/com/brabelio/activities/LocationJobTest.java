package com.brabelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * A fix on the platform's GPS provider reaches the main screen's location label, named by
 * reverse geocoding; a place typed into the location dialog is found by geocoding, one of several
 * matches is picked, and both lists reload for it; a name that matches nothing is said so.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Lets the lists that a new location starts finish loading, so no request of this test reaches the next. */
    @After
    public void settle() throws Exception {
        int requests = -1;
        for (int i = 0; i < 20 && requests != StandInServer.start().requests().size(); i++) {
            requests = StandInServer.start().requests().size();
            waitFor(() -> false, 60);
        }
    }

    /** Idles the main looper until the condition holds; background tasks finish meanwhile. */
    private static void waitFor(Callable<Boolean> condition, int tries) throws Exception {
        for (int i = 0; i < tries && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Whether the stand-in was asked for the operation at that latitude since the given count of requests. */
    private static boolean asked(int since, String op, String latitude) throws Exception {
        List<String> requests = List.of(StandInServer.start().requests().toArray(new String[0]));
        return requests.subList(since, requests.size()).stream()
            .anyMatch(r -> r.contains("op=" + op + "&") && r.contains("lat=" + latitude));
    }

    @Test
    public void fixOnGpsProviderReachesLocationLabel() throws Exception {
        final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9526);
        fix.setLongitude(-75.1652);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).simulateLocation(fix);
        final TextView label = (TextView) activity.findViewById(R.id.location_button);
        waitFor(() -> "Philadelphia 19102".contentEquals(label.getText()), 400);
        assertEquals("Philadelphia 19102", label.getText().toString());
    }

    @Test
    public void typedPlaceWithSeveralMatchesIsPickedAfterANameThatMatchesNothing() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final TextView button = (TextView) activity.findViewById(R.id.location_button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getFragmentManager().findFragmentByTag("LocationDialogFragment").getView();
        EditText input = (EditText) dialog.findViewById(R.id.gps_input_get_location);

        // No place matches: the location error dialog tells so, and the dialog takes a new name.
        input.setText("Atlantis");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 400);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.locating), shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Two towns of one name: the choices list both, and the pick is confirmed.
        input.setText("Pasadena");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error, 400);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choices.getListView().getCount());
        assertEquals("Pasadena, TX 77506, USA", choices.getListView().getItemAtPosition(1).toString());
        shadowOf(choices).clickOnItem(0);
        assertEquals("Pasadena, CA 91101, USA",
            ((TextView) dialog.findViewById(R.id.gps_info_display_name)).getText().toString());
        int asked = StandInServer.start().requests().size();
        dialog.findViewById(R.id.gps_info_display_confirm_button).performClick();
        waitFor(() -> "Pasadena 91101".contentEquals(button.getText()), 400);
        assertEquals("Pasadena 91101", button.getText().toString());
        waitFor(() -> asked(asked, "theatersbylatlonsearch", "34.1478") && asked(asked, "moviesbylatlonsearch", "34.1478"), 400);
        assertTrue(asked(asked, "theatersbylatlonsearch", "34.1478"));
        assertTrue(asked(asked, "moviesbylatlonsearch", "34.1478"));
    }

    /** The screen turns while the matches are listed: the list comes back and a pick still labels the place. */
    @Test
    public void choicesOutliveATurnOfTheScreen() throws Exception {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        controller.get().findViewById(R.id.location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) controller.get().getFragmentManager().findFragmentByTag("LocationDialogFragment")
            .getView().findViewById(R.id.gps_input_get_location);
        input.setText("Pasadena");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 400);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choices.getListView().getCount());
        shadowOf(choices).clickOnItem(1);
        View dialog = controller.get().getFragmentManager().findFragmentByTag("LocationDialogFragment").getView();
        assertEquals("Pasadena, TX 77506, USA",
            ((TextView) dialog.findViewById(R.id.gps_info_display_name)).getText().toString());
    }
}
