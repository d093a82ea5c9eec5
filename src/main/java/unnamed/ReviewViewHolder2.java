/*
 * Caches the avatar, author-name and comment views of one review row, kept as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ReviewViewHolder2 {

	ImageView avatar;

	TextView nameView;

	TextView commentView;
}
