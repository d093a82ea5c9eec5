/*
 * Drives the app from a Los Angeles start to the Coming Soon tab, opens one coming-soon movie's
 * showtimes, and walks its Fan Alert sign-up through one refused submission and one accepted one.
 * Between steps, JobStart.await pumps the main looper, so each assertion sees what the background
 * requests have posted back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.Button;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A movie whose tickets are not on sale offers a Fan Alert; the sign-up checks its fields and is sent. */
@RunWith(RobolectricTestRunner.class)
public class FanAlertJobTest {

    @Test
    public void fanAlertSignUpIsCheckedThenSent() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        // Navigation item 1 is the tab whose content is a ComingSoonFragment, as the cast on the
        // next line requires.
        activity.getActionBar().setSelectedNavigationItem(1);
        ComingSoonFragment comingSoon = (ComingSoonFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> comingSoon.adapter.getCount() > 0);
        // The loop looks only in row 0 and keeps the last match there; if the title is not in that
        // row, null reaches onPosterClicked.
        Movie2 ironMeadow = null;
        for (Object movie : comingSoon.adapter.getRow(0)) {
            if ("Iron Meadow".equals(((Movie2) movie).getTitle())) {
                ironMeadow = (Movie2) movie;
            }
        }
        comingSoon.onPosterClicked(ironMeadow);
        // Runs the fragment transaction the poster click queued, so that findFragmentByTag can see
        // the showtimes fragment.
        activity.getFragmentManager().executePendingTransactions();
        PerformancesScrollerFragment showtimes = (PerformancesScrollerFragment) activity.getFragmentManager()
            .findFragmentByTag("PerformancesScrollerFragment");
        Button fanAlert = showtimes.getView().findViewById(R.id.featureButton);
        // The wait needs both conditions: a button that reads Fan Alert but is not shown is not
        // one a user could tap.
        JobStart.await(() -> "Fan Alert".contentEquals(fanAlert.getText()) && fanAlert.isShown());

        fanAlert.performClick();
        // The click is expected to leave its dialog in showtimes.loadingDialog, and the cast
        // assumes that dialog is a FanAlertDialog2.
        FanAlertDialog2 dialog = (FanAlertDialog2) showtimes.loadingDialog;
        Button send = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // A bad postal code is refused before anything is sent.
        dialog.emailField.setText("fan@example.com");
        // In this test, nameField is the field that takes the postal code; "9" is the value that
        // must be refused.
        dialog.nameField.setText("9");
        send.performClick();
        assertEquals(activity.getString(R.string.fa_badFanAlertInput), dialog.statusText.getText().toString());

        // This is the same postal code that ListingsOverNetworkTest stores as the city of its West
        // Los Angeles location.
        dialog.nameField.setText("90064");
        send.performClick();
        // Only a sign-up the server accepted closes the dialog and takes the button away.
        JobStart.await(() -> !dialog.isShowing());
        assertFalse(fanAlert.isShown());
    }
}
