/*
 * Clickable text span that forwards each tap to a wrapped OnClickListener; with a null listener,
 * taps do nothing.
 */
package unnamed;

import android.view.View;

/**
 * A ClickableSpan that wraps an <code>OnClickListener</code>.
 */
public class WrappedSpanClick extends TextClickableSpan {
    private View.OnClickListener listener;

    public WrappedSpanClick(final View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
