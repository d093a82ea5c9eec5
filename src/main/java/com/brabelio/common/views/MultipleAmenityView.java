/*
 * Lays out a row of amenity items that wraps onto further rows like a flow layout. The full
 * constructor turns each amenity into either a text label or an icon, puts a bullet view between
 * neighbours, and attaches click listeners that receive this view and the amenity. onMeasure walks
 * the children to find the wrapped height and stores a row height. onLayout then uses that row
 * height to centre each child vertically, so layout depends on a measure pass having run first.
 * While laying out, bullets that fall at a row break are set to GONE. Two static helpers show
 * dialogs for an amenity through the string resolver shared by all instances.
 */
package com.brabelio.common.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import unnamed.AmenityClickCallback;
import unnamed.AmenityLayoutParams;
import unnamed.CacheManager;
import unnamed.DimenIds;
import unnamed.DismissClickListener;
import unnamed.GeneralUtils;
import unnamed.MultipleAmenityClickListener;
import unnamed.MultipleAmenityTapListener;
import unnamed.ResponseStatus;
import unnamed.ShowtimeFormatter;
import unnamed.SpanKind;
import unnamed.StringIds;
import unnamed.ValueIds;

public class MultipleAmenityView extends LinearLayout
{
    /**
     * When true, this view and its children get coloured backgrounds so their bounds can be seen;
     * it is read in the full constructor and in the create methods.
     */
    private boolean debugMode = false;

    private Context context;
    /**
     * Static, so each full construction replaces the resolver that the static dialog helpers use
     * for every instance.
     */
    private static CacheManager stringResolver;

    private List amenities;
    /**
     * Maps an amenity code, boxed as Integer, to a drawable resource id; an amenity with no entry
     * is shown as text instead of an icon.
     */
    private HashMap amenityCounts;

    private int textColor;
    /**
     * Width of a bullet child, refreshed in onMeasure and onLayout and used by the check for a row
     * that holds only a bullet; 10 is used until a bullet has been measured.
     */
    private int bulletWidth = 10;
    /**
     * Tallest child height plus bottom margin found by the last onMeasure; onLayout centres every
     * child within it.
     */
    private int rowHeight;
    /**
     * When false, a bullet just before a child that wraps is hidden in onLayout; when true that
     * bullet is kept.
     */
    private boolean collapseBullets;
    private int maxChildHeight;
    private AmenityClickCallback dataSource;

    public static AmenityClickCallback getDataSource(MultipleAmenityView view)
    {
        return view.dataSource;
    }

    /**
     * These two constructors leave context, amenities and the map unset and add no children.
     */
    public MultipleAmenityView(Context context)
    {
        super(context);
    }

    public MultipleAmenityView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * amenities and amenityCounts must be non-null here, because addAmenityViews iterates the list
     * and reads the map at once.
     */
    public MultipleAmenityView(Context context, CacheManager stringResolver, final List amenities, boolean collapseBullets, int textColor, HashMap amenityCounts, AmenityClickCallback iCallback)
    {
        super(context);
        this.context = context;
        MultipleAmenityView.stringResolver = stringResolver;
        this.amenities = amenities;
        this.textColor = textColor;
        this.amenityCounts = amenityCounts;
        this.dataSource = iCallback;
        this.collapseBullets = collapseBullets;

        if (debugMode)
            setBackgroundColor(getResources().getColor(StringIds.debugLayoutBackground));

        addAmenityViews(this.amenities);
    }

    /**
     * Shows an alert whose HTML message is the display name resolved from the amenity code, using
     * whichever resolver the last full construction stored; a null amenity shows nothing.
     */
    public static void showMessage(final Context context, final ResponseStatus amenity)
    {
        if (amenity != null)
        {
            AlertDialog.Builder alert;

            alert = new AlertDialog.Builder(context);
            alert.setMessage(Html.fromHtml(ShowtimeFormatter.resolveDisplayName(stringResolver, String.valueOf(amenity.getCode()))));
            alert.show();
        }
    }

    /**
     * Titles the dialog with the amenity's message text and falls back to a string resource when
     * the resolved name is empty. It adds an OK button and lets a touch outside cancel the dialog.
     */
    public static void showDetailDialog(Context context, final ResponseStatus amenity)
    {
        if (amenity != null)
        {
            String amenityWhat = ShowtimeFormatter.resolveDisplayName(stringResolver, String.valueOf(amenity.getCode()));
            if (GeneralUtils.isEmpty(amenityWhat))
                amenityWhat = context.getString(DimenIds.amenityDescriptionFallback);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(amenity.getMessageText());
            builder.setMessage(Html.fromHtml(amenityWhat));
            builder.setPositiveButton("OK", new DismissClickListener());
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * A bullet precedes each amenity that is not equal to the first element, so three amenities A,
     * B, C give A, bullet, B, bullet, C; a later amenity equal to the first also gets no bullet. A
     * nonzero map value picks the icon, zero picks the text.
     */
    private void addAmenityViews(final List amenities)
    {
        // One params object is shared by every child added here.
        AmenityLayoutParams lp = new AmenityLayoutParams(5, 0);

        for (Object a : amenities)
        {
            ResponseStatus amenity = (ResponseStatus) a;

            if (getAmenityCount(amenity) == 0)
            {
                if (!amenities.get(0).equals(amenity))
                    addView(createBulletView(), lp);

                addView(createTextView(amenity), lp);
            }
            else
            {
                if (!amenities.get(0).equals(amenity))
                    addView(createBulletView(), lp);

                addView(createImageView(amenity), lp);
            }
        }
    }

    /**
     * Single-line label that ends in an ellipsis when too wide. The size is a pixel dimension
     * applied with the PX unit, so it is not scaled again.
     */
    private TextView createTextView(final ResponseStatus amenity)
    {
        TextView tv = new TextView(context);

        tv.setText(((ResponseStatus) amenity).getMessageText());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ValueIds.amenityTextSize));
        tv.setTextColor(textColor);
        tv.setTag(SpanKind.TEXT);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setOnClickListener(new MultipleAmenityClickListener(this, amenity));
        tv.setPadding(0, 2, 0, 3);

        if (debugMode)
            tv.setBackgroundColor(Color.YELLOW);

        return tv;
    }

    private TextView createBulletView()
    {
        TextView tv = new TextView(context);

        // Html.fromHtml turns the entity into a bullet character.
        tv.setText(Html.fromHtml("&bull;"));
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ValueIds.amenityTextSize));
        // onMeasure and onLayout compare this tag by identity to find bullets.
        tv.setTag(SpanKind.BULLET);

        if (debugMode)
            tv.setBackgroundColor(context.getResources().getColor(StringIds.debugBulletBackground));

        tv.setPadding(0, 3, 0, 3);
        return tv;
    }

    private ImageView createImageView(final ResponseStatus amenity)
    {
        ImageView iv = new ImageView(context);
        iv.setPadding(0, 10, 0, 10);
        // The map value is used directly as the drawable resource id.
        iv.setImageResource(getAmenityCount(amenity));
        iv.setTag(SpanKind.IMAGE);
        iv.setOnClickListener(new MultipleAmenityTapListener(this, amenity));

        if (debugMode)
            iv.setBackgroundColor(Color.GREEN);

        return iv;
    }

    private int getAmenityCount(ResponseStatus amenity)
    {
        // Returns 0 when the map has no entry for the code; the code is boxed to Integer so it
        // matches the map's keys.
        return amenityCounts.get(Integer.valueOf(amenity.getCode())) == null ? 0 : ((Integer) amenityCounts.get(Integer.valueOf(amenity.getCode())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);

        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int count = getChildCount();

        // lineHeight is never reset per row, so every row break steps ypos by the tallest child
        // plus bottom margin seen so far; heights 20, 30, 24 with margin 0 step by 20, then 30,
        // then 30.
        int lineHeight = 0;
        int prevXPos = 0;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        // Children get an AT_MOST height only when the parent is AT_MOST; under EXACTLY or
        // UNSPECIFIED they are measured unbounded.
        int childHeightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < count; i++)
        {
            View child = this.getChildAt(i);

            if (child != null && child.getVisibility() != GONE)
            {
                // Measure the child.
                AmenityLayoutParams amenityParams = (AmenityLayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();

                // set height
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + AmenityLayoutParams.getBottomMargin(amenityParams));

                // The last bullet measured sets bulletWidth for the bullet-only row check.
                if (child.getTag() == SpanKind.BULLET)
                    bulletWidth = childw;

                int childX;
                // A child that would cross the inner width starts a new row at the left padding
                // and moves ypos down by lineHeight.
                if (xpos + childw > width)
                {
                    childX = getPaddingLeft();
                    ypos += lineHeight;
                }
                else
                {
                    childX = xpos;
                    xpos = prevXPos;
                }

                // The end of this child plus the params' top-margin value, which this layout uses
                // as the horizontal gap between children.
                int nextXPos = childX + (AmenityLayoutParams.getTopMargin(amenityParams) + childw);

                if (childh > maxChildHeight)
                    maxChildHeight = childh;

                // a row that only holds a bullet does not count as a new row
                if (xpos == getPaddingLeft() + AmenityLayoutParams.getTopMargin(amenityParams) + bulletWidth)
                    ypos -= lineHeight;

                // Holds xpos as left by the branch above; the fitting branch restores it on the
                // next child.
                prevXPos = xpos;
                xpos = nextXPos;
            }
        }

        // Saved for the vertical centring in onLayout.
        rowHeight = lineHeight;

        // UNSPECIFIED takes the content height, AT_MOST takes it only while below the available
        // height, and any other case takes the available height; ypos 60, lineHeight 30 and
        // AT_MOST 80 give 80 because 90 is not below 80.
        int wantedHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            wantedHeight = ypos + lineHeight;
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && ypos + lineHeight < height)
            wantedHeight = ypos + lineHeight;
        else
            wantedHeight = height;

        setMeasuredDimension(width, wantedHeight);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new LinearLayout.LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // Accepts only AmenityLayoutParams, which the casts in onMeasure and onLayout require.
        return p instanceof AmenityLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Places children with the same wrapping walk as onMeasure but measures nothing; it reads
        // the measured sizes and rowHeight from the last measure pass.
        int count = getChildCount();
        int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        // lineH is the tallest child of the current row and is cleared after a wrap; presentH is
        // the step that ypos moves by at a wrap.
        int lineH = 0;
        int prevXPos = 0;
        int presentH = 0;

        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE)
            {
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();

                AmenityLayoutParams lp = (AmenityLayoutParams) child.getLayoutParams();

                if (h > lineH)
                    lineH = h;

                int childX;
                int shiftH;
                int nextLineH;

                if (xpos + w > width)
                {
                    childX = getPaddingLeft();

                    // The wrap step is the row's tallest child. If that is zero, the previous step
                    // is reused, or the child's own height when no step exists yet.
                    if (lineH != 0)
                        presentH = lineH;
                    else if (presentH == 0)
                        presentH = h;

                    ypos += presentH;

                    // hide bullets that would start or end a wrapped row
                    if (child.getTag() == SpanKind.BULLET)
                    {
                        // A wrapping bullet is hidden so that no row starts with a bullet, and its
                        // width is kept for the bullet-only check.
                        bulletWidth = w;
                        // The GONE state persists, so later measure and layout passes skip this
                        // bullet.
                        child.setVisibility(View.GONE);
                    }
                    else if (i > 0 && getChildAt(i - 1).getTag() == SpanKind.BULLET && !collapseBullets)
                        getChildAt(i - 1).setVisibility(View.GONE);

                    // After a wrap, the finished row's height becomes the next step and the new
                    // row's tallest height starts from zero.
                    shiftH = lineH;
                    nextLineH = 0;
                }
                else if (xpos == getPaddingLeft() + AmenityLayoutParams.getTopMargin(lp) + bulletWidth)
                {
                    // When xpos sits just past a leading bullet, the child is placed back at the
                    // left padding.
                    childX = getPaddingLeft();
                    shiftH = presentH;
                    nextLineH = lineH;
                    xpos = prevXPos;
                }
                else
                {
                    childX = xpos;
                    shiftH = presentH;
                    nextLineH = lineH;
                    xpos = prevXPos;
                }

                // Centres the child in the row height from onMeasure; rowHeight 40 and h 30 give
                // an offset of 5, and a child taller than rowHeight gets a negative offset.
                int cy = (rowHeight - h) / 2;
                if (xpos == getPaddingLeft() + AmenityLayoutParams.getTopMargin(lp) + bulletWidth)
                    ypos -= shiftH;

                child.layout(childX, ypos + cy, childX + w, h + ypos + cy);

                // setting last xpos to use later
                prevXPos = xpos;
                presentH = shiftH;
                lineH = nextLineH;
                // The next child starts after this one plus the top-margin value used as spacing.
                xpos = AmenityLayoutParams.getTopMargin(lp) + w + childX;
            }
        }
    }
}
