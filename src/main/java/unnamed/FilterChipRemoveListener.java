package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.brabelio.views.BrabelioFilterView;

/**
 * Represents a click listener that removes filter chips. Using this will also un-check the activated
 * filter item.
 */
public class FilterChipRemoveListener implements View.OnClickListener {
    final BrabelioFilterView filterView;

    public FilterChipRemoveListener(final BrabelioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        // The chip's tag is the key into the filter view's checkbox map.
        Object key = v.getTag();
        CheckBox chipContainer = (CheckBox) BrabelioFilterView.getFilterViews(filterView).get(key);
        if (chipContainer != null) {
            // Toggled first, so onClick handles the new check state as if the box was tapped.
            chipContainer.toggle();
            filterView.onClick(chipContainer);
        }
        // The chip is removed even when no matching checkbox exists.
        BrabelioFilterView.getSelectedContainer(filterView).removeView(v);
    }
}
