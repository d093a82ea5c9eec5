/*
 * Takes a finished poster load and runs a ShowtimeImageUpdater on the UI thread through the view's
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowtimeImageCallback implements BitmapProcessor {
	
	final ShowtimeGridAdapter adapter;

	ShowtimeImageCallback(ShowtimeGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public void process(Bitmap bitmap, ScanTask source) {
        ImageView iv = source.getImageView();
        // getView stores the grid row position as the request's progress, and the updater uses it
        // to find that row's movies.
        int progress = source.getProgress();

        // A null bitmap tells the updater to show the movie title instead of an image.
        boolean defaultAsset = false;
        if (bitmap == null) {
            defaultAsset = true;
        }

        ((Activity) iv.getContext()).runOnUiThread(
                new ShowtimeImageUpdater(adapter, iv, bitmap, progress, defaultAsset));
    }
}
