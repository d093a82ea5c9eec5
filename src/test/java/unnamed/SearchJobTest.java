package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: a search shows movies and theaters; a theater result opens its page (J5). */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchShowsMoviesAndTheatersAndOpensATheater() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        activity.onSearchSubmitted("pavilion");
        SearchFragment search = (SearchFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> search.theaters != null);
        TextView title = search.getView().findViewById(R.id.title);
        assertEquals("Showing 1 result for \"pavilion\"", title.getText().toString());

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
        assertEquals(View.GONE, search.getView().findViewById(R.id.tab_container).getVisibility());
    }
}
