package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brabelio.views.BrabelioVideoController;

/**
 * A touch outside the controls' popup hides them through the controller, so its showing state
 * stays right.
 */
public class TouchInterceptorListener implements View.OnTouchListener {
    final BrabelioVideoController controller;

    public TouchInterceptorListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            controller.hide();
            return true;
        }
        return false;
    }
}
