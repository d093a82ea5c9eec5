package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Delivers an untyped result list, a bitmap, or a request to clear.
 */
public interface ImageCallback {

	void onResults(ArrayList results);

	void onBitmap(Bitmap bitmap);

	void clear();
}
