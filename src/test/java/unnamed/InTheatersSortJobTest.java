/*
 * Three jobs on the In Theaters poster grid after a Los Angeles start: choosing a sort order,
 * ticking filter chips, and moving to another place through the location dialog. Each test first
 * waits until the grid holds the four titles playing near the start location. It then reads the
 * grid through titles, which flattens the adapter's rows into one ordered list of distinct titles.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.views.BrabelioFilterView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The movies playing near me, re-sorted from the sort spinner and narrowed by the filter chips; at another place. */
@RunWith(RobolectricTestRunner.class)
public class InTheatersSortJobTest {

    /**
     * Rows are read in order and slots left to right, so the list follows the grid's reading
     * order. A title seen twice keeps only its first place: rows [A,B] and [B,C] give [A,B,C].
     */
    private static List<String> titles(PosterListAdapter grid) {
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < grid.getCount(); row++) {
            for (Object movie : grid.getRow(row)) {
                String title = ((Movie2) movie).getTitle();
                if (!titles.contains(title)) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    @Test
    public void theSortSpinnerReordersThePosters() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        InTheatersFragment inTheaters = (InTheatersFragment) TheaterPageJobTest.content(activity);
        // Four is the number of distinct movies near the start location; sorting or filtering any
        // earlier would act on a partial list.
        JobStart.await(() -> titles(inTheaters.theaterAdapter).size() == 4);

        Spinner sort = inTheaters.getView().findViewById(R.id.fragment_theater_list_sort);
        // Spinner position 2 is the critic-score order, as the expected list below bears out.
        sort.setSelection(2);
        // Lets the spinner deliver its selection callback on the main looper before the test waits
        // for the new order.
        ShadowLooper.idleMainLooper();
        // Waits only for the first title to change, then checks the whole order once.
        JobStart.await(() -> "The Lighthouse Keeper".equals(titles(inTheaters.theaterAdapter).get(0)));
        // Critic scores 82, 77, 71, 58: highest first.
        assertEquals(List.of("The Lighthouse Keeper", "Garden of Clocks", "Orbit Runners", "Night Shift"),
            titles(inTheaters.theaterAdapter));
    }

    @Test
    public void theFilterChipsNarrowThePostersAndSayWhenNoneMatch() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        InTheatersFragment inTheaters = (InTheatersFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> titles(inTheaters.theaterAdapter).size() == 4);
        // The default order is by popularity, most popular first.
        assertEquals("The Lighthouse Keeper", titles(inTheaters.theaterAdapter).get(0));

        // A raw Map keyed by filter values such as Genre.DRAMA and Rating.R; each value is the
        // CheckBox chip for that filter.
        java.util.Map chips = BrabelioFilterView.getFilterViews(inTheaters.filterView);
        ((CheckBox) chips.get(Genre.DRAMA)).performClick();
        // Drama alone leaves one of the four movies, so the chip narrows the list rather than
        // reordering it.
        JobStart.await(() -> titles(inTheaters.theaterAdapter).size() == 1);
        assertEquals(List.of("The Lighthouse Keeper"), titles(inTheaters.theaterAdapter));

        // Drama and rated R: nothing near me, and the message names the filters.
        ((CheckBox) chips.get(Rating.R)).performClick();
        JobStart.await(() -> titles(inTheaters.theaterAdapter).isEmpty());
        // The empty view shows only when the filtered list is empty; the last test checks that it
        // is GONE when one movie remains.
        assertEquals(View.VISIBLE, inTheaters.emptyView.getVisibility());
        assertEquals("No movies match the filters", inTheaters.emptyView.getText().toString());
    }

    @Test
    public void aPlaceWhoseMoviesHaveOneFormatEachListsThem() throws Exception {
        BaseActivity activity = JobStart.startInLosAngeles();
        InTheatersFragment inTheaters = (InTheatersFragment) TheaterPageJobTest.content(activity);
        JobStart.await(() -> titles(inTheaters.theaterAdapter).size() == 4);

        // The place button, "Pasadena" typed and searched, the Texas town picked and confirmed.
        JobStart.tap(activity.findViewById(R.id.location_button));
        // The location button brings up LocationDialogFragment, whose view holds both the place
        // input and the confirm button.
        View dialog = activity.getFragmentManager().findFragmentByTag("LocationDialogFragment").getView();
        EditText input = dialog.findViewById(R.id.gps_input_get_location);
        input.setText("Pasadena");
        // The keyboard's search action starts the place lookup, which opens an AlertDialog listing
        // the matches.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each link is checked in turn because the dialog, then its list, then the list's two rows
        // may not exist yet.
        JobStart.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
            && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
            && ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
        // Child view 1 of the list is the second of the two matches.
        JobStart.tap(ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(1));
        JobStart.tap(dialog.findViewById(R.id.gps_info_display_confirm_button));

        // Strawberry Road Cinema plays Garden of Clocks, in 2D only.
        JobStart.await(() -> titles(inTheaters.theaterAdapter).equals(List.of("Garden of Clocks")));
        // GONE shows that the empty message is not shown while a movie remains.
        assertEquals(View.GONE, inTheaters.emptyView.getVisibility());
    }
}
