package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: a movie's page from the In Theaters grid, its showtimes across theaters, favourites first. */
@RunWith(RobolectricTestRunner.class)
public class MoviePageJobTest {

    private static Movie2 poster(PosterListAdapter grid, String title) {
        for (int row = 0; row < grid.getCount(); row++) {
            for (Object movie : grid.getRow(row)) {
                if (((Movie2) movie).getTitle().equals(title)) {
                    return (Movie2) movie;
                }
            }
        }
        return null;
    }

    @Test
    public void posterOpensTheMovieWithShowtimesAcrossTheatersFavouritesFirst() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        AppStorageManager storage = activity.getServiceLocator().getLoyaltyManager(activity);
        // Ocean Avenue Cinemas, as the carousel loaded it, is a favourite (J21).
        TheaterGalleryAdapter cells = TheaterCarouselFragment.getTheaterAdapter((TheaterCarouselFragment)
            activity.getFragmentManager().findFragmentById(R.id.theater_carousel));
        JobStart.await(() -> TheaterPageJobTest.cellOf(cells, "Ocean Avenue Cinemas") > 0);
        storage.addFavoriteTheater(cells.getEntry(TheaterPageJobTest.cellOf(cells, "Ocean Avenue Cinemas"))
            .getTheater(), activity);
        InTheatersFragment inTheaters = (InTheatersFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> poster(inTheaters.theaterAdapter, "Orbit Runners") != null);
        inTheaters.onPosterClicked(poster(inTheaters.theaterAdapter, "Orbit Runners"));

        activity.getFragmentManager().executePendingTransactions();
        MovieInfoFragment info = (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
        PerformancesScrollerFragment showtimes = (PerformancesScrollerFragment) activity.getFragmentManager()
            .findFragmentByTag("PerformancesScrollerFragment");
        JobStart.await(() -> showtimes.adapter.getCount() > 1);
        assertEquals("Orbit Runners", ((TextView) info.getView().findViewById(R.id.activity_movie_title))
            .getText().toString());
        assertEquals(TheaterListType.FavoritesList, showtimes.adapter.getEntry(0).getType());
        assertEquals("Ocean Avenue Cinemas", showtimes.adapter.getEntry(0).getTheater().getName());
        assertEquals(4, showtimes.adapter.getCount());
        // Palms Drive-In is not featured: its column still names it, without the featured header.
        int row = 0;
        while (!showtimes.adapter.getEntry(row).getTheater().getName().equals("Palms Drive-In")) {
            row++;
        }
        View palms = showtimes.adapter.getView(row, null, new FrameLayout(activity));
        assertEquals("Palms Drive-In", ((TextView) palms.findViewById(R.id.theater_name)).getText().toString());
        assertEquals(View.VISIBLE, palms.findViewById(R.id.theater_name).getVisibility());
        assertEquals(View.GONE, palms.findViewById(R.id.movie_info_theater_header).getVisibility());
        // Released five days ago, the film reads its release date.
        assertTrue(((TextView) info.getView().findViewById(R.id.activity_detail_details_released)).getText().toString()
            .startsWith("Release date: "));
        // The format tabs: 2D and 3D.
        assertEquals(2, showtimes.rightColumn.getChildCount() + showtimes.leftColumn.getChildCount());
    }
}
