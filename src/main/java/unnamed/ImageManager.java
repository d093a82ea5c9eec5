/*
 * Loads images for ScanTask requests on one shared background LoaderThread, and starts or cancels
 * the two cache maintenance tasks. load drops any queued requests for the same ImageView, queues
 * the new one and starts the thread on first use. The thread calls back into loadBitmapFromFile,
 * downloadBitmap and storeBitmap while holding CACHE_LOCK, so cache reads, downloads and stores
 * from that thread run one at a time. Cleanup and trim each process photo settings and then poster
 * settings. The static fields keep only the most recently started task of each kind. buildSizedUrl
 * and closestDimension rewrite and snap image sizes without touching any shared state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Pattern;

@Deprecated
public class ImageManager
{
    private static final String TAG = "ImageManager";
    /**
     * Replaced on every startCacheCleanup, so stopCacheCleanup reaches only the latest cleaner;
     * diskTrimmer works the same way for trims.
     */
    private static CacheCleaner cacheCleaner;
    private static DiskTrimmer diskTrimmer;

    /**
     * Same value as Thread.MIN_PRIORITY, so image loading yields to normal-priority threads.
     */
    private static final int MIN_PRIORITY = 1;
    /**
     * closestDimension returns only a value from this table for Dimension2.Width, or -1;
     * HEIGHT_SIZES plays the same role for Height.
     */
    private static final int[] WIDTH_SIZES = new int[] {
        18, 26, 30, 35, 42, 50, 51, 54, 55, 62, 68, 69, 70, 71, 72, 73, 78, 79, 84, 86, 90, 91, 94,
        95, 96, 99, 100, 102, 105, 106, 113, 114, 121, 128, 134, 135, 140, 156, 180, 194, 195, 200,
        222, 240, 244, 250, 256, 290, 316, 324, 375, 400, 450, 500, 550, 600, 650, 700, 740, 750,
        800 };
    private static final int[] HEIGHT_SIZES = new int[] {
        18, 21, 30, 41, 42, 50, 52, 54, 55, 67, 68, 70, 71, 72, 74, 78, 79, 87, 90, 96, 99, 102,
        103, 105, 113, 121, 122, 132, 134, 141, 150, 157, 170, 181, 190, 194, 210, 230, 250, 272,
        293, 295, 300, 375, 384, 400, 450, 500, 550, 600, 650, 700, 750, 800 };
    /**
     * Matches a slash, one to four digits, a slash and one to four digits anywhere in a URL, e.g.
     * "/200/300".
     */
    private static final Pattern SIZE_PATTERN = Pattern.compile("/\\d{1,4}/\\d{1,4}", Pattern.CASE_INSENSITIVE);
    
    private static LoaderThread loader = new LoaderThread();
    /**
     * LoaderThread synchronizes on this object around every cache file read, download and
     * memory-cache store.
     */
    static Object CACHE_LOCK = new Object();
	
	public static void load(ScanTask info) {
        enqueue(info);
	}
	
	/**
	 * Starts deleting expired files from the image caches.
	 *
	 * @param context the Context used to reach the cache directory
	 * @param callback the {@link CacheCallback} that is notified when the cleanup
	 *  starts and finishes
	 */
	public static void startCacheCleanup(Context context, CacheCallback callback) {
		MediaInfo[] media = new MediaInfo[] {new PhotoCacheSettings(), new PosterCacheSettings()};
		cacheCleaner = new CacheCleaner(context, callback);
		// An AsyncTask instance can be executed only once, so each start call builds a new
		// cleaner.
		cacheCleaner.execute(media);
	}
	
	public static void stopCacheCleanup() {
		// Null until the first start; cancelling only sets a flag that the cleaner checks between
		// files, so the current deletion still completes.
		if (cacheCleaner != null) {
			cacheCleaner.cancelCleanup();
		}
	}

	public static void startDiskTrim(Context context, CacheCallback callback) {
		MediaInfo[] media = new MediaInfo[] {new PhotoCacheSettings(), new PosterCacheSettings()};
        diskTrimmer = new DiskTrimmer(context, callback);
        diskTrimmer.execute(media);
	}

	public static void stopDiskTrim() {
		if (diskTrimmer != null) {
			diskTrimmer.cancelTrim();
		}
	}
	
	private static void enqueue(ScanTask task) {
        // Removes queued but not yet started requests for the same view, so a reused view ends up
        // showing the newest request; a task already taken by the thread still runs.
        loader.cancelRequests(task.getImageView());
        loader.addRequest(task);
        // A Thread can be started only once, so only the enqueue that finds it still NEW starts
        // it.
        if (loader.getState() == Thread.State.NEW) {
            loader.setPriority(MIN_PRIORITY);
            loader.start();
        }
	}

    /**
     * Looks up the memory cache by title, the same key storeBitmap writes under.
     */
    private static Bitmap getMemoryBitmap(ScanTask info) {
        return new CacheManager().getCachedFanFivePoster(info.getTitle());
    }

	@SuppressWarnings("resource")
    static Bitmap loadBitmapFromFile(final ScanTask task) {
        Bitmap bitmap = null;
        String source = task.getMediaInfo().getSource();
        
        // The source is appended to the path as a string with no separator added, e.g. path "/c"
        // and source "/p" give "/c/p". The name is then resolved as a child of that directory.
        File parentDir = new File(task.getFile().getPath() + source);
        File cachedFile = new File(parentDir, task.getName());

        if (cachedFile.exists() && !cachedFile.isDirectory()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(cachedFile);
            } catch (FileNotFoundException e) {
                Log2.error(TAG, "Failed to get bitmap from file", e);
            }
            try {
                // After a failure it logs and tries once more on the same stream; a second failure
                // leaves bitmap null.
                bitmap = BitmapLoader.load(inputStream);
            } catch (final Exception e) {
                Log2.info(TAG, "Catching exception loading bitmap, trying to clean memory");
                try {
                    bitmap = BitmapLoader.load(inputStream);
                } catch (final Exception ex) {
                    // Give Up
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log2.error(TAG, "Failed to close file input stream", e);
                }
            }
        }

		return bitmap;
	}

    //**************************************************************************
    // buildSizedUrl()
    //
    /**
     * Replaces the /width/height size segment of the specified URL with the
     * given dimensions.
     *
     * @param originalUrl The original URL.
     * @param width The desired width of the image.
     * @param height The desired height of the image.
     * @return The URL of the image at specified size.
     */
    public static String buildSizedUrl(String originalUrl, int width, int height) {
        Log2.debug("url=" + originalUrl + ", width=" + width + ", height=" + height);

        String result = originalUrl;
        // A null or empty URL is returned unchanged.
        if (!GeneralUtils.isEmpty(originalUrl)) {

            String newSize = String.format("/%d/%d", width, height);
            // replaceAll recompiles from the pattern string and replaces every match, e.g.
            // ".../img/100/150.jpg" with 200 and 300 becomes ".../img/200/300.jpg".
            result = originalUrl.replaceAll(SIZE_PATTERN.pattern(), newSize);

        }

        return result;

    }

	/**
	 * The task title is the URL. The body is written to the cache file first and then decoded from
	 * that file, so a decoding failure returns null but leaves the written file in place.
	 */
	static Bitmap downloadBitmap(final ScanTask task) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
		URL url = null;
		
        String source = task.getMediaInfo().getSource();
        
        final File cacheDir = new File(task.getFile().getPath() + source);
        // mkdir creates only the last directory and its result is ignored; if it fails, opening
        // the output file throws FileNotFoundException and null is returned.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        final File cacheFile = new File(cacheDir, task.getName());

		try {
			url = new URL(task.getTitle());
		} catch (MalformedURLException e) {
			Log2.error(TAG, "MalformedURLException when trying to download and save a bitmap: " + task.getTitle(), e);
			return null;
		}
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			Log2.error(TAG, "IOException when trying to download and save a bitmap", e);
			return null;
		}
		// Both timeouts are in milliseconds, so connecting and each read wait at most five
		// seconds.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);

        Bitmap b = null;

		try {
			// Null means connecting or opening the body failed. HttpURLConnection throws for error
			// statuses, so those also give null here.
			InputStream is = openResponseStream(conn);
			if (is == null) return null;

			fos = new FileOutputStream(cacheFile);
			FileManager.copyStream(is, fos);
			is.close();
			fos.close();
			
			fis = new FileInputStream(cacheFile);
			b = BitmapLoader.load(fis);
			fis.close();
		} catch (FileNotFoundException fnfe) {
			Log2.error(TAG, "FileNotFoundException when trying to download and save a bitmap", fnfe);
			return null;
		} catch (IOException ioe) {
			Log2.error(TAG, "IOException when trying to download and save a bitmap", ioe);
			return null;
        } catch (Exception e) {
            Log2.error(TAG, "Exception trying to download and save a bitmap", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return b;
	}

    static void storeBitmap(Bitmap b, ScanTask job) {
        CacheManager cm = new CacheManager();

        cm.cacheFanFivePoster(b, job.getTitle());
    }

    private static InputStream openResponseStream(HttpURLConnection conn) {
		InputStream is = null;
		try {
			conn.connect();
			int response = conn.getResponseCode();
			if (response != HttpURLConnection.HTTP_OK) {
				// A non-200 status is only logged, with a fresh exception for the stack trace; the
				// body is still read.
				Log2.error(TAG, String.format("Got HTTP status code %d", response), new IOException());
			}
			is = conn.getInputStream();
			if (is == null) {
				return null;
			}
		} catch (SocketTimeoutException ste) {
			return null;
		} catch (IOException ioe) {
			return null;
		}
		return is;
	}
	
	/*
	 * Returns the requested size if it is one of the supported dimensions,
	 * otherwise the largest supported dimension below it, or -1 if there is none.
	 */
	public static int closestDimension(final int size, final Dimension2 type) {
		// Returns the largest table value not above size, since lower values lie farther away.
		// Examples: width 99 matches exactly, width 98 gives 96, 1000 gives 800, and 10 gives -1
		// because every value is larger.
		int closest = -1;
		int smallest = Integer.MAX_VALUE;
		int[] choices = type == Dimension2.Width ? WIDTH_SIZES : HEIGHT_SIZES;
		
		for (int i=choices.length-1; i>=0; i--) {
			final int item = choices[i];
			
			if (item == size) {
				closest = item;
				break;
			} else if (item > size) {
				continue;
			}
			
			final int difference = Math.abs(size - item);
			if (difference < smallest) {
				closest = item;
				smallest = difference;
			}
		}

		return closest;
	}
}
