/*
 * Runs the video controller's timed work on the main thread. It hides the controls on MSG_HIDE,
 * and on MSG_SHOW_PROGRESS it refreshes the progress and schedules the next refresh. The
 * MSG_SHOW_PROGRESS chain keeps itself going only while the conditions below hold.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brabelio.views.BrabelioVideoController;

/**
 * Hides the controls when their timeout ends, and refreshes the progress about once a second
 * while the video plays and the controls show.
 */
public class PlaybackHandler extends Handler {
    final BrabelioVideoController controller;

    public PlaybackHandler(BrabelioVideoController controller) {
        // The main looper keeps hide and the progress updates on the UI thread, which owns the
        // views.
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BrabelioVideoController.MSG_HIDE:
                controller.hide();
                break;
            case BrabelioVideoController.MSG_SHOW_PROGRESS:
                int position = BrabelioVideoController.updateProgressFor(controller);
                // Rescheduling stops while the user seeks, once the controls hide, or when
                // playback stops; MSG_SHOW_PROGRESS must be sent again to restart it. Example: at
                // 3400 ms the delay is 1000 - 400 = 600 ms.
                if (!BrabelioVideoController.isUserSeeking(controller) && controller.isShowing()
                        && BrabelioVideoController.getMediaPlayer(controller).isPlaying()) {
                    // The next refresh lands on the next whole second of playback.
                    sendMessageDelayed(obtainMessage(BrabelioVideoController.MSG_SHOW_PROGRESS), 1000 - (position % 1000));
                }
                break;
            default:
                break;
        }
    }
}
