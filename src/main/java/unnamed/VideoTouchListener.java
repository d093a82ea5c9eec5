/*
 * Toggles the player's video controller on each touch-down, hiding it when it is shown and showing
 * it otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brabelio.activities.VideoPlayer2;

public class VideoTouchListener implements View.OnTouchListener {

    final VideoPlayer2 player;

    public VideoTouchListener(VideoPlayer2 player) {
        this.player = player;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log2.d("VideoPlayer2", "onTouch +");
        // Returning true on ACTION_DOWN consumes the gesture, so this listener gets its later
        // events. Those return false without toggling, so one tap toggles once.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (VideoPlayer2.getVideoController(player).isShown()) {
                VideoPlayer2.getVideoController(player).hide();
            } else {
                VideoPlayer2.getVideoController(player).show();
            }
            Log2.d("VideoPlayer2", "onTouch - TRUE");
            return true;
        } else {
            Log2.d("VideoPlayer2", "onTouch - FALSE");
            return false;
        }
    }
}
