package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Base class for clickable spans based on text.
 */
public abstract class TextClickableSpan extends ClickableSpan {
    private String text;

    public TextClickableSpan() {}

    @Override
    public void updateDrawState(final TextPaint ds) {
        // Must run first, because the super call turns the underline on. Clearing it afterwards
        // keeps the link colour without the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // no link underline
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
