/*
 * Moves the video controller to the clip after the selected one and keeps its controls showing.
 */
package unnamed;

import android.view.View;

import com.brabelio.views.BrabelioVideoController;

/**
 * Selects the clip after the current one; on the last clip nothing happens.
 */
public class NextClickListener implements View.OnClickListener {
    final BrabelioVideoController controller;

    public NextClickListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The index is one past the selected one and is not bounded here; selectVideo receives it
        // as it is.
        BrabelioVideoController.selectVideo(controller,
                BrabelioVideoController.getAdapter(controller).getSelectedIndex() + 1);
        // The call to show follows the switch, so the controls stay up with the new clip.
        controller.show();
    }
}
