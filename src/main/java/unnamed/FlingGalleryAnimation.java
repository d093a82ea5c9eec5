/*
 * Animates the gallery's three page views from their current scroll to the resting offset of a
 * target view. moveToPage records the start offset, end offset and distance. applyTransformation
 * scrolls the views to the interpolated offset on each frame, and getTransformation snaps all
 * three to the end offset when the run finishes.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.brabelio.common.controls.FlingGallery;

public class FlingGalleryAnimation extends Animation {
    final FlingGallery gallery;
    private boolean animating = false;
    private int currentPage = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    private int distance = 0;

    public FlingGalleryAnimation(FlingGallery l) {
        super();
        gallery = l;
    }

    public void moveToPage(int page) {
        if (currentPage != page) {
            if (animating) {
                //check for direction
                int desiredDirection = (page == FlingGallery.getPrevViewNumber(gallery, currentPage))?1:-1;
                int currentDirection = (distance < 0)?1:-1;
                if (currentDirection == desiredDirection) {
                    FlingGallery.getViews(gallery)[0].scrollToOffset(endOffset, 0, currentPage);
                    FlingGallery.getViews(gallery)[1].scrollToOffset(endOffset, 0, currentPage);
                    FlingGallery.getViews(gallery)[2].scrollToOffset(endOffset, 0, currentPage);
                }
            }

            currentPage = page;
        }

        // The start is read from the target view's live scroll, so a run that is retargeted midway
        // continues from where the views are.
        startOffset = FlingGallery.getViews(gallery)[currentPage].getScrollPosition();
        endOffset = FlingGallery.getViewOffset(gallery, currentPage, currentPage);
        distance = endOffset - startOffset;
        setDuration(FlingGallery.getAnimationDuration(gallery));
        setInterpolator(FlingGallery.getInterpolator(gallery));
        animating = true;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float normalizedTime = interpolatedTime;
        if (normalizedTime>1.0f)
            normalizedTime = 1.0f;

        // With startOffset 0 and distance -480, an interpolated time of 0.5 scrolls to -240. Times
        // above 1 are clamped, so the end is never overshot.
        int offset = startOffset + (int)(distance * normalizedTime);

        for (int i=0;i<3;i++) {
            // The view on the far side of the motion is left in place: the next view when distance
            // is positive, the previous one when it is negative. With zero distance, no view
            // moves.
            if ((distance > 0 && i != FlingGallery.getNextViewNumber(gallery, currentPage)) ||
                (distance < 0 && i != FlingGallery.getPrevViewNumber(gallery, currentPage))) {
                FlingGallery.getViews(gallery)[i].scrollToOffset(offset, 0, currentPage);
            }
        }
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // When the run ends, all views snap to endOffset. While it runs, it reports itself stopped
        // whenever the gallery is touched or dragging.
        if (!super.getTransformation(currentTime, outTransformation)) {
            FlingGallery.getViews(gallery)[0].scrollToOffset(endOffset, 0, currentPage);
            FlingGallery.getViews(gallery)[1].scrollToOffset(endOffset, 0, currentPage);
            FlingGallery.getViews(gallery)[2].scrollToOffset(endOffset, 0, currentPage);
            animating = false;
            return false;
        }
        else
            return (!FlingGallery.isTouched(gallery) && !FlingGallery.isDragging(gallery));
    }
}
