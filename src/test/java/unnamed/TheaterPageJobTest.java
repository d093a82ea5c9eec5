/*
 * Tests of a theater's page under a landscape extra-large configuration: each starts the app in
 * Los Angeles, waits until a named theater shows in the carousel's TheaterGalleryAdapter, opens it
 * through the carousel's item click and reads the TheaterPosterFragment from the base container.
 * One checks name, showtime count and dates, then switches to tomorrow, drags the movie strip and
 * taps a showtime; one points the performances URL at an unreachable host; one toggles the
 * favourite and watches carousel cell 1. Static state a test changes is reset in finally blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.common.views.HorizontalListView;
import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A theater's page, opened from the carousel, with its showtimes; its favourite toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class TheaterPageJobTest {

    static Fragment content(BaseActivity activity) {
        // Pending transactions run first, so the fragment a click just committed is returned
        // rather than the one it replaces.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.base_container);
    }

    /**
     * Exact-name linear search; entries whose getTheater is null are skipped, and -1 means the
     * name is not in the adapter yet.
     */
    static int cellOf(TheaterGalleryAdapter cells, String name) {
        for (int i = 0; i < cells.getCount(); i++) {
            Theater theater = cells.getEntry(i).getTheater();
            if (theater != null && theater.getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void carouselCellOpensTheTheaterWithShowtimesTodayAndOnOtherDates() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        TheaterCarouselFragment carousel = (TheaterCarouselFragment) activity.getFragmentManager()
            .findFragmentById(R.id.theater_carousel);
        TheaterGalleryAdapter cells = TheaterCarouselFragment.getTheaterAdapter(carousel);
        // Only a position above 0 ends the wait, so -1 keeps it polling while the carousel loads
        // and cell 0 is never taken.
        JobStart.await(() -> cellOf(cells, "Westside Pavilion 12") > 0);
        int cell = cellOf(cells, "Westside Pavilion 12");
        // Both position and id are the cell index; the view arguments are null, so the click
        // handler is expected to manage without them.
        carousel.onItemClick(null, null, cell, cell);

        TheaterPosterFragment page = (TheaterPosterFragment) content(activity);
        JobStart.await(() -> page.adapter.getCount() > 0);
        TextView name = page.getView().findViewById(R.id.theater_poster_theater_name);
        assertEquals("Westside Pavilion 12", name.getText().toString());
        // The Lighthouse Keeper, Orbit Runners in 2D and 3D, Night Shift in 2D and IMAX.
        assertEquals(5, page.adapter.getCount());
        // Seven selectable dates; index 1 is used below as tomorrow.
        assertEquals(7, page.dateChanger.getDates().size());

        // Tomorrow, picked in the date popup: the page reloads that day's showtimes. The strip of
        // movies takes a finger: a drag brings the last column in, a showtime opens the purchase page.
        Calendar tomorrow = (Calendar) page.dateChanger.getDates().get(1);
        try {
            page.dateChanger.selectDate(tomorrow.getTime());
            // The reload is done once the adapter again holds the five showtimes and the changer
            // no longer reports today.
            JobStart.await(() -> page.adapter.getCount() == 5 && !page.dateChanger.isToday());
            JobStart.settle();
            HorizontalListView strip = page.getView().findViewById(R.id.theater_poster_listview);
            // A drag of 200 pixels to the left; the first child's left edge going below 0 shows
            // the strip scrolled.
            JobStart.drag(strip, -200);
            assertTrue(strip.getChildAt(0).getLeft() < 0);
            // firstOnSale picks a showtime in the second column; the purchase page counts as open
            // once a WebPurchaseFragment is registered.
            JobStart.tap(PurchaseJobTest.firstOnSale(strip.getChildAt(1)));
            JobStart.await(() -> activity.getFragmentManager().findFragmentByTag("WebPurchaseFragment") != null);
        } finally {
            // Selecting a date changes the date held by BusinessDates' static calls, so it is set
            // back to the computed business date whether the test passes or fails.
            BusinessDates.setBusinessDate(BusinessDates.computeBusinessDate());
        }
    }

    @Test
    public void aFailedRequestShowsTheSorryDialogAndNoShowtimes() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        TheaterCarouselFragment carousel = (TheaterCarouselFragment) activity.getFragmentManager()
            .findFragmentById(R.id.theater_carousel);
        TheaterGalleryAdapter cells = TheaterCarouselFragment.getTheaterAdapter(carousel);
        JobStart.await(() -> cellOf(cells, "Palms Drive-In") > 0);
        // The .invalid top-level domain never resolves, so the page's performances request fails;
        // the two %s take the theater id and date.
        AppConfig.putCacheEntry("FrdiPerformancesByTheaterUrl",
            "http://unreachable.invalid/frdi2/?op=performancesbytheatersearch&theaterid=%s&date=%s");
        try {
            carousel.onItemClick(null, null, cellOf(cells, "Palms Drive-In"), 0);
            TheaterPosterFragment page = (TheaterPosterFragment) content(activity);
            // Any dialog counts as the sorry dialog here, and the adapter must stay empty after
            // it.
            JobStart.await(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(0, page.adapter.getCount());
        } finally {
            // Set back to null even when an assert fails, so the override does not outlive the
            // test.
            AppConfig.putCacheEntry("FrdiPerformancesByTheaterUrl", null);
        }
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheTheaterInTheCarousel() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        TheaterCarouselFragment carousel = (TheaterCarouselFragment) activity.getFragmentManager()
            .findFragmentById(R.id.theater_carousel);
        TheaterGalleryAdapter cells = TheaterCarouselFragment.getTheaterAdapter(carousel);
        JobStart.await(() -> cellOf(cells, "Palms Drive-In") > 0);
        int cell = cellOf(cells, "Palms Drive-In");
        carousel.onItemClick(null, null, cell, cell);
        TheaterPosterFragment page = (TheaterPosterFragment) content(activity);
        JobStart.await(() -> page.adapter.getCount() > 0);

        page.getView().findViewById(R.id.theater_poster_action_favorite).performClick();
        // The first click makes the theater a favourite: carousel cell 1 becomes a FavoritesList
        // entry holding this theater.
        JobStart.await(() -> cells.getEntry(1).getType() == TheaterListType.FavoritesList);
        assertEquals("Palms Drive-In", cells.getEntry(1).getTheater().getName());

        page.getView().findViewById(R.id.theater_poster_action_favorite).performClick();
        // The second click undoes it: cell 1 turns into a NoFavoritesCell and the loyalty
        // manager's favourites are empty.
        JobStart.await(() -> cells.getEntry(1).getType() == TheaterListType.NoFavoritesCell);
        assertTrue(activity.getServiceLocator().getLoyaltyManager(activity).getFavoriteTheaters(activity).isEmpty());
    }
}
