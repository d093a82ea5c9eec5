/*
 * Inflates layouts under a Holo Light theme and checks that the raw integer ids the app code uses
 * still resolve to views of the expected classes. It also checks that the generated R constants
 * for the review tab buttons equal those integers. The test application is a plain Application, so
 * no app startup runs before inflation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.brabelio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The code inflates layouts and looks up views by number; the resources keep those numbers,
 * and the review tabs sit where ReviewTabsFragment.onCheckedChanged expects them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    /**
     * The wrapper gives the inflater the Holo Light theme to resolve attributes against; with a
     * null parent, the layout's root view is returned unattached.
     */
    private View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.R.style.Theme_Holo_Light);
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void numericLayoutsHoldTheViewsLookedUpByNumber() {
        View reviews = inflate(2130903083);
        assertTrue(reviews.findViewById(2131099663) instanceof ListView);
        assertTrue(reviews.findViewById(2131099879) instanceof RadioGroup);
        assertTrue(reviews.findViewById(2131099880) instanceof RadioButton);
        // Pins the review tab buttons' generated ids to the literal values, so any change in
        // resource numbering fails here.
        assertEquals(R.id.reviewTabFanReviewsButton, 2131099880);
        assertEquals(R.id.reviewTabCriticReviewsButton, 2131099881);

        View fanReview = inflate(2130903092);
        assertTrue(fanReview.findViewById(2131099898) instanceof TextView);
        assertTrue(fanReview.findViewById(2131099839) instanceof ImageView);

        View dates = inflate(R.layout.dateboxes);
        assertTrue(dates.findViewById(2131099688) instanceof TextView);
        // The weekday view is searched only inside date_to_choose, so it must be a descendant of
        // that view.
        assertTrue(dates.findViewById(R.id.date_to_choose).findViewById(R.id.weekday) instanceof TextView);
    }
}
