/*
 * Timer task that turns on auto-hide for the player's video controller; VideoUrlCheckTask
 * schedules it 3000 milliseconds after setting the video URI.
 */
package unnamed;

import com.brabelio.activities.VideoPlayer2;

import java.util.TimerTask;

public class VideoControlsTimerTask extends TimerTask {

    final VideoPlayer2 player;

    VideoControlsTimerTask(VideoPlayer2 player) {
    super();
    this.player = player;
}

    @Override
    public void run() {
        VideoPlayer2.getVideoController(player).setAutoHide(true);

    }
}
