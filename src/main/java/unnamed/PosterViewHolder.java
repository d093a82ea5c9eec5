/*
 * Caches the frames, images and titles of one poster row; each array has seven slots, indexed by
 * the slot position within the row.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class PosterViewHolder
{
	
	FrameLayout frames[];
	ImageView images[];
	TextView titles[];

	PosterViewHolder()
	{
		frames = new FrameLayout[7];
		images = new ImageView[7];
		titles = new TextView[7];
	}
}
