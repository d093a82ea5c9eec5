/*
 * Check-state listener on the fragment's distance checkbox; the reload after a toggle comes from
 * RefreshClickListener, which is registered on the same box.
 */
package unnamed;

import android.widget.CompoundButton;

class FilterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final PerformancesScrollerFragment fragment;

    FilterCheckListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
