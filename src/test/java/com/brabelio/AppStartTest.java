package com.brabelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.brabelio.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import unnamed.Movie2;
import unnamed.PosterListAdapter;

/**
 * The start as a user starts the app: the manifest's Application and the launcher come up on a device with a
 * location fix, which the app takes and names, and the main screen fills with the theaters and
 * movies near it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLocatesTheDeviceAndShowsTheListsNearIt() throws Exception {
        ActivityController<BaseActivity> controller = StartApp.launchWithLocationFix(StandInServer.start());
        BaseActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof BrabelioTabletApplication);
        // Index 0 is the first action bar tab, which must be the one selected after the start.
        assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
        List<String> texts = StartApp.shownTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("Los Angeles 90064"));
        // The carousel: nearby theaters, nearest first; the East Coast ones are out of range.
        int westside = texts.indexOf("Westside Pavilion 12");
        // If Westside is missing, its index of -1 fails the first check. If Ocean Avenue is
        // missing, its index of -1 makes the order check fail as well.
        assertTrue(texts.toString(), westside >= 0 && westside < texts.indexOf("Ocean Avenue Cinemas"));
        assertTrue(texts.toString(), !texts.contains("Times Square Screens"));
        PosterListAdapter posters = (PosterListAdapter) ((ListView) activity
                .findViewById(R.id.fragment_theater_list_list)).getAdapter();
        List<String> titles = new ArrayList<String>();
        // getRow(0) is the first poster row, and its items are cast to Movie2, so that row must
        // hold Movie2 objects.
        for (Object movie : posters.getRow(0)) {
            titles.add(((Movie2) movie).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("The Lighthouse Keeper"));
        // Its screens stop listening for the app's events, which outlive the test.
        controller.pause().stop().destroy();
    }
}
