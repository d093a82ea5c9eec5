/*
 * Holds one page slot of the gallery: a LinearLayout container that is added to the parent at
 * construction. loadPage swaps in the adapter's view for a position, or a blank frame when the
 * position lies outside the gallery's first-to-last range. Scrolling moves the container by x plus
 * the offset getViewOffset gives for this slot's index and the target page.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelio.common.controls.FlingGallery;

public class FlingGalleryPage {
    final FlingGallery gallery;

    /**
     * The blank frame is built once and reused for every out-of-range position.
     */
    private FrameLayout frame = null;
    private LinearLayout container = null;
    private View currentView = null;

    private int index;
    private FrameLayout parentLayout;

    public FlingGalleryPage(FlingGallery g, int i, FrameLayout parent) {
        gallery = g;

        index = i;
        parentLayout = parent;

        //setup the empty frame
        frame = new FrameLayout(FlingGallery.getGalleryContext(gallery));
        frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //create the container
        container = new LinearLayout(FlingGallery.getGalleryContext(gallery));
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //add the container to the parent
        parentLayout.addView(container);
    }

    public void loadPage(int page) {
        //switch views
        if (currentView != null) {
            // Removing the old view first leaves only the newly loaded view in the container.
            container.removeView(currentView);
        }

        if (FlingGallery.getAdapter(gallery) != null) {
            // The previous view is passed to the adapter for reuse, so the adapter may return it
            // refilled rather than a new one.
            if (page < gallery.getFirstPosition() ||
                    page > gallery.getLastPosition()) {
                //set to the empty frame
                currentView = frame;
            }
            else {
                //load the new view
                currentView = FlingGallery.getAdapter(gallery).getView(page, currentView, container);
            }
        }

        // With no adapter, currentView still holds the previous view, which is added back
        // unchanged.
        if (currentView != null)
            container.addView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void scrollToOffset(int x, int y, int finalPage) {
        container.scrollTo(x + FlingGallery.getViewOffset(gallery, index, finalPage), y);
    }

    public int getScrollPosition() {
        return container.getScrollX();
    }

    public void focusContent() {
        container.requestFocus();
    }
}
