/*
 * Receives a playback event together with its item, its source and an optional data map.
 */
package unnamed;

import java.util.HashMap;

public interface PlaybackListener {
  public void onEvent(PlaybackEvent event, MediaItem item, MediaSource source, HashMap data);
}
