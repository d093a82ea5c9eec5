package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** The Class BitmapDisplayer. */
class BitmapDisplayer implements Runnable
{
    private Bitmap bitmap;
    private ImageView imageView;

    /**
     * Instantiates a new bitmap displayer.
     * @param bitmap The Bitmap we want to display; the task's own bitmap is used if null
     * @param info The task holding the ImageView we want to display into
     */
    public BitmapDisplayer(Bitmap bitmap, ScanTask info) {
        this.bitmap = bitmap == null ? info.getBitmap() : bitmap;
        this.imageView = info.getImageView();
    }

    /**
     * Displays bitmap in ui thread.
     */
    @Override
    public void run() {
        // Runs on the UI thread through runOnUiThread. With no bitmap from either the argument or
        // the task, the view keeps its current image.
        if (this.bitmap == null)
            return;

        if (imageView != null) {
            imageView.setImageBitmap(this.bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            Log2.info("mImageView null!");
        }
    }
}
