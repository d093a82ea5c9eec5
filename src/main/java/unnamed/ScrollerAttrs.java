/*
 * Exposes the HorizontalScroller styleable index array from the app's generated resources as a
 * constant.
 */
package unnamed;

import com.brabelio.R;

/**
 * Attribute set read by HorizontalScroller: by position, the separator drawable, then its width
 * and its height.
 */
public final class ScrollerAttrs
{
    public static final int[] HORIZONTAL_SCROLLER = R.styleable.HorizontalScroller;
}
