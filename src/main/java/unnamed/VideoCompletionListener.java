/*
 * When the media player finishes a video, shows the player's video controller through
 * showWithTimeout with a timeout of zero.
 */
package unnamed;

import android.media.MediaPlayer;

import com.brabelio.activities.VideoPlayer2;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPlayer2 player;

    public VideoCompletionListener(VideoPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoPlayer2.getVideoController(player).showWithTimeout(0);
    }
}
