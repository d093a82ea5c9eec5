/*
 * Fetches one bitmap off the main thread, trying the owner's disk cache before a download and
 * remembering which of the two served it. doInBackground expects its params as a Context, a URL
 * String and an ImageCategory, in that order. Back on the main thread, the result goes into the
 * owner's memory cache. The listener hears of it only if the view still shows a drawable tied to
 * this task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Class responsible for retrieving a Bitmap object from a given URL. This class also alerts any registrants of the completion of the task.
 */
class BitmapLoadTask extends AsyncTask
{
  public BitmapLoadTask(ImageDownloader owner, ImageView view, ImageCallback listener)
  {
    this.owner = owner;
    imageViewRef = new WeakReference(view);
    this.listener = listener;
  }
  
  final ImageDownloader owner;
  private final WeakReference imageViewRef;
  private final ImageCallback listener;
  /**
   * Filled in the background from params[1]; shouldDownload reads it to decide whether a new
   * request for the same view repeats this one or replaces it.
   */
  String url;
  private LoadedFrom loadedFrom;

  protected Bitmap loadBitmap(Object[] params)
  {
    Context context = (Context)params[0];
    url = (String)params[1];
    ImageCategory category = (ImageCategory)params[2];
    Logger.logDebug("ImageDownloader", "Checking file system for the image, before downloading");
    Bitmap retval = owner.loadFromDisk(context, url, category);
    if (retval == null)
    {
      Logger.logDebug("ImageDownloader", "Image not in file system, downloading..");
      retval = owner.downloadBitmap(context, url, category);
      loadedFrom = LoadedFrom.DOWNLOAD;
    }
    else
    {
      loadedFrom = LoadedFrom.DISK;
    }
    return retval;
  }

  @Override
  protected Bitmap doInBackground(Object[] params)
  {
    return loadBitmap(params);
  }

  protected void deliverBitmap(Bitmap bitmap)
  {
    if (isCancelled())
    {
      Logger.logDebug("ImageDownloader",
          "Task was cancelled, setting Bitmap to null");
      bitmap = null;
    }
    Logger.logDebug("ImageDownloader", "onPostExecute: adding bitmap to cache");
    owner.cacheBitmap(url, bitmap);
    if (imageViewRef != null && listener != null)
    {
      ImageView imageView = (ImageView) imageViewRef.get();
      // The view may now hold a newer task's drawable, or may have been collected; only a match
      // lets this result reach the listener, so a stale download cannot overwrite a later image.
      BitmapLoadTask bitmapDownloaderTask = owner.getBitmapTask(imageView);
      if (this == bitmapDownloaderTask && listener != null)
      {
        Logger.logDebug("ImageDownloader", "Task finished, calling listener");
        listener.onImageLoaded(bitmap, imageView,
            loadedFrom);
      }
      else
      {
        Logger.logDebug("ImageDownloader",
            "This is the correct task? " + (this == bitmapDownloaderTask));
        Logger.logDebug("ImageDownloader", "This is " + this);
        Logger.logDebug("ImageDownloader", "That is "
            + bitmapDownloaderTask);
        Logger.logDebug("ImageDownloader",
            "listenerReference != null ? " + (listener != null));
      }
    }
    else
    {
      Logger.logDebug("ImageDownloader",
          "There was a null reference to ImageView or Listener");
    }
  }

  @Override
  protected void onPostExecute(Object bitmap)
  {
    deliverBitmap((Bitmap) bitmap);
  }
}
