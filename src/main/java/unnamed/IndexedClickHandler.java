package unnamed;

import android.view.View;

/**
 * Callback for a click on the item at a given position.
 */
public interface IndexedClickHandler {
    /**
     * position is the value stored in the span when it was created.
     */
    void onItemClick(View view, int position);
}
