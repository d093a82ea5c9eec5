/*
 * Implements ActivityDrawableProvider by forwarding each call, with its arguments unchanged, to
 * the matching static method of ActivityHelper2.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

class DrawableAdapter implements ActivityDrawableProvider {

  public Drawable getDrawable(Activity activity) {
    return ActivityHelper2.getDrawable(activity);
  }

  public Object getView(Object view, Activity activity, Drawable drawable, int position) {
    return ActivityHelper2.getView(view, activity, drawable, position);
  }

  public Object getView(Object view, Activity activity, int position) {
    return ActivityHelper2.getView(view, activity, position);
  }

}
