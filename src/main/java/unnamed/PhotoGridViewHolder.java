package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's thumbnail and label views in the cell's tag for reuse.
 */
class PhotoGridViewHolder {
   TextView label;
   ImageView thumbnail;
}
