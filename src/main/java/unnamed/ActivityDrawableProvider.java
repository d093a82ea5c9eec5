/*
 * ActivityHelper2 offers static methods with the same names and parameters; the two getView
 * overloads differ only in whether a new indicator drawable is passed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * The action bar's up indicator of an activity: read it, replace it with its description, or
 * change only the description. The view argument is state handed back to the next call.
 */
interface ActivityDrawableProvider {
  Drawable getDrawable(Activity activity);

  Object getView(Object view, Activity activity, Drawable drawable, int position);

  Object getView(Object view, Activity activity, int position);
}
