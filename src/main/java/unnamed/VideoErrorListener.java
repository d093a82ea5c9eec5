/*
 * Logs both error codes from the media player and returns false. This leaves the error unhandled,
 * so MediaPlayer calls its completion listener, if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.brabelio.activities.VideoPlayer2;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoPlayer2 player;

    public VideoErrorListener(VideoPlayer2 player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int arg1, int arg2) {
        Log2.d("VideoPlayer2", "Error occured: " + arg1 + " " + arg2);
        return false;
    }
}
