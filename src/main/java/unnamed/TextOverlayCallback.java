/*
 * Post-processes a loaded thumbnail for VideoControllerAdapter. It draws the caption on top at the
 * adapter's text size and caches the result under the row position. The background change is
 * posted through runOnUiThread to a SelectionHighlighter, so it happens on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class TextOverlayCallback implements BitmapProcessor {

    int position;
    String text;
    final VideoControllerAdapter outer;

    public TextOverlayCallback(VideoControllerAdapter videocontrolleradapter1, int p, String caption) {
        super();
        outer = videocontrolleradapter1;
        position = p;
        text = caption;
    }

    @Override
    public void process(Bitmap bmp, ScanTask scantask) {
        // The image view's context must be an Activity, or the cast below throws.
        ImageView imageview = scantask.getImageView();
        Logger.logMessage("Drawing Text: " + text + " at " + outer.textSize);
        Bitmap bitmap = BitmapHelper.drawTextOnTop(bmp, text, -1, outer.textSize, true, false, 0, 0);
        // A soft reference lets the bitmap be reclaimed under memory pressure; getView then sees a
        // null referent and requests the image again.
        outer.imageCache.put(position, new SoftReference(bitmap));
        ((Activity) imageview.getContext()).runOnUiThread(new SelectionHighlighter(outer, imageview, bitmap, position));
    }
}
