/*
 * Decodes a bitmap only if enough heap is free after a forced collection, otherwise logs and
 * returns null, with options asking for scaled, purgeable, input-shareable pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

class FreeMemoryBitmapDecoder extends BitmapLoader {
    @Override
    Bitmap decode(InputStream rawBitmap) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Collecting first lets the free-memory reading below count space that unreachable objects
        // would otherwise hold.
        System.gc();
        final long free = Runtime.getRuntime().freeMemory();
        Log2.logWarning("Free memory = " + free);
        // Only decode when more than about 1 MB is free
        if (free > 1000000L) {
            try {
                bitmap = BitmapFactory.decodeStream(rawBitmap, null, options);
            } catch (Exception e) {
                Log2.logWarning(TAG, "Failure loading bitmap from resource");
                // An exception from this second attempt propagates to the caller.
                bitmap = BitmapFactory.decodeStream(rawBitmap, null, options);
            }
        } else
            Log2.logWarning(TAG, "Failure loading bitmap from resource -- memory too low! -- returning null");
        return bitmap;
    }
}
