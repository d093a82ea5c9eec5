/*
 * Touch listener for the controls' popup. When a touch lands outside the popup, it hides the
 * controller and consumes that touch; every other event returns false and is left to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brabelio.views.BrabelioVideoController;

/**
 * A touch outside the controls' popup hides them through the controller, so its showing state
 * stays right. The popup is focusable, so a device hands it such a touch as a down outside its
 * bounds rather than as ACTION_OUTSIDE.
 */
public class TouchInterceptorListener implements View.OnTouchListener {
    final BrabelioVideoController controller;

    public TouchInterceptorListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // && binds tighter than ||, so any ACTION_OUTSIDE hides the controls, while a DOWN hides
        // them only when it lands outside the bounds. On a 400x100 view, a down at (410, 50) hides
        // them and one at (399, 50) does not.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= view.getWidth() || y < 0 || y >= view.getHeight())) {
            controller.hide();
            return true;
        }
        return false;
    }
}
