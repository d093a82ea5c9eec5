/*
 * Runs on the UI thread to place a loaded poster into its ImageView or, after a failed load, to
 * show the default poster drawable with the movie's title over it, then fades the view in over 400
 * ms. For a failure it finds the title through the view's PosterTag slot index and the adapter's
 * postersByRow entry for the row.
 */
package unnamed;

import com.brabelio.R;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class PosterImageUpdater
	implements Runnable
{
	
	final PosterListAdapter adapter;
	private ImageView imageView;
	private Bitmap bitmap;
	private int row;
	private boolean isPlaceholder;

	public PosterImageUpdater(PosterListAdapter posterlistadapter, ImageView imageview, Bitmap image, int rowIndex, boolean isPlaceholder)
	{
		adapter = posterlistadapter;
		imageView = imageview;
		bitmap = image;
		row = rowIndex;
		this.isPlaceholder = isPlaceholder;
	}

	public void run()
	{
		if(imageView != null)
		{
			if(isPlaceholder)
			{
				PosterTag holder = (PosterTag)imageView.getTag();
				int index = ((PosterTag) (holder)).position;
				List postersInRow = (List)(adapter.postersByRow).get(Integer.valueOf(row));

				// Returns without fading when the row has no posters in the current data.
				if(GeneralUtils.isEmpty(postersInRow))
					return;

				// An index beyond the row's size gives an empty title.
				String title = index < postersInRow.size() ? ((Movie2)postersInRow.get(index)).getTitle() : "";
				
				TextView titleView = ((PosterTag) (holder)).titleView;
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.default_poster);
			}			
			else
			{
				imageView.setImageBitmap(bitmap);
			}

			SlideAnimations.fadeInView(imageView, 400L);
		}
	}
}
