package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * Finds ActionBar's up-indicator methods by reflection. When either lookup fails, it looks instead
 * for the ImageView beside android.R.id.home, and homeIcon stays null if none fits.
 */
class ActionBarHelper {

    public Method setHomeActionContentDescriptionMethod;
    public Method setHomeAsUpIndicatorMethod;
    public ImageView homeIcon;

    ActionBarHelper(Activity activity) {
        try {
            setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod(
                    "setHomeAsUpIndicator", Drawable.class);
            // If this lookup fails after the first succeeded, setHomeAsUpIndicatorMethod stays set
            // and the view fallback still runs.
            setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod(
                    "setHomeActionContentDescription", Integer.TYPE);
        } catch (NoSuchMethodException e) {
            // Find the ImageView that will host the icon
            View home = activity.findViewById(android.R.id.home);
            if (home != null) {
                // Get the parent and make sure it has two children
                ViewGroup parent = (ViewGroup) home.getParent();
                if (parent.getChildCount() == 2) {
                    // Grab the child that's NOT the home we got above (and it should be an ImageView)
                    View firstChild = parent.getChildAt(0);
                    View secondChild = parent.getChildAt(1);
                    View up = firstChild.getId() == android.R.id.home ? secondChild : firstChild;
                    if (up instanceof ImageView) {
                        homeIcon = (ImageView) up;
                    }
                }
            }
        }
    }
}
