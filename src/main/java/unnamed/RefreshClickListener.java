/*
 * Click handler on both filter checkboxes; it reloads performances for the current movie and date,
 * so a toggled filter takes effect.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PerformancesScrollerFragment fragment;

    RefreshClickListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPerformances(fragment.movie, fragment.currentDate);
    }
}
