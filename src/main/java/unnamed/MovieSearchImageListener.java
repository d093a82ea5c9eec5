/*
 * Receives decoded bitmaps for search-result posters and posts an ImageUpdater for the target view
 * onto the UI thread of the Activity that owns that view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

class MovieSearchImageListener
    implements BitmapProcessor
{

    final MovieSearchAdapter adapter;

    MovieSearchImageListener(MovieSearchAdapter movieSearchAdapter)
    {
        this.adapter = movieSearchAdapter;
    }

    public void process(Bitmap bitmap, ScanTask scantask)
    {
        // The view's context must be an Activity, since the cast throws otherwise.
        ImageView imageview = scantask.getImageView();
        ((Activity)imageview.getContext()).runOnUiThread(new ImageUpdater(adapter, imageview, bitmap));
    }
}
