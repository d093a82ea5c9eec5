package com.brabelio.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * J2: a fix on the platform's GPS provider reaches the main screen's location label, named by
 * reverse geocoding; a place typed into the location dialog is found by geocoding.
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
    public void placeTypedInLocationDialogIsFound() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.findViewById(R.id.location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getFragmentManager().findFragmentByTag("LocationDialogFragment").getView();
        EditText input = (EditText) dialog.findViewById(R.id.gps_input_get_location);
        input.setText("19102");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final TextView name = (TextView) dialog.findViewById(R.id.gps_info_display_name);
        waitFor(() -> name.getText().toString().contains("19102"), 400);
        assertEquals("Philadelphia, PA 19102, USA", name.getText().toString());
    }
}
