package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for typical review displays.
 * 
 *
 */
class RatingViewHolder {
  
  /**
   * Looked up once per inflated review row and kept in its tag.
   */
  ImageView icon;
  TextView title;
  TextView subtitle;
  TextView details;

}
