/*
 * Adds and removes a movie from its page by tapping the header buttons, on a landscape tablet
 * screen. The first test runs signed in and restarts the app to read the MY MOVIES tab after each
 * change. The second starts signed out, follows the sign-in window the tap launches, and then
 * returns to the paused movie page. AccountJobTest supplies the start, sign-in and settling
 * helpers, and openMovie opens a page without going through a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.activities.DialogActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * My Movies and adding and removing a movie from its page with a finger, signed in or
 * through the sign-in window, from the start, on the tablet's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class MyMoviesJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class.
        standin.StandInServer.start();
    }

    /** A poster tapped in a list opens the movie's page through BaseActivity.onOrderSelected. */
    static MovieInfoFragment openMovie(BaseActivity activity, String id, String title) throws Exception {
        Movie2 movie = new Movie2();
        movie.setMovieId(id);
        movie.setTitle(title);
        // The movie passed in carries only an id and a title.
        activity.onOrderSelected(movie);
        AccountJobTest.settle();
        // Runs the queued fragment transaction so that the lookup by tag finds the page.
        activity.getFragmentManager().executePendingTransactions();
        return (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
    }

    @Test
    public void addAMovieSeeItInMyMoviesThenRemoveIt() throws Exception {
        BaseActivity activity = AccountJobTest.startSignedIn();
        View header = openMovie(activity, "1005", "Harbor Lights").getView();
        View add = header.findViewById(R.id.activity_detail_header_watchlist_btn);
        View remove = header.findViewById(R.id.activity_detail_header_addmovie_btn);
        // watchlist_btn adds the movie and addmovie_btn removes it; the assertions expect only one
        // of them to be visible at a time.
        assertEquals(View.VISIBLE, add.getVisibility());
        JobStart.tap(add);
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, remove.getVisibility());
        // INVISIBLE, rather than GONE, keeps the space the add button takes up.
        assertEquals(View.INVISIBLE, add.getVisibility());

        // The next start's MY MOVIES tab lists it.
        activity = AccountJobTest.start();
        // Navigation item 2 is the MY MOVIES tab.
        activity.getActionBar().setSelectedNavigationItem(2);
        AccountJobTest.settle();
        MyMoviesFragment myMovies = (MyMoviesFragment) AccountJobTest.content(activity);
        assertEquals(View.VISIBLE, myMovies.contentView.getVisibility());
        ListView list = myMovies.moviesList;
        // At least one row is expected: the movie just added.
        assertTrue(list.getAdapter().getCount() > 0);

        // Removed again from the movie's page, the list is empty.
        header = openMovie(activity, "1005", "Harbor Lights").getView();
        remove = header.findViewById(R.id.activity_detail_header_addmovie_btn);
        assertEquals(View.VISIBLE, remove.getVisibility());
        JobStart.tap(remove);
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, header.findViewById(R.id.activity_detail_header_watchlist_btn).getVisibility());
        activity = AccountJobTest.start();
        activity.getActionBar().setSelectedNavigationItem(2);
        AccountJobTest.settle();
        // The empty view shows because the removal was saved before this restart.
        assertEquals(View.VISIBLE, ((MyMoviesFragment) AccountJobTest.content(activity)).emptyView.getVisibility());
    }

    @Test
    public void addingWhileSignedOutSignsInThroughTheWindowThenAdds() throws Exception {
        ActivityController<BaseActivity> main = AccountJobTest.launch();
        View header = openMovie(main.get(), "1004", "Garden of Clocks").getView();
        JobStart.tap(header.findViewById(R.id.activity_detail_header_watchlist_btn));
        // While signed out, the tap starts DialogActivity instead of adding the movie.
        Intent window = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), window.getComponent().getClassName());
        // The main activity is paused, as a real one would be behind the window.
        main.pause();

        // Built from the started intent, so the window gets that intent's extras.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, window).setup().get();
        SignInFragment signIn = (SignInFragment) AccountJobTest.content(dialog);
        AccountJobTest.signIn(signIn, AccountJobTest.DEMO, "Wrong1234");
        // A wrong password leaves the window open and puts the error text in the email error
        // field.
        assertEquals(dialog.getString(R.string.invalidEmailPassword), ((TextView) signIn.getView()
            .findViewById(R.id.fragment_join_edittext_email_errors)).getText().toString());
        AccountJobTest.signIn(signIn, AccountJobTest.DEMO, "Secret12");
        // The correct password finishes the window.
        assertTrue(dialog.isFinishing());

        // Back on the movie's page, the movie is added and the buttons swap.
        main.resume();
        // After the resume, settling lets the page finish the add it was waiting on.
        AccountJobTest.settle();
        assertEquals(View.VISIBLE, header.findViewById(R.id.activity_detail_header_addmovie_btn).getVisibility());
        assertEquals("Added to My Movies", ShadowToast.getTextOfLatestToast());

        // Now signed in, removing the movie opens no window.
        JobStart.tap(header.findViewById(R.id.activity_detail_header_addmovie_btn));
        AccountJobTest.settle();
        assertEquals("Removed from My Movies", ShadowToast.getTextOfLatestToast());
    }
}
