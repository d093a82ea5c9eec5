package unnamed;

import com.brabelio.R;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An implementation of Runnable to perform the image update manipulation on the UI thread.
 */
class ImageUpdater implements Runnable {

    /**
     * The parent MovieSearchAdapter that launched this
     * ImageUpdater.
     */
	final MovieSearchAdapter owner;
	
    private ImageView imageView;
    private Bitmap bitmap;
    
    /**
     * Create a reference to the ImageView and Bitmap so the UI can be updated
     * on the UI thread.
     *
     * @param owner The adapter that created this updater.
     * @param imageView The ImageView to be updated with new image data.
     * @param bitmap The fresh Bitmap data, or null to show the placeholder.
     */
    public ImageUpdater(final MovieSearchAdapter owner, final ImageView imageView, final Bitmap bitmap) {
    	this.owner = owner;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Runs on the UI thread because it changes the ImageView. A null bitmap shows the throbber
     * drawable instead of clearing the image.
     */
    @Override
    public void run() {
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.movie_poster_throbber);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
