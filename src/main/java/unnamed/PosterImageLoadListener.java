/*
 * Image-load callback for poster rows: it reads the target view and the row index stored as the
 * request's progress, treats a null bitmap as a failed load, and posts a PosterImageUpdater to the
 * UI thread of the view's Activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

class PosterImageLoadListener
	implements BitmapProcessor
{

	final PosterListAdapter adapter;

	PosterImageLoadListener(PosterListAdapter posterlistadapter)
	{
		adapter = posterlistadapter;
	}

	public void process(Bitmap image, ScanTask manager)
	{
		ImageView imageView = manager.getImageView();
		int progress = manager.getProgress();
		boolean isDefault = image == null;
		((Activity)imageView.getContext()).runOnUiThread(new PosterImageUpdater(adapter, imageView, image, progress, isDefault));
	}
}
