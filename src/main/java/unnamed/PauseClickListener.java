/*
 * On a click, runs togglePlayPauseFor on the controller and then show, so the controls stay up
 * after the change.
 */
package unnamed;

import android.view.View;

import com.brabelio.views.BrabelioVideoController;

/**
 * Toggles play and pause, and keeps the controls up for another timeout.
 */
public class PauseClickListener implements View.OnClickListener {
    final BrabelioVideoController controller;

    public PauseClickListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        BrabelioVideoController.togglePlayPauseFor(controller);
        controller.show();
    }
}
