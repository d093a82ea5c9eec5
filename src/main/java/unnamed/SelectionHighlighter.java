/*
 * Runs on the UI thread after a thumbnail has been processed. It sets the adapter's highlight
 * background when its position is the selected index and clears the background otherwise; a null
 * bitmap leaves the view untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SelectionHighlighter implements Runnable {
  private ImageView image;
  private Bitmap bitmap;
  private int position;
  
  final VideoControllerAdapter outer;

  public SelectionHighlighter(VideoControllerAdapter videocontrolleradapter1, ImageView imageview, Bitmap bitmap1, int l) {
    super();
    outer = videocontrolleradapter1;
    image = imageview;
    bitmap = bitmap1;
    position = l;
  }

  @Override
  public void run() {
    if (bitmap != null) {
      // selectedIndex is read when the task runs, not when it was created, so a selection change
      // made in between is honoured.
      if (position == outer.selectedIndex) {
        image.setBackgroundDrawable(outer.highlightDrawable);
      } else {
        image.setBackgroundDrawable(null);
      }
    }
  }
}
