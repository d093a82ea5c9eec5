/*
 * Clickable text span that reports a tap to its IndexedClickHandler, together with the fixed
 * position it was built with.
 */
package unnamed;

import android.view.View;

/**
 * ClickableSpan subclass that fires a callback when clicked.
 */
public final class IndexedItemSpanClick extends TextClickableSpan {
    final IndexedClickHandler handler;
    final int position;

    public IndexedItemSpanClick(final IndexedClickHandler handler, final int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        handler.onItemClick(view, position);
    }
}
