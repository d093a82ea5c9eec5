package com.brabelio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.Iterator;
import java.util.Queue;

import unnamed.CollectionUtils;
import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewGestureListener;
import unnamed.LayoutRequester;
import unnamed.PositionScroller;
import unnamed.StyleableIds;
import unnamed.ViewInvalidator;

/**
 * A view that shows items in a horizontal list. This class is a mix between {@link android.widget.ScrollView ScrollView} and
 * {@link android.widget.ListView ListView}. Items are specified using a {@link android.widget.Adapter Adapter}
 * in the same way as a {@link android.widget.ListView ListView}, and the Adapter's View(s) are automatically positioned in a horizontal scrolling box
 * that the user can flip through.
 *
 */
public class HorizontalListView extends AdapterView {

    private static final String TAG = "HorizontalListView";

    /**
     * The adapter supplying the list's views
     */
    private ListAdapter adapter;

    // Initial key item to start scrolling list from
    private int initialSelection;

    // The position before the leftmost displayed item in the list.
    private int firstPosition = -1;
    // The position after the rightmost displayed item in the list.
    private int lastPosition = 0;

    // The current scrollX of list. Always >= 0.
    public int scrollX;

    // The scrollX at the last layout pass.
    protected int leftEdge;
    // The scrollX to the right edge of the list. May be max_value initially.
    // Some items to the right of lastPosition may not have been loaded yet.
    // Then, their width is unknown.
    private int maxScrollX = Integer.MAX_VALUE;

    // The width of the list view, only valid when not laying out.
    private int viewWidth;
    // The height of the list view, only valid when not laying out.
    private int viewHeight;

    // Stores the up-left corner of the first item in list, coordinate in the state when scrollX == 0.
    private int displayOffset = 0;

    private boolean isLayouting = false;

    /**
     * Views removed from the list are kept here and handed back to getView as convertView. poll
     * gives null when the queue is empty.
     */
    private Queue recycler = CollectionUtils.newQueue();

    private int selectedPosition = -1;

    // Listeners
    private DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
    private Runnable layoutRunnable = new LayoutRequester(this);

    // Controls
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new HorizontalListViewGestureListener(this);
    private PositionScroller flingRunnable;
    public Scroller scroller;

    // Horizontal line divider
    private Drawable divider;
    private int dividerWidth;
    private int dividerPadding;
    private boolean dividerIsColor;

    private Runnable touchDelayRunnable = new ViewInvalidator(this);

    @Override
    public Adapter getAdapter() {
        return getAdapterInternal();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setListAdapter((ListAdapter)adapter);
    }

    public boolean isHorizontalDragEnabled;
    public boolean isFlingEnabled;

    // Constructors

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new Scroller(context);

        gestureDetector = new GestureDetector(context, gestureListener);
        flingRunnable = new PositionScroller(this);

        // Attribute indices 0, 1 and 2 are the divider drawable, width and padding. An explicit
        // width is applied after setDivider, so it overrides the drawable's intrinsic height.
        TypedArray divider = context.obtainStyledAttributes(attrs, StyleableIds.horizontalListView);
        Drawable dividerDrawable = divider.getDrawable(0);
        if(dividerDrawable != null) {
            setDivider(dividerDrawable);
        }
        int dividerWidth = divider.getDimensionPixelSize(1, 0);
        if(dividerWidth != 0) {
            setDividerWidth(dividerWidth);
        }
        int dividerPadding = divider.getDimensionPixelSize(2, 0);
        if(dividerPadding != 0) {
            setDividerPadding(dividerPadding);
        }
    }

    // Getters/Setters

    public void setScrollPosition(int position) {
        initialSelection = position;
    }

    public ListAdapter getAdapterInternal() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Recycled views are cleared too, so a reused convertView never comes back still selected.
     */
    public void clearSelection() {
        selectedPosition = -1;

        // Reset the item being pressed
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }

        // Also unselect items in the recycle bin
        Iterator j = recycler.iterator();
        View child;

        while(j.hasNext()) {
            child = (View)j.next();
            child.setSelected(false);
        }
    }

    public void setListAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer trigger a relayout here.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataObserver);

        this.adapter = adapter;
        if (this.adapter != null)
            this.adapter.registerDataSetObserver(dataObserver);

        resetList();
        requestLayout();
    }

    // When the adapter is changed or on init, reset all member variables
    private void resetList() {
        // firstPosition -1 means the list starts just before item 0, and lastPosition 0 means no
        // item has been added yet.
        removeAllViewsInLayout();
        recycler.clear();
        firstPosition = -1;
        lastPosition = 0;
        leftEdge = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        displayOffset = 0;
        selectedPosition = -1;
        scrollTo(0);

        // initialSelection is applied last, so it overrides the -1 set above.
        selectedPosition = initialSelection;
        scrollToPosition(initialSelection);
    }

    @Override
    public void setSelection(int position) {
        // No point selecting the same item
        if(selectedPosition != position) {
            clearSelection();
            selectedPosition = position;

            scrollToPosition(position);

            // Selected color is now updated via positionChildren
        }
    }

    public void scrollToPosition(int position) {
        flingRunnable.scrollToPosition(position);
    }

    // Public Overrides

    @Override
    protected synchronized void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l,t,r,b);
        layoutChildren();
    }

    /**
     * Guards against re-entry while children are being added and removed. The finally block clears
     * the flag even on the early null-adapter return.
     */
    void layoutChildren() {
        if (isLayouting)
            return;

        isLayouting = true;

        try {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (adapter == null)
                return;

            // While a scroll or fling animates, the scroller drives scrollX.
            if (scroller.computeScrollOffset()) {
                scrollX = scroller.getCurrX();
            }

            int childCount = getChildCount();
            boolean shouldFillForward = true;

            // The whole list fits when item 0 sits at x 0, every item is loaded, and the last item
            // ends before the right edge. Scrolling is then pinned to 0.
            if (firstPosition < 0 && childCount > 0 && lastPosition == adapter.getCount()) {
                View leftView = getChildAt(0);
                View rightView = getChildAt(childCount - 1);

                shouldFillForward = !(leftView.getLeft() == 0 && (rightView.getRight() < viewWidth));
            }

            if (scrollX < 0 || !shouldFillForward) {
                scrollX = 0;
                scroller.forceFinished(true);
            } else if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
                scroller.forceFinished(true);
            }

            // Shift since the last pass. With leftEdge 100 and scrollX 130, dx is -30 and children
            // move 30 px left.
            int dx = leftEdge - scrollX;

            // Off-screen views are removed first, so the fills below can reuse them from the
            // recycler.
            removeOffscreenViews(dx);

            fillRight(dx);
            positionChildren(dx);

            leftEdge = scrollX;

            // Another layout is posted each frame until the scroller finishes.
            if (!scroller.isFinished()) {
                post(layoutRunnable);
            }
        } finally {
            isLayouting = false;
        }
    }

    // Helpers (Drawing/Layout)

    // Fill in items after the last child, then before the first child
    private void fillRight(int dx) {
        View lastChild = getChildAt(getChildCount()-1);

        // getChildAt returns null when there are no children, so an empty list starts filling at x
        // 0.
        int left = (lastChild != null) ? lastChild.getRight() + dividerWidth : 0;
        fillRightFrom(left, dx);

        View firstChild = getChildAt(0);

        int right = (firstChild != null) ? firstChild.getLeft() - dividerWidth : 0;
        fillLeftFrom(right, dx);
    }

    private void fillRightFrom(int left, int dx) {
        // lastPosition is the next item to add. maxScrollX is set once the last item is added and
        // the list overflows. For example, leftEdge 0, last item ending at 1500 and viewWidth 1080
        // give 420. No divider follows the last item.
        while (left + dx < viewWidth && lastPosition < adapter.getCount()) {
            View child = adapter.getView(lastPosition, (View) recycler.poll(), this);

            addAndMeasureChild(child, -1);
            left += child.getMeasuredWidth();

            if (lastPosition < adapter.getCount() - 1) {
                left += dividerWidth;
            } else if (lastPosition == adapter.getCount() - 1 && leftEdge + left > viewWidth) {
                maxScrollX = leftEdge + left - viewWidth;
            }

            lastPosition++;
        }
    }

    private void fillLeftFrom(int right, int dx) {
        // firstPosition is the item just left of the first child. Each added view moves
        // displayOffset left by its width plus one divider.
        while(right + dx > 0 && firstPosition >= 0) {
            View child = adapter.getView(firstPosition, (View) recycler.poll(), this);

            addAndMeasureChild(child, 0);

            final int childWidth = child.getMeasuredWidth() + dividerWidth;

            right -= childWidth;
            firstPosition--;
            displayOffset -= childWidth;
        }
    }

    private void removeOffscreenViews(int dx) {
        View child = getChildAt(0);
        // Remove views on the left.
        while(child != null && child.getRight() + dx < 0) {
            // displayOffset moves right by each removed view, so positionChildren still starts at
            // the new first child.
            displayOffset += (child.getMeasuredWidth() + dividerWidth);

            recycler.offer(child);
            removeViewInLayout(child);
            firstPosition++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount()-1);
        // Remove views on the right.
        while(child != null && child.getLeft() + dx > viewWidth) {
            recycler.offer(child);
            removeViewInLayout(child);
            lastPosition--;
            child = getChildAt(getChildCount()-1);
        }
    }

    // Set all positions and update the selected item's color
    private void positionChildren(int dx) {
        // With no children, displayOffset is left untouched.
        if(getChildCount() == 0) {
            return;
        }

        // Child i is adapter position firstPosition + 1 + i.
        displayOffset += dx;

        int left = displayOffset;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Check if matching selected list item
            // Only applies to direct children (not in the recycler) so no need to loop separately

            if (firstPosition + 1 + i == selectedPosition) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // Every child is placed at the top with its own measured height.
            child.layout(left, 0, left + width, height);

            invalidateDivider(child, width, height);

            left += width+dividerWidth;
        }
    }

    private void invalidateDivider(View child, int width, int height) {
        int dividerHeightStart = getPaddingTop() + height;
        int dividerHeightEnd = getHeight() - getPaddingBottom();

        if(dividerHeightEnd > dividerHeightStart) {
            invalidate(new Rect(0, dividerHeightStart, width, dividerHeightEnd));
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();

        if(params == null) {
            // Default is wrap width and full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        }

        addViewInLayout(child, viewPos, params, true);
        // AT_MOST caps each child at the list's own width and height.
        child.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST));
    }

    // Scrolls to target X position
    public synchronized void scrollTo(int x) {
        // Only starts the animation. scrollX actually moves in layoutChildren through
        // computeScrollOffset.
        scroller.startScroll(scrollX, 0, x - scrollX, 0);
        requestLayout();
    }

    // Touch Event Handlers

    // Ignore touches outside the view; touches the children don't handle go to the gesture detector
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches outside the bounds are refused. Inside, anything the children leave unhandled
        // goes to the gesture detector, and true keeps the whole gesture with this view.
        if(!isPointInside((int)ev.getX(), (int) ev.getY())) {
            return false;
        } else if (!super.dispatchTouchEvent(ev)) {
            gestureDetector.onTouchEvent(ev);
        }

        return true;
    }

    // Intercept the touch when the gesture detector handles it
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);

        return gestureDetector.onTouchEvent(event);
    }

    // Check if the touch position is within the bounds of this widget
    private boolean isPointInside(int x, int y) {
        Rect viewRect = new Rect();
        getDrawingRect(viewRect);
        return viewRect.contains(x, y);

    }

    public float lastTouchX;
    private void dragBy(MotionEvent e) {
        // Ignore jumps of 40px or more
        float dragX = (lastTouchX - e.getX());

        // lastTouchX is updated even after a skipped jump, so the next move is measured from the
        // new point. From 200 to 185, dragX is 15 and the list scrolls 15 px right.
        if(Math.abs(dragX) < 40.0f) {
            scrollX += dragX;

            if(scrollX < 0) {
                scrollX = 0;
            }
            else if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
        }

        lastTouchX = e.getX();

        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets first claim on every event.
        if (gestureDetector.onTouchEvent(event)) {
            // Touch event is processed by gesture event
            // Consume it
            return true;
        }

        int action = event.getAction();

        // Manual dragging applies only when fling handling is off.
        if (action == MotionEvent.ACTION_MOVE && isHorizontalDragEnabled) {
            if(!isFlingEnabled)
                dragBy(event);
        }

        return super.onTouchEvent(event);
    }

    // Divider drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Initialize rect dimensions
        if (dividerWidth > 0 && divider != null) {
            Rect bounds = new Rect();
            bounds.top = getPaddingTop();
            // Bounds are in local coordinates, spanning the height inside the padding.
            bounds.bottom = getBottom() - getTop() - getPaddingBottom();

            if (dividerPadding > 0) {
                // Limit the divider height to dividerPadding
                int listItemHeight = bounds.bottom - bounds.top;
                // dividerPadding caps the divider's height. With 200 px available and 48 padding,
                // the bottom moves up 152, leaving a 48 px divider under the top padding.
                int d = listItemHeight - dividerPadding;
                if (d > 0) {
                    bounds.bottom -= d;
                }
            }

            // Draw dividers between items fully in the list
            int listPadding = getPaddingLeft();
            View childView = null;
            for (int i = 0; i < getChildCount(); i++) {
                childView = getChildAt(i);
                final int childLeft = childView.getLeft();
                // A child starting at or left of the padding gets no divider before it.
                if (childLeft > listPadding) {
                    bounds.left = childLeft - listPadding - dividerWidth;
                    bounds.right = childLeft - listPadding;
                    drawDivider(canvas, bounds);
                }
            }

            // Draw dividers between filled items and the end of the screen
            if (childView != null) {
                int lastItemRight = childView.getRight();
                // A trailing divider is drawn only when the last item ends within one divider
                // width of the right edge. It is cut off at viewWidth.
                if (lastItemRight < viewWidth && (dividerWidth + lastItemRight) > viewWidth) {
                    bounds.left = lastItemRight;
                    bounds.right = viewWidth;
                    drawDivider(canvas, bounds);
                }
            }
        }

        // Dividers are drawn before the children, so children paint over them.
        super.dispatchDraw(canvas);
    }

    void drawDivider(Canvas canvas, Rect bounds) {
        divider.setBounds(bounds);

        // Clip color drawables to the bounds
        if (dividerIsColor) {
            canvas.save();
            canvas.clipRect(bounds);
        }

        divider.draw(canvas);

        if (dividerIsColor)
            canvas.restore();
    }

    public void setDivider(Drawable divider) {
        if (divider != null) {
            // A horizontal list uses the drawable's intrinsic height as the divider width.
            // ColorDrawable reports -1, so a color divider is drawn only with an explicit positive
            // width.
            dividerWidth = divider.getIntrinsicHeight();
            dividerIsColor = divider instanceof ColorDrawable;
        } else {
            dividerWidth = 0;
            dividerIsColor = false;
        }
        this.divider = divider;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    // Helpers

    // Set the correct state for each child in list to reset selected background changes
    private void updateChildSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (firstPosition + 1 + i == selectedPosition) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    private void scrollByDelta(int dx) {
        synchronized(this) {
            scrollX += dx;
        }
        requestLayout();
    }

    // Static accessors for the listener classes that were once nested in this class.
    public static int getDividerWidth(HorizontalListView horizontalListView) {
        return horizontalListView.dividerWidth;
    }

    public static int getFirstPosition(HorizontalListView horizontalListView) {
        return horizontalListView.firstPosition;
    }

    public static Runnable getLayoutRunnable(HorizontalListView horizontalListView) {
        return horizontalListView.layoutRunnable;
    }

    public static int getMaxScrollX(HorizontalListView horizontalListView) {
        return horizontalListView.maxScrollX;
    }

    public static Runnable getTouchDelayRunnable(HorizontalListView horizontalListView) {
        return horizontalListView.touchDelayRunnable;
    }

    public static int getViewWidth(HorizontalListView horizontalListView) {
        return horizontalListView.viewWidth;
    }

    public static void handleTouch(HorizontalListView horizontalListView, MotionEvent event) {
        horizontalListView.dragBy(event);
    }

    /**
     * Resets the list and lays it out again, keeping the current selection.
     */
    public static void layoutFromSelection(HorizontalListView horizontalListView) {
        horizontalListView.initialSelection = horizontalListView.selectedPosition;
        horizontalListView.resetList();
    }

    public static void setSelectedPositionFrom(HorizontalListView horizontalListView, int position) {
        horizontalListView.selectedPosition = position;
    }

    public static void updateSelectionState(HorizontalListView horizontalListView) {
        horizontalListView.updateChildSelection();
    }

    public static void scrollByFling(HorizontalListView horizontalListView, int dx) {
        horizontalListView.scrollByDelta(dx);
    }
}
