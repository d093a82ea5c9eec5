/*
 * Once the media player is prepared, starts the player's video view and shows its controller. When
 * the player has no video view, it only logs.
 */
package unnamed;

import android.media.MediaPlayer;

import com.brabelio.activities.VideoPlayer2;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlayer2 player;

    public VideoPreparedListener(VideoPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log2.d("VideoPlayer2", "Video Prepared to Play");
        if (VideoPlayer2.getVideoView(player) != null) {
            VideoPlayer2.getVideoView(player).start();
            VideoPlayer2.getVideoController(player).show();
        }
    }
}
