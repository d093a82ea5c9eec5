/*
 * Runs the tablet screens from the In Theaters poster grid to a movie's page and the purchase
 * page, with help from JobStart, TheaterPageJobTest and PurchaseJobTest, and separately checks
 * three XML parsers on one small document. The page test marks three carousel theaters as
 * favourites, opens a poster, and checks the showtime entries, a theater column's header, the
 * format tabs and the dragging strip of columns. The business date it changes is restored in a
 * finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.common.views.HorizontalListView;
import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A movie's page from the In Theaters grid, its showtimes across theaters, favourites first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class MoviePageJobTest {

    /** The frame that shows a movie's poster in the In Theaters grid, once the grid holds it. */
    static View posterFrame(ListView grid, String title) {
        // Null while the grid has no adapter yet, which lets await poll on this method.
        PosterListAdapter posters = (PosterListAdapter) grid.getAdapter();
        for (int row = 0; posters != null && row < posters.getCount(); row++) {
            List movies = posters.getRow(row);
            for (int slot = 0; slot < movies.size(); slot++) {
                if (((Movie2) movies.get(slot)).getTitle().equals(title)) {
                    // ListView holds views only for visible rows, so the child index is the row
                    // minus the first visible position: row 5 with row 3 first visible is child 2.
                    return ((ViewGroup) grid.getChildAt(row - grid.getFirstVisiblePosition())).getChildAt(slot);
                }
            }
        }
        return null;
    }

    @Test
    public void posterOpensTheMovieWithShowtimesAcrossTheatersFavouritesFirst() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        AppStorageManager storage = activity.getServiceLocator().getLoyaltyManager(activity);
        // The three theaters, as the carousel loaded them, are favourites.
        TheaterGalleryAdapter cells = TheaterCarouselFragment.getTheaterAdapter((TheaterCarouselFragment)
            activity.getFragmentManager().findFragmentById(R.id.theater_carousel));
        // Waits until the carousel holds the last of the three theaters before any is marked a
        // favourite.
        JobStart.await(() -> TheaterPageJobTest.cellOf(cells, "Palms Drive-In") > 0);
        for (String name : new String[] {"Ocean Avenue Cinemas", "Westside Pavilion 12", "Palms Drive-In"}) {
            storage.addFavoriteTheater(cells.getEntry(TheaterPageJobTest.cellOf(cells, name)).getTheater(), activity);
        }
        TheaterPageJobTest.content(activity);
        ListView grid = activity.findViewById(R.id.fragment_theater_list_list);
        JobStart.await(() -> posterFrame(grid, "Orbit Runners") != null);
        JobStart.tap(posterFrame(grid, "Orbit Runners"));

        // Runs the transaction started by the tap, so the tagged fragments can be found below.
        activity.getFragmentManager().executePendingTransactions();
        MovieInfoFragment info = (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
        PerformancesScrollerFragment showtimes = (PerformancesScrollerFragment) activity.getFragmentManager()
            .findFragmentByTag("PerformancesScrollerFragment");
        // Waits for the showtime entries to arrive before any of them is read.
        JobStart.await(() -> showtimes.adapter.getCount() > 1);
        assertEquals("Orbit Runners", ((TextView) info.getView().findViewById(R.id.activity_movie_title))
            .getText().toString());
        assertEquals(TheaterListType.FavoritesList, showtimes.adapter.getEntry(2).getType());
        assertEquals(TheaterListType.NearbyList, showtimes.adapter.getEntry(3).getType());
        // Six entries in all, with the favourites' type at entry 2 and the nearby type at entry 3.
        assertEquals(6, showtimes.adapter.getCount());
        // Palms Drive-In is not featured: its column still names it, without the featured header.
        int row = 0;
        while (!showtimes.adapter.getEntry(row).getTheater().getName().equals("Palms Drive-In")) {
            row++;
        }
        // A null convertView makes the adapter build a new column view; the FrameLayout is only
        // its parent for layout parameters.
        View palms = showtimes.adapter.getView(row, null, new FrameLayout(activity));
        assertEquals("Palms Drive-In", ((TextView) palms.findViewById(R.id.theater_name)).getText().toString());
        assertEquals(View.VISIBLE, palms.findViewById(R.id.theater_name).getVisibility());
        assertEquals(View.GONE, palms.findViewById(R.id.movie_info_theater_header).getVisibility());
        // Released five days ago, the film reads its release date.
        assertTrue(((TextView) info.getView().findViewById(R.id.activity_detail_details_released)).getText().toString()
            .startsWith("Release date: "));
        // The format tabs: 2D and 3D.
        assertEquals(2, showtimes.rightColumn.getChildCount() + showtimes.leftColumn.getChildCount());

        // The strip of theater columns, a fifth of the screen each, takes a finger: a drag brings the
        // next columns in, and a showtime tapped tomorrow opens the purchase page.
        try {
            // Selecting the second date can move the business date; the finally block resets it so
            // later tests are not shifted.
            showtimes.dateChanger.selectDate(((Calendar) showtimes.dateChanger.getDates().get(1)).getTime());
            HorizontalListView strip = showtimes.getView().findViewById(R.id.theaterScroller);
            JobStart.settle();
            // Before any drag, the second column must start exactly 257 px from the strip's left
            // edge.
            assertEquals(257, strip.getChildAt(1).getLeft());
            JobStart.drag(strip, -200);
            View second = strip.getChildAt(1);
            // After dragging 200 px left, the second column must lie between 0 and 157 px, that is
            // moved by more than 100 px and still on screen.
            assertTrue(second.getLeft() > 0 && second.getLeft() < 257 - 100);
            assertTrue(((TextView) second.findViewById(R.id.theater_name)).getText().length() > 0);
            Button onSale = null;
            // Tries each column from the second on until one has a showtime on sale; the loop has
            // no upper bound.
            for (int column = 1; onSale == null; column++) {
                onSale = PurchaseJobTest.firstOnSale(strip.getChildAt(column));
            }
            JobStart.tap(onSale);
            JobStart.await(() -> activity.getFragmentManager().findFragmentByTag("WebPurchaseFragment") != null);
        } finally {
            BusinessDates.setBusinessDate(BusinessDates.computeBusinessDate());
        }
    }

    /** A crew member is the movie's director and does not join its cast. */
    @Test
    public void crewMembersAreDirectorsNotCast() {
        // One movie with a single cast member and a single crew member.
        String xml = "<mvs itmcnt='1' pgnm='1' ttlcnt='1'><mv id='7'><ct><mb id='a'><nm>Ann Actor</nm></mb></ct>"
            + "<crw><mb id='d'><nm>Dee Director</nm></mb></crw></mv></mvs>";
        // All three parsers must agree: the crew member becomes the only director and the cast
        // keeps its single member.
        for (XmlResponseParser parser : new XmlResponseParser[] {
                new MovieListTaskParser(), new MovieListParser(), new MoviesNearLocationParser()}) {
            Movie2 movie = (Movie2) ((List) parser.parse(
                new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8))).get("mvs")).get(0);
            assertEquals(1, movie.getCast().size());
            assertEquals("Dee Director", ((UserProfile) movie.getDirectors().get(0)).getName());
        }
    }
}
