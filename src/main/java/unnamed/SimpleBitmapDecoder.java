/*
 * Decodes with default options, and on an exception collects garbage and tries the same stream
 * once more, letting a second failure propagate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

class SimpleBitmapDecoder extends BitmapLoader {
    @Override
    Bitmap decode(InputStream rawBitmap) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(rawBitmap, null, null);
        } catch (Exception e) {
            Log2.logWarning(TAG, "Failure loading bitmap from resource");
            System.gc();
            bitmap = BitmapFactory.decodeStream(rawBitmap, null, null);
        }
        return bitmap;
    }
}
