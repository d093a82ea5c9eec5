/*
 * Timer task that begins loading a video. With an empty content URL, it asks the player to check
 * the connection for that video. Otherwise it hands the URL to RedirectResolveTask, which starts
 * the resolve-then-verify chain.
 */
package unnamed;

import com.brabelio.activities.VideoPlayer2;

import java.util.TimerTask;

public class VideoStartTask extends TimerTask {

    final VideoPlayer2 player;
    private VideoContent video;

    public VideoStartTask(VideoPlayer2 player, VideoContent video) {
        super();
        this.player = player;
        this.video = video;
    }

    @Override
    public void run() {
        final String url = video.getContentUrl();
        if (GeneralUtils.isEmpty(url)) {
            VideoPlayer2.checkConnectionFor(player, video);
        } else {
            new RedirectResolveTask(player).execute(new String[]{url});
        }
    }
}
