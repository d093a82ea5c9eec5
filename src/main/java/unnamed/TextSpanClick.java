package unnamed;

import android.view.View;

/**
 * Subclass of ClickableSpan that fires a callback when clicked.
 */
public final class TextSpanClick extends TextClickableSpan {

    final TextClickHandler handler;

    public TextSpanClick(final TextClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View view) {
        // Passes the span's current text, which is null unless setText was called first.
        handler.onTextClick(view, getText());
    }
}
