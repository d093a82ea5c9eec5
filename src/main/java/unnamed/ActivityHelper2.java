/*
 * Reads the theme's up indicator through a styled attribute, and writes the indicator and its
 * description to the activity's ActionBar, doing nothing when the activity has none.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Up-indicator helpers on the platform action bar. position is the string resource that describes
 * the up action.
 */
class ActivityHelper2 {

  /** The theme's up indicator. */
  public static Drawable getDrawable(Activity activity) {
    TypedArray attributes = activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
    Drawable drawable = attributes.getDrawable(0);
    // The TypedArray goes back to the pool only after the drawable is read from it; it must not be
    // used after this.
    attributes.recycle();
    return drawable;
  }

  public static Object getView(Object view, Activity activity, Drawable drawable, int position) {
    ActionBar actionBar = activity.getActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(drawable);
      actionBar.setHomeActionContentDescription(position);
    }
    // view is returned as given; nothing here reads or changes it.
    return view;
  }

  public static Object getView(Object view, Activity activity, int position) {
    ActionBar actionBar = activity.getActionBar();
    if (actionBar != null) {
      actionBar.setHomeActionContentDescription(position);
    }
    return view;
  }
}
