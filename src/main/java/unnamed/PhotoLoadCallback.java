/*
 * Puts a loaded bitmap on its target ImageView, and leaves the current image, such as the
 * placeholder, when the bitmap is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PhotoLoadCallback implements ImageCallback {
	final PhotoGridAdapter2 owner;

	PhotoLoadCallback(PhotoGridAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, ImageView target,
			LoadedFrom loadedFrom) {
		if (bitmap != null) {
			target.setImageBitmap(bitmap);
		}
	}
}
