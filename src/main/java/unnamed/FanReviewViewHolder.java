package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four views of a review row in the row's tag, so a recycled row skips the findViewById
 * lookups.
 */
class FanReviewViewHolder {
   TextView authorText;
   TextView bodyText;
   ImageView ratingImage;
   TextView titleText;
}
