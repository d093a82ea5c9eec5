/*
 * Drives seeking from the controller's seek bar. A drag start keeps the controls up, marks the
 * user as seeking and stops the periodic progress refresh. Each move the user makes seeks the
 * player. The drag end clears the flag, redraws the position and the pause button once, and
 * restarts the refresh. All of this state lives on the controller and is reached through its
 * static accessors.
 */
package unnamed;

import android.widget.SeekBar;

import com.brabelio.views.BrabelioVideoController;

/**
 * Seeks the video while the user drags the bar. The bar runs from 0 to 1000 over the duration,
 * and the controls stay up for as long as the drag lasts.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BrabelioVideoController controller;

    public SeekBarListener(BrabelioVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.showWithTimeout(0);
        BrabelioVideoController.setUserSeeking(controller, true);
        // Dropping the queued MSG_SHOW_PROGRESS messages pauses the refresh until the drag end
        // sends a new one.
        BrabelioVideoController.getHandler(controller).removeMessages(BrabelioVideoController.MSG_SHOW_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = BrabelioVideoController.getMediaPlayer(controller).getDuration();
            // Maps progress to milliseconds in long arithmetic: with a 120000 ms duration,
            // progress 250 gives 120000*250/1000 = 30000.
            BrabelioVideoController.getMediaPlayer(controller).seekTo((int) (duration * progress / 1000L));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        BrabelioVideoController.setUserSeeking(controller, false);
        BrabelioVideoController.updateProgressFor(controller);
        BrabelioVideoController.updatePauseButtonFor(controller);
        controller.show();
        // Sends without a delay, so the refresh resumes at once, after the position and pause
        // button have been updated directly.
        BrabelioVideoController.getHandler(controller).sendEmptyMessage(BrabelioVideoController.MSG_SHOW_PROGRESS);
    }
}
