package com.brabelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;

import com.brabelio.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the manifest's Application and the launcher come up, on the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherComesUpWithItsTabs() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof BrabelioTabletApplication);
        assertNotNull(activity.getServiceLocator());
        ActionBar actionBar = activity.getActionBar();
        String[] tabs = {"IN THEATERS", "COMING SOON", "MY MOVIES", "THE PULSE", "ACCOUNT"};
        assertEquals(tabs.length, actionBar.getTabCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], actionBar.getTabAt(i).getText().toString());
        }
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("InTheatersFragment"));
    }
}
