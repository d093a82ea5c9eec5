/*
 * Turns touch gestures into gallery motion. A down marks the gallery touched, scrolls drag all
 * three page views together under a speed cap, and fast horizontal flings call movePrevious or
 * moveNext. The touched, dragging, timestamp, offset and fling-direction state is written through
 * FlingGallery's static accessors. A drag's start time and base offset are captured on its first
 * allowed scroll.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brabelio.common.controls.FlingGallery;

public class FlingGalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FlingGallery gallery;

    private FlingGalleryGestureListener(FlingGallery l) {
        super();
        gallery = l;
    }

    public FlingGalleryGestureListener(FlingGallery l, FlingGalleryGestureAccess access) {
        this(l);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        FlingGallery.setTouched(gallery, true);
        FlingGallery.setFlingDirection(gallery, 0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Without a first event there is no start point, so the scroll is ignored but still
        // reported as handled.
        if (motionEvent != null) {
            if (motionEvent1.getAction() == MotionEvent.ACTION_MOVE) {
                // v is the distance moved since the last scroll and is negative when the finger
                // moves right. A non-circular gallery blocks this at position 0, or at the last
                // position when v is positive.
                if (FlingGallery.getCurrentPosition(gallery) == 0 && v < 0 && !FlingGallery.isGalleryCircular(gallery)) FlingGallery.setScrollAllowed(gallery, false);
                if (FlingGallery.getCurrentPosition(gallery) == gallery.getGalleryCount() -1 && v > 0 && !FlingGallery.isGalleryCircular(gallery)) FlingGallery.setScrollAllowed(gallery, false);

                if (FlingGallery.isScrollAllowed(gallery)) {
                    // The first allowed scroll of a drag stamps its start time and takes the
                    // current view's scroll as the base that later scrolls add to.
                    if (!FlingGallery.isDragging(gallery)) {
                        FlingGallery.setTouched(gallery, true);
                        FlingGallery.setDragging(gallery, true);
                        FlingGallery.setFlingDirection(gallery, 0);

                        FlingGallery.setScrollTimestamp(gallery, System.currentTimeMillis());
                        FlingGallery.setCurrentOffset(gallery, FlingGallery.getViews(gallery)[FlingGallery.getCurrentViewNumber(gallery)].getScrollPosition());
                    }

                    // This caps the displacement by elapsed time. With width 480 and a 500 ms
                    // duration, the cap grows at 960 px per second, so 0.1 s in, a 150 px leftward
                    // movement is limited to 96.
                    float animationDuration = FlingGallery.getAnimationDuration(gallery) / 1000f;
                    float currentSpeedPerSecond = FlingGallery.getGalleryWidth(gallery) / animationDuration;
                    float currentDuration = (System.currentTimeMillis() - FlingGallery.getScrollTimestamp(gallery)) / 1000f;
                    float currentSpeedInc = currentSpeedPerSecond * currentDuration;

                    float velocity = motionEvent.getX() - motionEvent1.getX();

                    if (velocity < currentSpeedInc * -1) velocity = currentSpeedInc * -1;
                    if (velocity > currentSpeedInc) velocity = currentSpeedInc;

                    int velocityint = Math.round(velocity + FlingGallery.getCurrentOffset(gallery));

                    // The final offset stays within one gallery width either way.
                    if (velocityint >= FlingGallery.getGalleryWidth(gallery)) velocityint = FlingGallery.getGalleryWidth(gallery);
                    if (velocityint <= FlingGallery.getGalleryWidth(gallery) * -1) velocityint = FlingGallery.getGalleryWidth(gallery) * -1;

                    FlingGallery.getViews(gallery)[0].scrollToOffset(velocityint, 0, FlingGallery.getCurrentViewNumber(gallery));
                    FlingGallery.getViews(gallery)[1].scrollToOffset(velocityint, 0, FlingGallery.getCurrentViewNumber(gallery));
                    FlingGallery.getViews(gallery)[2].scrollToOffset(velocityint, 0, FlingGallery.getCurrentViewNumber(gallery));
                }
            }
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        if (motionEvent != null && ((FlingGallery.getCurrentPosition(gallery) != 0 || v <= 0 || FlingGallery.isGalleryCircular(gallery)) &&
                (FlingGallery.getCurrentPosition(gallery) != gallery.getGalleryCount() -1 || v >= 0 || FlingGallery.isGalleryCircular(gallery)))) {
            float yDistance = Math.abs(motionEvent.getY() - motionEvent1.getY());

            // A fling counts only with vertical travel of at most 250 px, horizontal travel over
            // 120 px and a speed over 400. Rightward travel moves to the previous item and
            // leftward to the next, so at most one of the two calls runs.
            if (yDistance <= 250) {
                if (motionEvent1.getX() - motionEvent.getX() > 120 && Math.abs(v) > 400)
                    gallery.movePrevious();

                if (motionEvent.getX() - motionEvent1.getX() > 120 && Math.abs(v) > 400)
                    gallery.moveNext();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        FlingGallery.setFlingDirection(gallery, 0);
        gallery.processGesture();
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning false leaves the tap unconsumed.
        FlingGallery.setFlingDirection(gallery, 0);
        return false;
    }
}
