package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.Arrays;

/**
 * Deletes cache files in the background when a cache directory grows past its limit; callback
 * hears of start and end on the UI thread.
 */
class DiskTrimmer extends AsyncTask<MediaInfo, Void, Void>
{
    private volatile CacheCallback callback;
    private volatile boolean cancelled;
    private Context context; // used only for getting to cache directories

    /**
     * Instantiates a new disk trimmer.
     * @param context The {@link android.content.Context} to use for accessing the cache directory
     * @param callback A {@link CacheCallback} that describes the methods used to talk with the UI thread
     */
    public DiskTrimmer(Context context, CacheCallback callback) {
        this.context = context;
        this.callback = callback;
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
     * Remove files from the image cache if the cache directory exceeds its max size.
     * @param infos The array of MediaInfo that describe the types of files to check
     */
    protected Void trimOldFiles(MediaInfo... infos) {
        for (MediaInfo mediaData : infos) {
            String source = mediaData.getSource();
            
            File cacheDir = new File(context.getCacheDir().getPath() + source);

            long size = FileManager.getDirectorySize(cacheDir);
            // getWidth is the size that starts trimming. A directory below it is skipped,
            // and later MediaInfo entries are still checked.
            if (size < mediaData.getWidth()) {
                continue;
            }

            int minSize = mediaData.getHeight(); // get how much space we need to save

            File[] list = cacheDir.listFiles();
            Arrays.sort(list, new FileAgeComparator(this));

            // delete files up to minSize
            int filesNeeded = list.length;
            // Removes enough average-sized files, first in FileAgeComparator order, to get down to
            // getHeight. Example: 10,000,000 bytes in 100 files with getHeight 6,000,000 gives an
            // average of 100,000 and removes 40 files.
            long average = size / filesNeeded;
            int diff = (int) ((size - minSize) / average);

            for (int i = 0; i < diff; i++) {
                // Cancelling returns normally, so onTrimComplete still calls onFinished.
                if (cancelled)
                    return null;
                list[i].delete();
            }
        }
        return null;
    }
    
    @Override
    protected Void doInBackground(MediaInfo... params) {
    	return this.trimOldFiles(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onTrimComplete(result);
    }

    /**
     * Notify the results of an execution.
     *
     * @param result the result
     */
    protected void onTrimComplete(final Void result) {
    	if (this.callback != null) {
    		this.callback.onFinished();
    	}
    }

    /**
     * Cancel cleanup.
     */
    public void cancelTrim() {
        this.cancelled = true;
    }
}
