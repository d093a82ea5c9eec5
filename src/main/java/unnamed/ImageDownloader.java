package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * This class loads images from a URL into ImageViews. This class also contains
 * helper functions for working with size parameters encoded in image URLs.
 * Loading performs the following steps: 1. It searches for an in-memory copy
 * of the image. 2. If no copy is found, an AsyncTask is started to retrieve
 * the image. 3. The AsyncTask checks for a local copy of the image, before
 * downloading the image again. 4. Once the AsyncTask has completed, the bitmap
 * is added to the in-memory cache and the listener is notified. If no image
 * could be retrieved, a null bitmap is passed to the listener.
 */
public class ImageDownloader
{
  private static final String TAG = "ImageDownloader";
  private static final long POSTER_MAX_AGE = 30 * 24 * 60 * 60 * 1000L;
  private static final long PHOTO_MAX_AGE = DateUtils.MINUTE_IN_MILLIS * 15;
  private static final int POSTER_DISK_LIMIT = 1024 * 1024;
  /**
   * Only the task from the latest init call is kept, so stopCleanup can reach only that one.
   */
  private static FileCacheCleaner cleaner;

  /**
   * Maximum number of entries the in-memory cache should hold.
   */
  private final static int MAX_MEMORY_ENTRIES = 10;

  /**
   * The number of milliseconds to wait before clearing the in-memory cache.
   */
  private final static int CLEAR_DELAY_MS = 10000;

  /**
   * Pattern designed to isolate image URLs that have sizing information
   * encoded in the URL.
   */
  private final static Pattern RENDERER_URL_PATTERN = Pattern.compile(
      "(ImageRenderer|imagerelay)/\\d{1,4}/\\d{1,4}", Pattern.CASE_INSENSITIVE);

  /**
   * Pattern designed to isolate the size information from the URL. Used with
   * <code>replaceSize</code>.
   */
  private final static Pattern SIZE_PATH_PATTERN = Pattern.compile(
      "/\\d{1,4}/\\d{1,4}", Pattern.CASE_INSENSITIVE);

  /**
   * Pattern designed to capture the size information from the URL. Used with
   * <code>parseSizeFromUrl</code>.
   */
  private final static Pattern SIZE_CAPTURE_PATTERN = Pattern.compile(
      "/(\\d{1,4})/(\\d{1,4})", Pattern.CASE_INSENSITIVE);

  /**
   * Possible widths for sized images. Used to determine the closest sizing
   * step when the image is displayed in an ImageView.
   */
  private final static int[] WIDTH_STEPS = { 18, 26, 30, 35, 42, 50, 51, 54,
      55, 62, 68, 69, 70, 71, 72, 73, 78, 79, 84, 86, 90, 91, 94, 95, 96, 99,
      100, 102, 105, 106, 113, 114, 121, 128, 134, 135, 140, 156, 180, 194,
      195, 200, 222, 240, 244, 250, 256, 290, 316, 324, 375, 400, 450, 500,
      550, 600, 650, 700, 740, 750, 800 };

  /**
   * Possible sizes as <code>WIDTH_STEPS</code>, but for the height of the
   * image.
   */
  private final static int[] HEIGHT_STEPS = { 18, 21, 30, 41, 42, 50, 52, 54,
      55, 67, 68, 70, 71, 72, 74, 78, 79, 87, 90, 96, 99, 102, 103, 105, 113,
      121, 122, 132, 134, 141, 150, 157, 170, 181, 190, 194, 210, 230, 250,
      272, 293, 295, 300, 375, 384, 400, 450, 500, 550, 600, 650, 700, 750,
      800 };

  /**
   * Runs the PosterCacheSettings and PhotoCacheSettings rules in the background, cleaning
   * up files that are expired.
   * 
   * @param context
   */
  public static void init(Context context, CacheCallback listener)
  {
    // Rules run in this order, so a cancel can stop the run before any photo file is checked.
    MediaInfo[] rules = new MediaInfo[] { new PosterCacheSettings(),
        new PhotoCacheSettings() };
    cleaner = new FileCacheCleaner(context, listener);
    // AsyncTask runs onPreExecute on the calling thread, so the listener's onStarted fires
    // before init returns.
    cleaner.execute(rules);
  }

  /**
   * Causes the current FileCacheCleaner task to stop removing files.
   */
  public static void stopCleanup()
  {
    // Before init has run, this does nothing.
    if (cleaner != null)
      cleaner.cancel();
  }

  /**
   * Finds the closest size step for an image that is not larger than the
   * desired size. Returns -1 if every step is larger.
   * 
   * @param desired
   * @param dimension
   * @return
   */
  public int findClosestSize(int desired, Dimension dimension)
  {
    // Steps are in ascending order and are scanned from the top, so the first step below desired
    // is already the nearest one. An exact match wins at once. Example: a width of 97 gives 96, a
    // width of 17 gives -1, and a height of 1000 gives 800.
    int best_match = -1;
    int min_delta = Integer.MAX_VALUE;
    int[] steps = dimension == Dimension.WIDTH ? WIDTH_STEPS : HEIGHT_STEPS;
    for (int i = steps.length - 1; i >= 0; --i)
    {
      int step = steps[i];
      if (step == desired)
      {
        best_match = step;
        break;
      }
      else if (step < desired)
      {
        int delta = Math.abs(desired - step);
        if (delta < min_delta)
        {
          min_delta = delta;
          best_match = step;
        }
      }
    }
    return best_match;
  }

  /**
   * Replaces the sizing information in an image URL with the given width and
   * height.
   * 
   * @param url
   * @param width
   * @param height
   * @return
   */
  public String replaceSize(String url, int width, int height)
  {
    // Only segments of the form ImageRenderer/n/n or imagerelay/n/n, with 1 to 4 digits each, are
    // rewritten, and other URLs come back unchanged. Example: ".../ImageRenderer/120/90/a.jpg"
    // with 200 and 300 gives ".../ImageRenderer/200/300/a.jpg". A five-digit width is written as
    // given, but the patterns no longer match the result.
    if (!GeneralUtils.isEmpty(url))
    {
      Matcher url_m = RENDERER_URL_PATTERN.matcher(url);
      while (url_m.find())
      {
        String format_size = String.format("/%d/%d", width, height);
        String old_url = url_m.group();
        Matcher size_m = SIZE_PATH_PATTERN.matcher(old_url);
        while (size_m.find())
        {
          String old_size = size_m.group();
          // String.replace changes every occurrence of the matched segment in the URL, not only
          // the one found.
          url = url.replace(old_url, old_url.replace(old_size, format_size));
        }
      }
    }
    return url;
  }

  /**
   * The path ends with '/' so that the category directory, such as "posters/", can be appended
   * directly.
   */
  public static String getCacheDir(Context context)
  {
    return String.format("sdcard/Android/data/%s/files/",
        context.getPackageName());
  }

  /**
   * Returns null when the file is missing, is a directory or cannot be read. A read failure is
   * logged and not thrown.
   */
  Bitmap loadFromDisk(Context context, String url, ImageCategory category)
  {
    Bitmap retval = null;
    File cachedFile = getCacheFile(context, url, category);
    if (cachedFile.exists() && !cachedFile.isDirectory())
    {
      try
      {
        FileInputStream fis = new FileInputStream(cachedFile);
        retval = BitmapLoader.load(fis);
        fis.close();
      }
      catch (Exception e)
      {
        Logger.logException(TAG,
            "Failed to get bitmap from file cache", e);
      }
    }
    return retval;
  }

  private File getCacheFile(Context context, String url, ImageCategory category)
  {
    // The file name is the URL's hashCode, which may start with '-', and URLs with equal hash
    // codes share one file.
    String filename = String.valueOf(url.hashCode());
    String directory = category.getDirectory();
    String dirPath = getCacheDir(context) + directory;
    File cacheDir = new File(dirPath);
    return new File(cacheDir, filename);
  }

  /**
   * This is the public method which starts the bitmap retrieval process.
   * 
   * @param context
   * @param url
   * @param view
   * @param temp
   */
  public void load(Context context, String url, ImageCategory category, ImageView view,
      Bitmap temp, ImageCallback listener)
  {
    // Each call restarts the 10 second timer, so both memory caches are emptied 10 seconds after
    // the last load.
    scheduleClear();
    // A null or empty URL is never found in the memory caches, so it goes to startDownload, which
    // reports NONE for null.
    Bitmap retval = getCachedBitmap(url);
    if (retval == null)
    {
      startDownload(context, url, category, view, temp, listener);
    }
    else
    {
      // The return value is ignored here. The call only cancels a running task on this view that
      // is loading a different URL.
      shouldDownload(url, view);
      listener.onImageLoaded(retval, view, LoadedFrom.MEMORY);
    }
  }

  private void startDownload(Context context, String url, ImageCategory category,
      ImageView view, Bitmap temp, ImageCallback listener)
  {
    if (url == null)
    {
      listener.onImageLoaded(null, view, LoadedFrom.NONE);
    }
    else
    {
      // If this view is already loading the same URL, nothing new starts, and the listener is
      // called only when that task finishes.
      if (shouldDownload(url, view))
      {
        Logger.logDebug(TAG,
            "No current download task for this image. Starting one.");
        BitmapLoadTask task = new BitmapLoadTask(this, view, listener);
        Logger.logDebug(TAG,
            "Setting temporary image on ImageView while we download.");
        // The view must keep showing this drawable for the task's result to reach the listener,
        // because deliverBitmap compares against it.
        AsyncDrawable downloader = new AsyncDrawable(task, temp);
        view.setImageDrawable(downloader);
        task.execute(context, url, category);
      }
    }
  }

  /**
   * The task's url is assigned only once it runs in the background, so a task that has not started
   * yet is treated as a different URL and cancelled.
   */
  private boolean shouldDownload(String url, ImageView imageView)
  {
    boolean retval = true;
    BitmapLoadTask current_task = getBitmapTask(imageView);
    if (current_task != null)
    {
      String current_url = current_task.url;
      if (current_url == null || !current_url.equals(url))
        current_task.cancel(true);
      else
        retval = false;
    }
    return retval;
  }

  /**
   * Returns a BitmapLoadTask that is currently downloading the image in the
   * ImageView. Used to determine if we need to request the image download from
   * the network.
   * 
   * @param imageView
   *          ImageView containing the desired image
   * @return
   */
  BitmapLoadTask getBitmapTask(ImageView imageView)
  {
    // Returns null for a null view, for any drawable other than AsyncDrawable, and once the task
    // behind the weak reference has been collected.
    BitmapLoadTask retval = null;
    if (imageView != null)
    {
      Drawable drawable = imageView.getDrawable();
      if (drawable instanceof AsyncDrawable)
      {
        AsyncDrawable downloader = (AsyncDrawable) drawable;
        retval = downloader.getTask();
      }
    }
    return retval;
  }

  /**
   * Performs the actual downloading of the Bitmap from the web. Requires the
   * INTERNET permission be added to the manifest.
   * 
   * @param url
   *          URL of the image to be downloaded
   * @return
   */
  final Bitmap downloadBitmap(Context context, String url, ImageCategory category)
  {
    // Returns null on a non-200 status, a missing entity or any exception, and logs each case.
    Bitmap retval = null;
    final HttpClient client = AndroidHttpClient.newInstance("Android");
    final HttpGet getRequest = new HttpGet(UrlBuilder.encodeUrl(url));
    try
    {
      HttpResponse response = client.execute(getRequest);
      final int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode != HttpStatus.SC_OK)
      {
        Logger.logWarning(TAG, "Error " + statusCode
            + " while retrieving bitmap from " + url);
      }
      else
      {
        // Getting contents from the response entity
        HttpEntity entity = response.getEntity();
        if (entity != null)
        {
          InputStream inputStream = null;
          FileOutputStream fos = null;
          try
          {
            // The whole body is buffered in memory so that it can be written to the file and then
            // decoded again from the first byte.
            inputStream = new StreamBuffer(entity.getContent()).toInputStream();
            // The body is written to the disk cache only on mounted, writable external storage.
            // Otherwise it is only decoded.
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)
                && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
            {
              File imageFile = getCacheFile(context, url, category);
              imageFile.getParentFile().mkdirs();
              fos = new FileOutputStream(imageFile);
              FileManager.copyStream(inputStream, fos);
              // A ByteArrayInputStream resets to its start, so the decoder sees the same bytes
              // that were written to the file.
              inputStream.reset();
            }
            // The wrapper makes skip() keep going until the end of the stream instead of stopping
            // short while decoding.
            retval = BitmapFactory.decodeStream(new SkipInputStream(inputStream));
          }
          finally
          {
            if (inputStream != null)
              inputStream.close();
            if (fos != null)
              fos.close();
            entity.consumeContent();
          }
        }
      }
    }
    catch (IOException e)
    {
      // Aborting releases the connection before the client is closed in finally.
      getRequest.abort();
      Logger.logException(TAG,
          "I/O error while retrieving bitmap from " + url, e);
    }
    catch (IllegalStateException e)
    {
      // Incorrect URL
      getRequest.abort();
      Logger.logError(TAG, "Incorrect URL: " + url);
    }
    catch (Exception e)
    {
      getRequest.abort();
      Logger.logException(TAG, "Error while retrieving bitmap from "
          + url, e);
    }
    finally
    {
      if (client instanceof AndroidHttpClient)
      {
        ((AndroidHttpClient) client).close();
      }
    }
    return retval;
  }

  /**
   * Adds a bitmap to the in-memory cache.
   * 
   * @param url
   *          URL of the bitmap
   * @param bitmap
   *          Bitmap to store
   */
  void cacheBitmap(String url, Bitmap bitmap)
  {
    // Null bitmaps are never stored, so a failed load leaves no entry and the next load tries
    // again. The map evicts above 10 entries; the 5 passed at construction is only its initial
    // capacity.
    if (bitmap != null)
    {
      synchronized (memoryCache)
      {
        memoryCache.put(url, bitmap);
      }
    }
  }

  /**
   * Retrieves a bitmap from the in-memory cache, if available.
   * 
   * @param url
   * @return
   */
  private Bitmap getCachedBitmap(String url)
  {
    Bitmap retval = null;
    if (!TextUtils.isEmpty(url))
    {
      synchronized (memoryCache)
      {
        // In access order even get() reorders the map, so every access holds the lock.
        retval = (Bitmap) memoryCache.get(url);
        if (retval != null)
        {
          // Pushing to the front of the cache to maintain LRU ordering
          memoryCache.remove(url);
          memoryCache.put(url, retval);
          return retval;
        }
      }
      // These are entries evicted from memoryCache. The garbage collector may clear the referent,
      // and the empty reference is then dropped.
      SoftReference<Bitmap> bitmapReference = (SoftReference<Bitmap>) softCache
          .get(url);
      if (bitmapReference != null)
      {
        retval = bitmapReference.get();
        if (retval != null)
          return retval;
        else
          softCache.remove(url);
      }
    }
    return retval;
  }

  /**
   * Clears the in-memory image cache.
   */
  public void clearCache()
  {
    // Both levels are emptied, so the next load goes to disk or the network.
    memoryCache.clear();
    softCache.clear();
  }

  /**
   * Internal hashmap which holds a in-memory copy of downloaded bitmaps. The
   * in-memory cache must remain under MAX_MEMORY_ENTRIES in size.
   */
  private final HashMap memoryCache = new LruBitmapCache(this,
      5, 0.75f, true);

  /**
   * Scheduler used to clear the in-memory cache after CLEAR_DELAY_MS ms.
   */
  private final Handler handler = new Handler();

  /**
   * Task used by the scheduler to clear the cache.
   */
  private final Runnable clearTask = new CacheClearTask(this);

  /**
   * Schedules a task to clear the in-memory cache, canceling any current tasks.
   */
  private void scheduleClear()
  {
    // Removing the old callback first keeps at most one clear pending.
    handler.removeCallbacks(clearTask);
    handler.postDelayed(clearTask, CLEAR_DELAY_MS);
  }

  /**
   * Static, so all instances share it, while memoryCache belongs to each instance.
   */
  static final ConcurrentHashMap softCache = new ConcurrentHashMap(
      MAX_MEMORY_ENTRIES / 2);

  /**
   * Determines the size of an image from the image URL. If no size parameters
   * are given, returns null.
   * 
   * @param url
   * @return
   */
  public Point parseSizeFromUrl(String url)
  {
    // Takes the first "/digits/digits" anywhere in the URL, not only after ImageRenderer. Example:
    // ".../120/90/a.jpg" gives (120, 90). The URL must not be null, because Pattern.matcher throws
    // on null.
    Point retval = null;
    Matcher m = SIZE_CAPTURE_PATTERN.matcher(url);
    if (m.find())
    {
      if (m.groupCount() == 2)
      {
        try
        {
          int width = Integer.parseInt(m.group(1));
          int height = Integer.parseInt(m.group(2));
          retval = new Point();
          retval.x = width;
          retval.y = height;
        }
        catch (Exception e)
        {
        }
      }
    }
    return retval;
  }
}
