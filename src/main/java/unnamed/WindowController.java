/*
 * Window setup helper bound to one activity. apply switches the given window to RGBA_8888, and
 * skips a null window or an activity that is finishing. It keeps no state beyond the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Window;

/**
 * Sets up the main activity's window each time it resumes: a 32-bit window, so the gradient
 * backgrounds of the fragment containers draw without banding.
 */
public class WindowController
{
    private final Activity activity;

    public WindowController(Activity activity)
    {
        this.activity = activity;
    }

    public void apply(Window window)
    {
        if (window != null && !activity.isFinishing())
        {
            window.setFormat(PixelFormat.RGBA_8888);
        }
    }
}
