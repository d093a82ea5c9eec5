/*
 * Deletes expired files from the image cache in the background. Each MediaInfo rule supplies a
 * subfolder, joined to ImageDownloader.getCacheDir, and a maximum age in milliseconds. The
 * listener hears onStarted before the scan begins, and cancel makes the scan stop at the next
 * file.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class FileCacheCleaner extends AsyncTask
{
  private Context context;
  private CacheCallback listener;
  private volatile boolean cancelled;
  
  public FileCacheCleaner(Context context, CacheCallback listener)
  {
    this.context = context;
    this.listener = listener;
    this.cancelled = false;
  }
  
  protected Void cleanFiles(MediaInfo... rules)
  {
    long now = System.currentTimeMillis();
    for (MediaInfo rule : rules)
    {
      long maxAge = rule.getTimestamp();
      String category = rule.getSource();
      String path = ImageDownloader.getCacheDir(context);
      String dirPath = path + category;
      File cacheRoot = new File(dirPath);
      File[] files = cacheRoot.listFiles();
      // listFiles gives null for a missing or unreadable folder, so that rule is skipped.
      if (files == null)
        continue;
      else
      {
        for (File file : files)
        {
          if (cancelled)
            return null;
          else
          {
            long lastModified = file.lastModified();
            // A file goes once its age reaches maxAge; for example, one modified at 1000 with a
            // maxAge of 500 is deleted at any now from 1500 on.
            if ((lastModified + maxAge) <= now)
            {
              file.delete();
            }
          }
        }
      }
    }
    return null;
  }
  
  protected void notifyFinished(Void result)
  {
    if (listener != null)
      listener.onFinished();
  }
  
  @Override
  protected void onPreExecute()
  {
    if (listener != null)
      listener.onStarted();
  }

  @Override
  protected Void doInBackground(Object[] params)
  {
    return cleanFiles((MediaInfo[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    notifyFinished((Void)result);
  }
  
  /**
   * Only sets the flag and does not call AsyncTask.cancel, so onPostExecute still runs and the
   * listener still hears onFinished.
   */
  public void cancel()
  {
    cancelled = true;
  }
}
