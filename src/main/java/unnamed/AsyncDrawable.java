/*
 * Shows a placeholder bitmap in an ImageView while keeping only a weak link to the load task that
 * will replace it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable
{
  private final WeakReference taskRef;

  public AsyncDrawable(BitmapLoadTask task, Bitmap temp)
  {
    super(temp);
    taskRef = new WeakReference(task);
  }

  public BitmapLoadTask getTask()
  {
    return (BitmapLoadTask) taskRef.get();
  }
}
