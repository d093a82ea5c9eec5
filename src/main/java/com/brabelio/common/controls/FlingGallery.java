/*
 * Drives a three-page swipe gallery: each FlingGalleryPage in the views array holds one adapter
 * position, and currentViewNumber says which of them is on screen. Touch events go to a
 * GestureDetector whose listener is given this gallery and can set touched, dragging and fling
 * direction through the static setters. On ACTION_UP, or on movePrevious and moveNext,
 * processGesture turns that state into one step, rotates the ring, reloads the single freed page
 * and starts FlingGalleryAnimation toward the new current page. The companion classes reach
 * private state only through the static accessors, which take the gallery as their first argument.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

import unnamed.FlingGalleryAnimation;
import unnamed.FlingGalleryGestureListener;
import unnamed.FlingGalleryPage;

/**
 * Swipe gallery over an adapter. Three pages form a ring (previous, current, next); a fling or a
 * drag past half the width moves one position and reloads only the page that came free.
 */
public class FlingGallery extends FrameLayout {
	private final int animationDuration = 250;
	private final Context context;
	/**
	 * The index in this array is the view number; the ring runs 0, 1, 2 and back to 0, so from
	 * view v the previous page is v-1 and the next is v+1, wrapping.
	 */
	private final FlingGalleryPage[] views = new FlingGalleryPage[3];
	private final FlingGalleryAnimation animation;
	private final GestureDetector gestureDetector;
	private final Interpolator interpolator = new AccelerateInterpolator();
	private Adapter adapter;
	private boolean galleryCircular;
	private int galleryWidth;
	/**
	 * Adapter index shown on screen; views[currentViewNumber] holds it, and the other two pages
	 * hold the positions before and after it.
	 */
	private int currentPosition;
	private int currentViewNumber;
	private int currentOffset;
	private long scrollTimestamp;
	/**
	 * Pending direction for processGesture: 1 steps to the previous position, -1 to the next, and
	 * 0 leaves the decision to the drag distance.
	 */
	private int flingDirection;
	private boolean touched;
	private boolean dragging;
	private boolean scrollAllowed = true;

	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		for (int i = 0; i < 3; i++) {
			views[i] = new FlingGalleryPage(this, i, this);
		}
		animation = new FlingGalleryAnimation(this);
		gestureDetector = new GestureDetector(context, new FlingGalleryGestureListener(this, null));
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Resets to position 0 in view 0, so the ring starts with view 0 current, view 1 next and
		// view 2 previous, matching getNextViewNumber(0) = 1 and getPrevViewNumber(0) = 2. Because
		// the neighbours are loaded here, setGalleryCircular must be called before setAdapter for
		// the first previous page to wrap; otherwise view 2 is asked to load -1.
		currentPosition = 0;
		currentViewNumber = 0;
		views[0].loadPage(currentPosition);
		views[1].loadPage(getNextPosition(currentPosition));
		views[2].loadPage(getPrevPosition(currentPosition));
	}

	public void setGalleryCircular(boolean circular) {
		galleryCircular = circular;
	}

	public int getGalleryCount() {
		// With no adapter the count is 0, so getLastPosition returns -1.
		return adapter == null ? 0 : adapter.getCount();
	}

	public int getFirstPosition() {
		return 0;
	}

	public int getLastPosition() {
		return getGalleryCount() - 1;
	}

	/**
	 * Steps back one position and wraps only in circular mode. With 5 items the previous of 0 is 4
	 * when circular and -1 otherwise, so callers can receive a position outside 0..count-1.
	 */
	private int getPrevPosition(int position) {
		int prev = position - 1;
		if (prev < getFirstPosition() && galleryCircular) {
			prev = getLastPosition();
		}
		return prev;
	}

	/**
	 * With 5 items the next of 4 is 0 when circular and 5 otherwise.
	 */
	private int getNextPosition(int position) {
		int next = position + 1;
		if (next > getLastPosition() && galleryCircular) {
			next = getFirstPosition();
		}
		return next;
	}

	public void movePrevious() {
		flingDirection = 1;
		processGesture();
	}

	public void moveNext() {
		flingDirection = -1;
		processGesture();
	}

	/**
	 * Ends a touch: a fling moves by its direction, a drag by how far the current page was pulled,
	 * and the pages then animate to the (new) current page.
	 */
	public void processGesture() {
		// A fling direction wins; only when there is no fling does a drag decide, by comparing the
		// current page's scroll with half the width.
		int direction = flingDirection;
		if (direction == 0 && dragging) {
			int scroll = views[currentViewNumber].getScrollPosition();
			// With a width of 480, a scroll of 250 passes 240 and steps to the next page, -250
			// steps back, and anything from -240 to 240 keeps direction 0, so the page snaps back.
			if (scroll > galleryWidth / 2) {
				direction = -1;
			} else if (scroll < -galleryWidth / 2) {
				direction = 1;
			}
		}
		// The touch state is cleared before the step, so the next gesture starts fresh even when
		// this one moves nowhere.
		touched = false;
		dragging = false;
		flingDirection = 0;
		// Without circular mode a step past the first or last position is dropped, and the
		// animation just returns to the current page.
		if (direction > 0 && (currentPosition > getFirstPosition() || galleryCircular)) {
			// The freed page is found from the old current view before currentViewNumber moves.
			// Example: view 0 shows position 3 of 5; stepping back makes view 2 (position 2)
			// current, and view 1, which held 4, reloads with position 1.
			int reloadView = getNextViewNumber(this, currentViewNumber);
			currentViewNumber = getPrevViewNumber(this, currentViewNumber);
			currentPosition = getPrevPosition(currentPosition);
			views[reloadView].loadPage(getPrevPosition(currentPosition));
		} else if (direction < 0 && (currentPosition < getLastPosition() || galleryCircular)) {
			// Mirror image of the branch above: the page behind the old current one is freed and
			// loaded with the position after the new current one.
			int reloadView = getPrevViewNumber(this, currentViewNumber);
			currentViewNumber = getNextViewNumber(this, currentViewNumber);
			currentPosition = getNextPosition(currentPosition);
			views[reloadView].loadPage(getNextPosition(currentPosition));
		}
		// Runs for every gesture, stepped or not, so the current page always gets focus and all
		// pages slide to their resting offsets.
		views[currentViewNumber].focusContent();
		animation.moveToPage(currentViewNumber);
		startAnimation(animation);
		// Scrolling is allowed again after every gesture, whatever setScrollAllowed left it at.
		scrollAllowed = true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// galleryWidth feeds getViewOffset and the half-width drag threshold, so it is refreshed
		// whenever the bounds change, and every page is placed again relative to the current view.
		if (changed) {
			galleryWidth = right - left;
			for (int i = 0; i < 3; i++) {
				views[i].scrollToOffset(0, 0, currentViewNumber);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector runs first, so whatever its listener sets for this event is in place before
		// ACTION_UP ends the gesture; an UP with neither flag set does not call processGesture.
		boolean consumed = gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && (touched || dragging)) {
			processGesture();
		}
		return consumed;
	}

	/**
	 * View numbers wrap around the three-page ring: 0 goes back to 2, and 2 goes forward to 0.
	 */
	public static int getPrevViewNumber(FlingGallery gallery, int viewNumber) {
		return viewNumber == 0 ? 2 : viewNumber - 1;
	}

	public static int getNextViewNumber(FlingGallery gallery, int viewNumber) {
		return viewNumber == 2 ? 0 : viewNumber + 1;
	}

	/** The previous page sits one width to the left of relativeViewNumber, the next one to its right. */
	public static int getViewOffset(FlingGallery gallery, int viewNumber, int relativeViewNumber) {
		if (viewNumber == getPrevViewNumber(gallery, relativeViewNumber)) {
			return gallery.galleryWidth;
		}
		if (viewNumber == getNextViewNumber(gallery, relativeViewNumber)) {
			return -gallery.galleryWidth;
		}
		return 0;
	}

	/**
	 * Returns the live array, not a copy, so callers share the pages with the gallery.
	 */
	public static FlingGalleryPage[] getViews(FlingGallery gallery) {
		return gallery.views;
	}

	public static int getAnimationDuration(FlingGallery gallery) {
		return gallery.animationDuration;
	}

	public static Interpolator getInterpolator(FlingGallery gallery) {
		return gallery.interpolator;
	}

	public static Context getGalleryContext(FlingGallery gallery) {
		return gallery.context;
	}

	public static Adapter getAdapter(FlingGallery gallery) {
		return gallery.adapter;
	}

	public static int getGalleryWidth(FlingGallery gallery) {
		return gallery.galleryWidth;
	}

	public static boolean isGalleryCircular(FlingGallery gallery) {
		return gallery.galleryCircular;
	}

	public static int getCurrentPosition(FlingGallery gallery) {
		return gallery.currentPosition;
	}

	public static int getCurrentViewNumber(FlingGallery gallery) {
		return gallery.currentViewNumber;
	}

	public static boolean isTouched(FlingGallery gallery) {
		return gallery.touched;
	}

	public static void setTouched(FlingGallery gallery, boolean touched) {
		gallery.touched = touched;
	}

	public static boolean isDragging(FlingGallery gallery) {
		return gallery.dragging;
	}

	public static void setDragging(FlingGallery gallery, boolean dragging) {
		gallery.dragging = dragging;
	}

	public static void setFlingDirection(FlingGallery gallery, int direction) {
		gallery.flingDirection = direction;
	}

	public static boolean isScrollAllowed(FlingGallery gallery) {
		return gallery.scrollAllowed;
	}

	public static void setScrollAllowed(FlingGallery gallery, boolean allowed) {
		gallery.scrollAllowed = allowed;
	}

	public static long getScrollTimestamp(FlingGallery gallery) {
		return gallery.scrollTimestamp;
	}

	public static void setScrollTimestamp(FlingGallery gallery, long timestamp) {
		gallery.scrollTimestamp = timestamp;
	}

	public static int getCurrentOffset(FlingGallery gallery) {
		return gallery.currentOffset;
	}

	public static void setCurrentOffset(FlingGallery gallery, int offset) {
		gallery.currentOffset = offset;
	}
}
