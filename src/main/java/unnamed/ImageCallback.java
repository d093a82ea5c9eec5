package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Called synchronously from load for a memory hit or a null URL, and otherwise from onPostExecute.
 */
public interface ImageCallback
{
  /**
   * Called when the bitmap retrieval process has completed. If an image
   * could not be retrieved from any source, the Bitmap will be null.
   * 
   * @param bitmap
   * @param view
   * @param from
   */
  void onImageLoaded(Bitmap bitmap, ImageView view, LoadedFrom from);

  /*
   * Delivers an untyped result list, a bitmap, or a request to clear. Implementors that take
   * only onImageLoaded ignore these.
   */
  default void onResults(ArrayList results) {}

  default void onBitmap(Bitmap bitmap) {}

  default void clear() {}
}
