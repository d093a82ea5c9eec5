/*
 * Click handler on the error text; refreshShowtimes does nothing until a first result exists and a
 * location is saved.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PerformancesScrollerFragment fragment;

    RetryClickListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshShowtimes();
    }
}
