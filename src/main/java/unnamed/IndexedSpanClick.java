package unnamed;

import android.view.View;

/**
 * Represents the click listener activated when a <code>View</code> is tapped.
 */
public final class IndexedSpanClick extends TextClickableSpan {
    /**
     * The position is fixed at construction, so each span reports one item.
     */
    final IndexedClickHandler handler;
    final int position;

    public IndexedSpanClick(final IndexedClickHandler handler, final int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Forwards the click with the stored position; the handler must be non-null.
        handler.onItemClick(view, position);
    }
}
