/*
 * Picks one bitmap decoder per process at class load, by API level, and sends every load through
 * it, retrying once after a garbage collection if the first decode throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.InputStream;

public abstract class BitmapLoader {
    public static final String TAG = "BitmapLoader";

    private static final long MIN_FREE_MEMORY = 1000000;
    /**
     * Below API level 4 the plain decoder is used; otherwise the one that checks free heap first.
     */
    public static final BitmapLoader decoder = Integer.parseInt(Build.VERSION.SDK) < 4 ?
                                                  new SimpleBitmapDecoder() :
                                                  new FreeMemoryBitmapDecoder();

    public static Bitmap load(InputStream rawBitmap) {
        Bitmap bitmap;
        try {
            bitmap = decoder.decode(rawBitmap);
        } catch (Exception e) {
            Log2.logWarning(TAG, "Failure loading bitmap from resource");
            System.gc();
            bitmap = decoder.decode(rawBitmap);
        }
        return bitmap;
    }

    abstract Bitmap decode(InputStream rawBitmap);
}
