package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes files older than each MediaInfo's keep time from its cache directory in the background;
 * callback hears of start and end on the UI thread.
 */
class CacheCleaner extends AsyncTask<MediaInfo, Void, Void>
{
    private CacheCallback callback;
    private volatile boolean cancelled;
    private Context context; // used only for getting to cache directories

    /**
     * Instantiates a new cache cleaner.
     * @param cx The {@link android.content.Context} to use for accessing the cache directory
     * @param cb A {@link CacheCallback} that describes the methods used to talk with the UI thread
     */
    public CacheCleaner(Context cx, CacheCallback cb) {
        this.context = cx;
        this.callback = cb;
        this.cancelled = false;
    }
    
    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask
     */
    @Override
    protected void onPreExecute() {
    	if (callback != null) {
    		callback.onStarted();
    	}
    }

    /**
     * Deletes expired files from the image cache.
     * @param infos The array of MediaInfo that describe the types of files to check
     */
    protected Void cleanExpiredFiles(MediaInfo... infos) {
        final long now = System.currentTimeMillis();

        for (MediaInfo mediaData : infos) {
            long timeout = mediaData.getTimestamp(); // how long to keep cache
            String source = mediaData.getSource();
            
            File cacheDir = new File(this.context.getCacheDir().getPath() + source);
            
            File[] list = cacheDir.listFiles();
            // A missing or unreadable directory ends the whole cleanup, so later MediaInfo entries
            // are skipped.
            if (list == null)
                return null;

            for (File f : list) {
                // Cancelling returns normally, so onPostExecute and onFinished still run.
                if (this.cancelled)
                    return null;
                // The keep time is in milliseconds: with 86400000, files last changed a day ago or
                // earlier are deleted.
                if (f.lastModified() + timeout <= now) {
                    f.delete();
                }
            }
        }
        return null;
    }
    
    @Override
    protected Void doInBackground(MediaInfo... params) {
    	return this.cleanExpiredFiles(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onCleanupComplete(result);
    }

    /**
     * Notify the results of an execution.
     *
     * @param result the result
     */
    protected void onCleanupComplete(final Void result) {
    	if (this.callback != null)
    		this.callback.onFinished();
    }

    /**
     * Cancel cleanup.
     */
    public void cancelCleanup() {
        this.cancelled = true;
    }
}
