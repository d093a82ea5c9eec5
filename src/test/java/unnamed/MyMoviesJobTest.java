package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Movies (J22) and adding and removing a movie from its page (J23), from the start. */
@RunWith(RobolectricTestRunner.class)
public class MyMoviesJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** A poster tapped in a list opens the movie's page through BaseActivity.onOrderSelected. */
    static MovieInfoFragment openMovie(BaseActivity activity, String id, String title) throws Exception {
        Movie2 movie = new Movie2();
        movie.setMovieId(id);
        movie.setTitle(title);
        activity.onOrderSelected(movie);
        AccountJobTest.settle();
        activity.getFragmentManager().executePendingTransactions();
        return (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
    }

    @Test
    public void addAMovieSeeItInMyMoviesThenRemoveIt() throws Exception {
        BaseActivity activity = AccountJobTest.startSignedIn();
        View header = openMovie(activity, "1005", "Harbor Lights").getView();
        View add = header.findViewById(R.id.activity_detail_header_watchlist_btn);
        View remove = header.findViewById(R.id.activity_detail_header_addmovie_btn);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.INVISIBLE, add.getVisibility());

        // J22: the next start's MY MOVIES tab lists it.
        activity = AccountJobTest.start();
        activity.getActionBar().setSelectedNavigationItem(2);
        AccountJobTest.settle();
        MyMoviesFragment myMovies = (MyMoviesFragment) AccountJobTest.content(activity);
        assertEquals(View.VISIBLE, myMovies.contentView.getVisibility());
        ListView list = myMovies.moviesList;
        assertTrue(list.getAdapter().getCount() > 0);

        // Removed again from the movie's page, the list is empty.
        header = openMovie(activity, "1005", "Harbor Lights").getView();
        remove = header.findViewById(R.id.activity_detail_header_addmovie_btn);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, header.findViewById(R.id.activity_detail_header_watchlist_btn).getVisibility());
        activity = AccountJobTest.start();
        activity.getActionBar().setSelectedNavigationItem(2);
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, ((MyMoviesFragment) AccountJobTest.content(activity)).emptyView.getVisibility());
    }
}
