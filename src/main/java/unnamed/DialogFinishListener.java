/*
 * Finishes the video player activity on any dialog button click, unless the activity is already
 * finishing.
 */
package unnamed;

import android.content.DialogInterface;

import com.brabelio.activities.VideoPlayer2;

public class DialogFinishListener implements DialogInterface.OnClickListener {

    final VideoPlayer2 player;

    public DialogFinishListener(VideoPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!player.isFinishing()) {
            player.finish();
        }
    }
}
