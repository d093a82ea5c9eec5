/*
 * Serves image requests on a single worker thread. Other threads call addRequest and
 * cancelRequests, and the worker takes requests off the same Stack; that Stack is the only shared
 * state and also serves as the wait/notify monitor. The newest request runs first. For each
 * request the worker reads the cached file, downloads when the file is missing, and stores the
 * result in the memory cache unless caching is turned off. It then passes the bitmap to the task's
 * processor, or posts a BitmapDisplayer to the view's Activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Stack;

class LoaderThread extends Thread
{
	private volatile Stack queue;
	
	public LoaderThread() {
		this.queue = new Stack();
	}
	
	public void addRequest(final ScanTask task) {
		synchronized (queue) {
			queue.push(task);
			// Wakes the worker if it is waiting on the empty stack.
			queue.notifyAll();
		}
	}

	public void cancelRequests(ImageView iv) {
	    if (iv == null) {
	        return;
        }

	    synchronized (queue) {
			int i = 0;
			// The index does not advance after a removal, because the next element shifts into
			// slot i. Views are compared by identity.
			while (i < queue.size()) {
				final ScanTask task = (ScanTask) queue.get(i);
				if (task.getImageView() == iv) {
					queue.remove(i);
					continue;
				}
				i++;
			}
		}
	}
	
	@Override
	public void run() {
		try {
            Bitmap bitmap;
			while (true) {
				synchronized (queue) {
					if (queue.size() == 0) {
						// wait releases the lock while idle; the checks below handle wake-ups that
						// find the stack already empty.
						queue.wait();
					}
				}
				
				// We have to check again because a worker thread could wake up between loops
				if (queue.size() != 0) {
					ScanTask task = null;
					synchronized (queue) {
						// Checked again under the lock, since cancelRequests may have emptied the
						// stack after the unlocked size check.
						if (queue.size() == 0) {
							continue;
						}
						task = (ScanTask) queue.pop();
					}

                    // CACHE_LOCK is held around each single cache step, not the whole request, so
                    // the main thread can queue requests in between.
                    synchronized (ImageManager.CACHE_LOCK) {
                        bitmap = ImageManager.loadBitmapFromFile(task);
                    }

                    if (bitmap != null) {
                        Log2.info("ImageManager", "Found cached bitmap for: " + task.getTitle());
                    } else {
                        Log2.info("ImageManager", "Did not find bitmap object in cache: " + task.getTitle());
                    }

					if (bitmap == null) {
                        synchronized (ImageManager.CACHE_LOCK) {
                            bitmap = ImageManager.loadBitmapFromFile(task);
                        }
						
						if (bitmap == null) {
							Log2.info("ImageManager", "Did not find bitmap object in file: " + task.getTitle());
                            synchronized (ImageManager.CACHE_LOCK) {
                                bitmap = ImageManager.downloadBitmap(task);
                            }
						}
					}

                    if ((bitmap != null) && (task.getOptions() != CacheType.NoCache)) {
                        synchronized (ImageManager.CACHE_LOCK) {
                            ImageManager.storeBitmap(bitmap, task);
                        }
                    }

                    BitmapProcessor processor = task.getProcessor();
                    if (processor != null) {
                        // The processor also receives a null bitmap; BitmapDisplayer ignores null.
                        processor.process(bitmap, task);
                    } else if (task.getImageView() != null) {
                        BitmapDisplayer bd = new BitmapDisplayer(bitmap, task);
                        // The view's context must be an Activity; any other context makes this
                        // cast throw, and nothing here catches that.
                        Activity a = (Activity) task.getImageView().getContext();
                        a.runOnUiThread(bd);
                    }
				}
				
				// interrupted() clears the flag. An interrupt during wait instead raises
				// InterruptedException, which also ends the loop.
				if (Thread.interrupted()) {
					break;
				}
			}
		} catch (InterruptedException e) {
			Log2.warn("Exception: " + e);
		}
	}
}
