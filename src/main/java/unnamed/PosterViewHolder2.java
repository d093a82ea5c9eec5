/*
 * Holds one poster row's views and its reusable click listener, kept as the row tag by
 * TheaterPosterAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

class PosterViewHolder2 {
	ImageView posterView;
	PosterClickListener2 clickListener;
	TextView titleView;
	TextView subtitleView;
	TableLayout amenityTable;
}
