/*
 * Holds the background, image and caption views of one photo cell, kept as the cell's tag by
 * PhotoAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PhotoViewHolder2 {
	RelativeLayout container;
	ImageView poster;
	TextView title;
}
