package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.brabelio.views.BrabelioFilterView;

/**
 * Handles touches outside the filter popup.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    final BrabelioFilterView filterView;

    public OutsideTouchListener(final BrabelioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean retValue = false;
        // Only outside touches are handled. Every other action returns false and passes on.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log2.logDebug("BrabelioFilterView", "touched outside");
            Rect r = new Rect();
            // The raw touch point is tested against the button's global visible rect.
            BrabelioFilterView.getFilterButton(filterView).getGlobalVisibleRect(r);
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // Touches on the filter button itself are consumed
            if (r.contains(x, y)) {
                retValue = true;    // The event was consumed and the callback returns true.
            } else {
                // Release the pressed state of the filter button
                BrabelioFilterView.getFilterButton(filterView).setPressed(false);
            }
        }
        return retValue;
    }
}
