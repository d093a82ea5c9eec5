/*
 * Starts playback of a chosen clip in the player whenever a content item is selected; the position
 * argument is ignored.
 */
package unnamed;

import com.brabelio.activities.VideoPlayer2;

public class VideoChoiceListener implements ContentSelectionListener {

    final VideoPlayer2 player;

    public VideoChoiceListener(VideoPlayer2 player) {
        this.player = player;
    }

    public void onSelected(VideoContent clip, int position) {
        VideoPlayer2.startPlaybackFor(player, clip);
    }
}
