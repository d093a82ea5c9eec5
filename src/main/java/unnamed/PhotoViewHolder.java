/*
 * Holds one photo row's layout, image and title views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PhotoViewHolder {

  RelativeLayout layout;
  ImageView image;
  TextView title;

}
