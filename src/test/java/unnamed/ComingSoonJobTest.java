/*
 * Drives the real tablet screens. JobStart starts the app with Los Angeles as the location, and
 * the action bar is switched to navigation index 1, the COMING SOON tab.
 * TheaterPageJobTest.content fetches the fragment now on screen. Because the titles load
 * asynchronously, each test waits with JobStart.await until the adapter has rows. The second test
 * then taps the first poster and inspects the showtimes fragment that the tap adds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The COMING SOON tab shows the upcoming titles; one opens its page before its release. */
@RunWith(RobolectricTestRunner.class)
public class ComingSoonJobTest {

    @Test
    public void comingSoonTabShowsUpcomingTitles() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        // Index 1 is the COMING SOON tab; switching to it replaces the content fragment that the
        // next line reads.
        activity.getActionBar().setSelectedNavigationItem(1);
        ComingSoonFragment comingSoon = (ComingSoonFragment) TheaterPageJobTest.content(activity);
        // The adapter fills only after the asynchronous load completes, so the test polls before
        // reading any row.
        JobStart.await(() -> comingSoon.adapter.getCount() > 0);
        Set<String> titles = new TreeSet<>();
        // Row 0 holds every poster. Putting the titles in a set collapses repeats, which is why
        // three posters give two titles.
        for (Object movie : comingSoon.adapter.getRow(0)) {
            titles.add(((Movie2) movie).getTitle());
        }
        // Each format is its own poster: Iron Meadow in 2D and IMAX.
        assertEquals(Set.of("Harbor Lights", "Iron Meadow"), titles);
        // Three posters for two titles, because Iron Meadow appears once per format.
        assertEquals(3, comingSoon.adapter.getRow(0).size());
    }

    @Test
    public void aMovieBeforeItsReleaseOffersItsFirstShowtimes() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        activity.getActionBar().setSelectedNavigationItem(1);
        ComingSoonFragment comingSoon = (ComingSoonFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> comingSoon.adapter.getCount() > 0);
        // The first poster in row 0 is Harbor Lights, as the check on the movie title confirms.
        comingSoon.onPosterClicked((Movie2) comingSoon.adapter.getRow(0).get(0));

        // The tap only queues a fragment transaction; running the pending ones makes the tagged
        // fragment findable.
        activity.getFragmentManager().executePendingTransactions();
        PerformancesScrollerFragment showtimes = (PerformancesScrollerFragment) activity.getFragmentManager()
            .findFragmentByTag("PerformancesScrollerFragment");
        Button firstShowtimes = showtimes.getView().findViewById(R.id.featureButton);
        // The feature button's text is set asynchronously, so the test waits until it reads
        // "Showtimes for …".
        JobStart.await(() -> firstShowtimes.getText().toString().startsWith("Showtimes for "));
        assertEquals("Harbor Lights", showtimes.movie.getTitle());
        assertEquals(View.VISIBLE, firstShowtimes.getVisibility());
        // No showtimes are listed yet. The movie page offers only the button for its first
        // showtimes.
        assertEquals(0, showtimes.adapter.getCount());
    }
}
