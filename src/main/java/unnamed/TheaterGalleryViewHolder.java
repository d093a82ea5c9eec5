package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a theater row's name, header and badge views in the row's tag for reuse.
 */
class TheaterGalleryViewHolder {
   ImageView badge;
   TextView headerText;
   TextView nameText;
}
