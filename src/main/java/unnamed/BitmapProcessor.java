/*
 * Declares a single callback that receives an Android Bitmap together with the ScanTask it belongs
 * to.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProcessor {
	void process(Bitmap bitmap, ScanTask task);
}
