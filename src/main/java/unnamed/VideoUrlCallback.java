/*
 * Receives show details for a video. Without extras, the picked content's URL goes to
 * RedirectResolveTask, which starts the resolve-then-verify chain. With extras, the player's
 * progress is dismissed and the extras are logged as the error.
 */
package unnamed;

import com.brabelio.activities.VideoPlayer2;

public class VideoUrlCallback implements MovieListener {

    final VideoPlayer2 player;

    public VideoUrlCallback(VideoPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onEvent(BaseItem baseItem) {
        MovieShowtimeInfo details = (MovieShowtimeInfo) baseItem;
        if (!details.hasExtras()) {
            VideoContent picked = details.getShowDetails();
            final String url = picked.getContentUrl();
            new RedirectResolveTask(player).execute(new String[]{url});

        } else {
            VideoPlayer2.dismissProgressFor(player);
            Log2.e("VideoPlayer2", "Exception in VideoPlayer2.java:", details.getExtras());
        }
    }
}
