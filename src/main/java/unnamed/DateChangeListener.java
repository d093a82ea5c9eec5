/*
 * Reacts to a new date in the fragment's date changer by showing the distance checkbox only when
 * today is selected, then reloading performances.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

class DateChangeListener implements DateChangeListener3 {

    final PerformancesScrollerFragment fragment;

    DateChangeListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Calendar date) {
        if (fragment.dateChanger.isToday()) {
            fragment.filterCheckBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's layout space, so nearby views do not shift when the
            // date changes.
            fragment.filterCheckBox.setVisibility(View.INVISIBLE);
        }
        fragment.loadPerformances(fragment.movie, fragment.currentDate);
    }
}
