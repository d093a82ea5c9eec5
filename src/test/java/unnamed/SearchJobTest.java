/*
 * Three tests start the app in Los Angeles through JobStart, submit a search either by typing it
 * into the dialog opened from the action bar or by calling onSearchSubmitted, and then read the
 * SearchFragment that JobStart-style lookups find in the base container. Each waits for
 * search.theaters to become non-null as the sign that results are in, then checks a movie opening
 * its page, a theater opening its page, or the message for no results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A search typed from the action bar shows movies, one opens its page; a theater result opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /** The view under root that shows the text, such as the action bar's menu items. */
    static View viewWithText(View root, String text) {
        // Depth-first in child order: a matching TextView is returned before its children are
        // searched, the first match wins, and null comes back when nothing under root shows
        // exactly that text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void searchTypedFromTheActionBarShowsMoviesAndOpensOne() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        viewWithText(activity.getWindow().getDecorView(), "Search").performClick();
        // Idling runs whatever the click queued on the main looper, so the search dialog exists
        // when ShadowDialog is asked for it.
        ShadowLooper.idleMainLooper();
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.searchDialogInputEditText);
        input.setText("light");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The test expects the submitted query to have put a SearchFragment in the base container;
        // content runs pending transactions before looking.
        SearchFragment search = (SearchFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> search.theaters != null);
        TextView title = search.getView().findViewById(R.id.title);
        // The title carries the count, 2 for "light", and the query in quotes.
        assertEquals("Showing 2 results for \"light\"", title.getText().toString());

        GridView grid = search.getView().findViewById(R.id.results_grid);
        // Grid children appear only once laid out, so this waits for both result cells rather than
        // reading the grid at once.
        JobStart.await(() -> grid.getChildCount() == 2);
        assertEquals("Harbor Lights", ((TextView) viewWithText(grid, "Harbor Lights")).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Runs the transaction the item click committed, so the movie page can be found by its
        // tag.
        activity.getFragmentManager().executePendingTransactions();
        MovieInfoFragment info = (MovieInfoFragment) activity.getFragmentManager().findFragmentByTag("MovieInfoFragment");
        assertEquals(((Movie2) search.movies.get(0)).getTitle(),
            ((TextView) info.getView().findViewById(R.id.activity_movie_title)).getText().toString());
    }

    @Test
    public void aTheaterResultOpensItsPage() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        // Submitting directly skips the dialog; item 0 of "pavilion" is expected to be a theater,
        // since it opens a theater page.
        activity.onSearchSubmitted("pavilion");
        SearchFragment search = (SearchFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> search.theaters != null);
        GridView grid = search.getView().findViewById(R.id.results_grid);
        grid.performItemClick(null, 0, 0);
        TheaterPosterFragment page = (TheaterPosterFragment) TheaterPageJobTest.content(activity);
        assertEquals("Westside Pavilion 12", page.theater.getName());
    }

    @Test
    public void aSearchWithNoResultsSaysSo() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        activity.onSearchSubmitted("zzzz");
        SearchFragment search = (SearchFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> search.theaters != null);
        TextView message = search.getView().findViewById(R.id.message_text);
        assertEquals("Sorry, we couldn't find any movies or theaters results for \"zzzz\". \n\n"
            + "Please check your spelling or try a different search.", message.getText().toString());
        // With no results the tabs are hidden, not just empty.
        assertEquals(View.GONE, search.getView().findViewById(R.id.tab_container).getVisibility());
    }
}
