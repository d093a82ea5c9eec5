/*
 * Draws its text itself, either expanded to show all lines or collapsed to at most maxLines with
 * an ellipsis and an optional more label on the last line. Each state has its own
 * TextLayoutMeasurer. Measuring the width asks the active measurer to split the text into line
 * ranges, and measuring the height and drawing then read those ranges, so width must be measured
 * first. expand and collapse switch the state and request a new layout, so the lines are rebuilt
 * before the next draw.
 */
package com.brabelio.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import unnamed.TextLayoutMeasurer;
import unnamed.ToggleCallback;

public class TextViewMultilineEllipse extends TextView
{
    private static final String TAG = "TextViewMultilineEllipse";

    /**
     * Passed to the collapsed layout; it stays 0 until setMaxLines is called.
     */
    private int maxLines;

    private TextLayoutMeasurer expandedLayout;
    private TextLayoutMeasurer collapsedLayout;

    private boolean expanded;
    private ToggleCallback ellipsizeListener;
    /**
     * True only after setMoreText. Until then onDraw draws no more text, though the empty default
     * is still passed to the collapsed layout.
     */
    private boolean moreTextSet;
    private String ellipsisText;
    private String moreText;
    private int moreTextColor;
    private boolean moreTextAlignEnd;

    public TextViewMultilineEllipse(Context context)
    {
        super(context);
        resetState();
    }

    public TextViewMultilineEllipse(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        resetState();
    }

    private void resetState()
    {
        expanded = false;
        moreTextAlignEnd = false;
        ellipsisText = "...";
        moreText = "";
        moreTextColor = Color.WHITE;

        expandedLayout = new TextLayoutMeasurer();
        collapsedLayout = new TextLayoutMeasurer();
    }

    /**
     * True only while collapsed and when the collapsed layout cut the text during the last
     * measure.
     */
    public boolean isEllipsized()
    {
        return !expanded && collapsedLayout.isTruncated();
    }

    public void setEllipsizeListener(ToggleCallback listener)
    {
        ellipsizeListener = listener;
    }

    public void setEllipsisText(String value)
    {
        ellipsisText = value;
    }

    public void setMoreText(String value)
    {
        moreText = value;
        moreTextSet = true;
    }

    @Override
    public void setMaxLines(int maxLines)
    {
        this.maxLines = maxLines;
        // Also forwarded to TextView so its own line limit matches.
        super.setMaxLines(maxLines);
    }

    public void setMoreTextColor(int moreTextColor)
    {
        this.moreTextColor = moreTextColor;
    }

    public void setMoreTextAlignEnd(boolean morTextAlignEnd)
    {
        this.moreTextAlignEnd = morTextAlignEnd;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // Width must come first, because measureWidth rebuilds the line ranges that measureHeight
        // counts.
        int measuredWidth = measureWidth(widthSpec);
        int measuredHeight = measureHeight(heightSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int measureSpec)
    {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // the line layout is computed in every mode, even when its width is not used
        if (specMode == MeasureSpec.EXACTLY)
        {
            // EXACTLY still lays out the lines at the given width; the width returned for the text
            // is ignored.
            fitTextWidth(specSize);
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST)
            result = Math.min(fitTextWidth(specSize), specSize);
        else
        {
            // UNSPECIFIED reports the laid out text width.
            result = Math.max(fitTextWidth(specSize), 0);
        }

        return result;
    }

    private int measureHeight(int measureSpec)
    {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        TextPaint paint = getPaint();
        int ascent = (int) paint.ascent();

        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else
        {
            // Counts the line ranges that the preceding measureWidth built for the current state.
            int lines = expanded ? expandedLayout.getLines().size() : collapsedLayout.getLines().size();

            // ascent is negative, so -ascent + descent is one line height; ascent -12 and descent
            // 4 give 16 px, and 3 lines with 4 px top and bottom padding give 56.
            result = lines * ((int) (-ascent + paint.descent()));
            result += getPaddingTop() + getPaddingBottom();

            if (specMode == MeasureSpec.AT_MOST)
                result = Math.min(result, specSize);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int ascent = (int) getPaint().ascent();
        TextLayoutMeasurer layer = null;
        List<int[]> lines = null;

        if (expanded)
        {
            layer = expandedLayout;
            lines = expandedLayout.getLines();
        }
        else
        {
            layer = collapsedLayout;
            lines = collapsedLayout.getLines();
        }

        float x = getPaddingLeft();
        // y is the baseline of the first line, one ascent below the top padding.
        float y = getPaddingTop() + (-ascent);

        String text = getText().toString();
        TextPaint paint = getPaint();

        paint.setColor(getTextColors().getDefaultColor());

        for (int i = 0; i < lines.size(); i++)
        {
            int[] line = lines.get(i);

            // Line ranges hold an inclusive end index, hence the +1.
            String lineOfText = text.substring(line[0], line[1] + 1);

            canvas.drawText(lineOfText, x, y, paint);

            // Draw ellipsis and possibly more text on the last line
            if (i == lines.size() - 1 && layer.isTruncated())
            {
                // The ellipsis starts where the last line's laid out width ends.
                float ellipsisX = x + layer.getLastLineWidth();
                canvas.drawText(ellipsisText, ellipsisX, y, paint);

                if (moreTextSet)
                {
                    // getPaint returns the TextView's own paint, so its colour is restored after
                    // the more text is drawn.
                    int savedColor = paint.getColor();
                    paint.setColor(moreTextColor);

                    if (moreTextAlignEnd)
                    {
                        // Placed so the more text ends at the canvas width minus the right
                        // padding.
                        float moreX = canvas.getWidth() - paint.measureText(moreText) - getPaddingRight();
                        canvas.drawText(moreText, moreX, y, paint);
                    }
                    else
                    {
                        // Otherwise placed at the layout's total width from the left padding.
                        float moreX = x + layer.getTotalWidth();
                        canvas.drawText(moreText, moreX, y, paint);
                    }

                    paint.setColor(savedColor);
                }

            }

            // Moves to the next baseline by one line height; drawing stops once a baseline passes
            // the canvas bottom.
            y += (-ascent) + paint.descent();

            if (y > canvas.getHeight())
                break;
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void expand()
    {
        // requestLayout makes the next measure rebuild lines for the expanded state, and
        // invalidate redraws with them.
        expanded = true;
        requestLayout();
        invalidate();
    }

    public void collapse()
    {
        expanded = false;
        requestLayout();
        invalidate();
    }

    /**
     * Runs the active measurer on the width inside the padding and returns its width plus padding;
     * a spec of 300 with 10 px padding on each side gives 280 for the lines. Expanded text uses
     * measureLines on the whole text, while collapsed text uses layoutLines with the ellipsis,
     * more text and maxLines.
     */
    private int fitTextWidth(int measuredWidth)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        String text = getText().toString();
        TextPaint paint = getPaint();

        int lineWidth;

        if (expanded)
        {
            lineWidth = measuredWidth - paddingLeft - paddingRight;
            lineWidth = expandedLayout.measureLines(ellipsizeListener, text, lineWidth, paint);
            return lineWidth + paddingLeft + paddingRight;
        }
        else
        {
            lineWidth = measuredWidth - paddingLeft - paddingRight;
            lineWidth = collapsedLayout.layoutLines(ellipsizeListener, text, ellipsisText, moreText, maxLines, lineWidth, paint);
            return lineWidth + paddingLeft + paddingRight;
        }
    }
}
