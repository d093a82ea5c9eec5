/*
 * Robolectric tests that build the launcher BaseActivity and DialogActivity, and check which
 * fragment sits in R.id.base_container after each navigation step. Every screen check goes through
 * the static content helper, which makes queued looper work and pending fragment transactions land
 * before the container is read. The first test walks the action bar tabs, then the account panel's
 * items. It ends on tab 2, whose redirect back to tab 0 relies on no sign-in having happened
 * earlier in the test.
 */
package com.brabelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.R;
import com.brabelio.fragments.MyAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AboutFragment;
import unnamed.AppConfig;
import unnamed.ComingSoonFragment;
import unnamed.FirstSwitchFragment;
import unnamed.InTheatersFragment;
import unnamed.PulseFragment;
import unnamed.PurchasesFragment;
import unnamed.SavedCreditCardFragment;
import unnamed.SignInFragment;
import unnamed.SignInJoinFragment;

/** The manifest's Application and launcher activity come up; the tabs and panels open their screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityStartTest {

    /**
     * Idles the main looper so posted work runs, then forces any transactions still queued, then
     * reads the container. If either step is skipped, findFragmentById can still return the
     * previous screen.
     */
    private static Fragment content(android.app.Activity activity) {
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.base_container);
    }

    @Test
    public void tabsAndAccountItemsOpenTheirFragments() {
        // setup() drives create, start and resume, so the tabs and the first tab's fragment exist
        // before any assertion.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // No @Config application is set on this class, so the manifest's application class is the
        // one that comes up. The widget tests instead use a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrabelioTabletApplication);
        assertTrue(activity.getServiceLocator() != null);
        // Without the native library the credentials take the "NO_MODULE" path.
        assertEquals("NO_MODULE", AppConfig.PartnerId);

        ActionBar bar = activity.getActionBar();
        // The tab indexes used below: 0 is the starting screen, 1 and 3 are plain content tabs, 4
        // is the account tab and 2 needs a sign-in.
        assertEquals(5, bar.getTabCount());
        assertTrue(content(activity) instanceof InTheatersFragment);

        bar.setSelectedNavigationItem(1);
        assertEquals(ComingSoonFragment.class, content(activity).getClass());
        bar.setSelectedNavigationItem(3);
        assertEquals(PulseFragment.class, content(activity).getClass());

        bar.setSelectedNavigationItem(4);
        // Tab 4 adds MyAccountFragment in its own container, R.id.account_fragment, so it is
        // looked up there rather than through content().
        MyAccountFragment account = (MyAccountFragment) activity.getFragmentManager()
                .findFragmentById(R.id.account_fragment);
        // The panel shows, and its stored item (the first, at the start) opens its screen.
        assertEquals(PurchasesFragment.class, content(activity).getClass());
        assertTrue(account.isAdded() && !account.isHidden());
        // items and itemContent are parallel arrays: the radio id at index i must open the
        // fragment class at the same index.
        int[] items = {R.id.profileRadioButton, R.id.settingsRadioButton, R.id.signInRadioButton,
                R.id.helpRadioButton};
        Class[] itemContent = {PurchasesFragment.class, SavedCreditCardFragment.class, SignInFragment.class,
                AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Calling onCheckedChanged directly exercises only the listener's choice of screen for
            // each id. No button is clicked, and the group argument is null.
            account.onCheckedChanged(null, items[i]);
            assertEquals(itemContent[i], content(activity).getClass());
        }

        // My Movies needs a signed-in account: signed out, it goes back home.
        bar.setSelectedNavigationItem(2);
        assertEquals(InTheatersFragment.class, content(activity).getClass());
        // The redirect moves the tab selection back to index 0 as well, not only the content.
        assertEquals(0, bar.getSelectedNavigationIndex());
    }

    @Test
    public void dialogActivityOpensSignInOrJoin() {
        // With no EXTRA_FRAGMENT_TAG extra the default screen is FirstSwitchFragment. Passing
        // JOIN_FRAGMENT_TAG in that extra selects SignInJoinFragment instead.
        Intent signIn = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
        assertTrue(content(Robolectric.buildActivity(DialogActivity.class, signIn).setup().get())
                instanceof FirstSwitchFragment);

        Intent join = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra(DialogActivity.EXTRA_FRAGMENT_TAG, DialogActivity.JOIN_FRAGMENT_TAG);
        assertTrue(content(Robolectric.buildActivity(DialogActivity.class, join).setup().get())
                instanceof SignInJoinFragment);
    }
}
