package unnamed;

import android.widget.TextView;

import com.brabelio.views.LinkedTextView;

/**
 * View holder for review list items.
 * 
 */
class ReviewViewHolder {

  /**
   * Filled once when a review row is inflated, then reused through the tag.
   */
  TextView scoreText;
  TextView titleText;
  TextView authorText;
  TextView dateText;
  LinkedTextView bodyText;

}
