package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a player row's image and caption views in the row's tag for reuse.
 */
class PhotoPlayerViewHolder {
   TextView caption;
   ImageView image;
}
