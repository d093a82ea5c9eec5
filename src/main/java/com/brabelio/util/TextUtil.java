/*
 * Every public method copies the view's current text into a SpannableString, has setSpan mark each
 * part with a click span and a colour span, and hands the result to show, which sets it and
 * enables link movement. They differ only in the click span: one WrappedSpanClick, or an indexed
 * span carrying each entry's list position.
 */
package com.brabelio.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import unnamed.IndexedClickHandler;
import unnamed.IndexedItemSpanClick;
import unnamed.IndexedSpanClick;
import unnamed.WrappedSpanClick;

/**
 * Turns parts of a text view's text into tappable links in a given colour. Each part is found by
 * its first occurrence in the text; a part the text does not hold is skipped.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** Makes the first occurrence of link tappable; a tap goes to listener. */
    public static void makeLinkClickable(TextView textView, String link, int color, View.OnClickListener listener) {
        SpannableString text = new SpannableString(textView.getText());
        setSpan(text, link, color, new WrappedSpanClick(listener));
        show(textView, text);
    }

    /** Makes each item tappable; a tap reports the item's index in items. */
    public static void makeItemsClickable(TextView textView, List<String> items, int color, IndexedClickHandler handler) {
        SpannableString text = new SpannableString(textView.getText());
        // i is the item's list position, handed to the span so a tap reports it even when earlier
        // items were not found.
        for (int i = 0; i < items.size(); i++) {
            setSpan(text, items.get(i), color, new IndexedItemSpanClick(handler, i));
        }
        show(textView, text);
    }

    /** Makes each link tappable; a tap reports the link's index in links. */
    public static void setClickableSpans(TextView textView, List<String> links, int color, IndexedClickHandler handler) {
        SpannableString text = new SpannableString(textView.getText());
        // Same loop as makeItemsClickable; only the span class, IndexedSpanClick, differs.
        for (int i = 0; i < links.size(); i++) {
            setSpan(text, links.get(i), color, new IndexedSpanClick(handler, i));
        }
        show(textView, text);
    }

    private static void setSpan(SpannableString text, String part, int color, ClickableSpan span) {
        // Only the first occurrence is found: in "Read the Terms and Terms", part "Terms" gives
        // start 9 and end 14.
        int start = text.toString().indexOf(part);
        if (start < 0) {
            return;
        }
        int end = start + part.length();
        // Both spans cover the same range, so the linked text takes the colour;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void show(TextView textView, SpannableString text) {
        textView.setText(text);
        // Without it the spans draw but taps never reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
