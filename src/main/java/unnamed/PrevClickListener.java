/*
 * Moves the video controller to the clip before the selected one and keeps its controls showing.
 */
package unnamed;

import android.view.View;

import com.brabelio.views.BrabelioVideoController;

/**
 * Selects the clip before the current one; on the first clip nothing happens.
 */
public class PrevClickListener implements View.OnClickListener {
    final BrabelioVideoController controller;

    public PrevClickListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The index is one less than the selected one and is not bounded here; selectVideo
        // receives it as it is.
        BrabelioVideoController.selectVideo(controller,
                BrabelioVideoController.getAdapter(controller).getSelectedIndex() - 1);
        controller.show();
    }
}
