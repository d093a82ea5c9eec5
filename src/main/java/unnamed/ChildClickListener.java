/*
 * Registered as the click listener of the scroller's item views; it maps the tapped view back to
 * an item position for the scroller's listener.
 */
package unnamed;

import android.view.View;

import com.brabelio.views.HorizontalScroller;

/**
 * Reports a tapped item of the scroller to its item click listener. Items and separators
 * alternate in the container, so the item's position is half its child index.
 */
public class ChildClickListener implements View.OnClickListener {
    final HorizontalScroller scroller;

    public ChildClickListener(HorizontalScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View view) {
        if (HorizontalScroller.getItemClickListener(scroller) != null) {
            // Integer division maps items at child indices 0, 2 and 4 to positions 0, 1 and 2.
            int position = scroller.getItemContainer().indexOfChild(view) / 2;
            // There is no AdapterView here, so null is passed as the parent and the position also
            // serves as the id.
            HorizontalScroller.getItemClickListener(scroller).onItemClick(null, view, position, position);
        }
    }
}
