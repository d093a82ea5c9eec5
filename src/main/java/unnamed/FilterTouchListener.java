/*
 * Toggles the filter popup on a finger-down touch. If the popup is hidden, it is shown below the
 * filter button at wrap-content size. Otherwise the button's pressed state is cleared and the
 * popup is dismissed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.views.BrabelioFilterView;

/**
 * Represents a touch listener that shows the Filter popup when the filter buttons are tapped.
 */
public class FilterTouchListener implements View.OnTouchListener {
    final BrabelioFilterView filterView;

    public FilterTouchListener(final BrabelioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public boolean onTouch(View filterButton, MotionEvent motionEvent) {
        boolean retValue = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!BrabelioFilterView.getPopup(filterView).isShowing()) {
                BrabelioFilterView.getPopup(filterView).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                BrabelioFilterView.getPopup(filterView).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                BrabelioFilterView.getPopup(filterView).showAsDropDown(BrabelioFilterView.getFilterButton(filterView));
                // True is returned only when the popup has just been opened, which consumes the
                // touch. Closing it and every other action return false, so the view handles them
                // as usual.
                retValue = true;
            } else {
                BrabelioFilterView.getFilterButton(filterView).setPressed(false);
                BrabelioFilterView.getPopup(filterView).dismiss();
            }
        }
        return retValue;
    }
}
