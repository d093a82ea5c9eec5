/*
 * Starts the app located in Los Angeles, selects the fourth action-bar navigation item, and checks
 * through Robolectric's web view shadow which trends URL the pulse fragment loaded. Saving a new
 * location through the storage manager must reload the page with the new coordinates, each written
 * to six decimals. A movie link passed to the page's web view client must be consumed there, and
 * it must put a movie info fragment on screen showing the title decoded from the link.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * THE PULSE tab hands its web view the trends page for my place, loads it again for a new
 * place, and a movie link on the page opens that movie's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PulseJobTest {

    @Test
    public void pulsePageFollowsMyPlaceAndItsMovieLinkOpensTheMovie() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        // Navigation indexes start at zero, so 3 selects the fourth item.
        activity.getActionBar().setSelectedNavigationItem(3);
        PulseFragment pulse = (PulseFragment) TheaterPageJobTest.content(activity);
        ShadowWebView page = shadowOf(pulse.webView);
        // The pattern pins only the first decimal of each coordinate, so any fix near 34.0 and
        // -118.4 passes; the message argument shows the actual URL on failure.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl()
            .matches("http://www\\.movies\\.example/dataviz/index\\.html\\?latitude=34\\.0\\d+&longitude=-118\\.4\\d+"));

        BrabelioLocation philadelphia = new BrabelioLocation();
        philadelphia.setLatitude(39.95);
        philadelphia.setLongitude(-75.1667);
        activity.getServiceLocator().getLoyaltyManager(activity).saveLocation(philadelphia);
        // Both coordinates come back with six decimal places: 39.95 becomes 39.950000 and -75.1667
        // becomes -75.166700.
        assertEquals("http://www.movies.example/dataviz/index.html?latitude=39.950000&longitude=-75.166700",
            page.getLastLoadedUrl());

        // A true return means the client handled the link itself instead of letting the web view
        // load it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(pulse.webView,
            "http://www.movies.example/dataviz/movie.html?mid=1002&ttl=Orbit%20Runners"));
        // Runs the pending fragment transaction so the lookup by tag can find the movie page.
        activity.getFragmentManager().executePendingTransactions();
        MovieInfoFragment info = (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
        assertEquals("Orbit Runners", ((TextView) info.getView().findViewById(R.id.activity_movie_title))
            .getText().toString());
    }
}
