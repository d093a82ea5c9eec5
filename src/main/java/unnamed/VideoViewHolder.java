/*
 * Holds the thumbnail view of one video row, kept as the row tag by VideoControllerAdapter.
 */
package unnamed;

import android.widget.ImageView;

class VideoViewHolder {
	ImageView thumbnail;
}
