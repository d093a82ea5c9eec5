/*
 * Turns playback callbacks into PlaybackListener events, each carrying the item and source given
 * at construction. Most events send null data. Error, progress and notify attach a map, and click
 * fires only when the item has a click-through URL.
 */
package unnamed;

import java.util.HashMap;

public class PlaybackTracker implements PlaybackControls {
  /**
   * Each callback calls the listener without a null check, so a listener must be set before any
   * on- method runs.
   */
  private PlaybackListener listener;
  private MediaItem item;
  private MediaSource source;

  public PlaybackTracker(MediaItem item, MediaSource source, PlaybackListener listener) {
    this.item = item;
    this.source = source;
    this.listener = listener;
  }

  public final PlaybackListener getListener() {
    return listener;
  }

  public final void setListener(final PlaybackListener value) {
    listener = value;
  }

  public final void onStart() {
    listener.onEvent(PlaybackEvent.START, item, source, null);
  }

  public final void onPause() {
    listener.onEvent(PlaybackEvent.PAUSE, item, source, null);
  }

  public final void onResume() {
    listener.onEvent(PlaybackEvent.RESUME, item, source, null);
  }

  public final void onStop() {
    listener.onEvent(PlaybackEvent.STOP, item, source, null);
  }

  public final void onComplete() {
    listener.onEvent(PlaybackEvent.COMPLETE, item, source, null);
  }

  public final void onError(RuntimeException error) {
    HashMap data = new HashMap();
    // The map is sent even when it is empty, so ERROR listeners always receive a non-null map.
    if (error != null) data.put("error", error);
    listener.onEvent(PlaybackEvent.ERROR, item, source, data);
  }

  public final void onClick() {
    // Without a non-empty click-through URL, the click is dropped silently.
    if (item != null &&
        item.getMedia() != null &&
        item.getMedia().getClickThrough() != null &&
        item.getMedia().getClickThrough().getUrl() != null &&
        item.getMedia().getClickThrough().getUrl().length() > 0) {
      listener.onEvent(PlaybackEvent.CLICK, item, source, null);
    }
  }

  public final void onSkip() {
    listener.onEvent(PlaybackEvent.SKIP, item, source, null);
  }

  public final void onNotify(String message, HashMap meta) {
    // message is not forwarded; only meta reaches the listener.
    listener.onEvent(PlaybackEvent.NOTIFY, item, source, meta);
  }

  public final void onProgress(int position, int duration) {
    HashMap data = new HashMap();
    // The values are autoboxed to Integer.
    data.put("position", position);
    data.put("duration", duration);
    listener.onEvent(PlaybackEvent.PROGRESS, item, source, data);
  }

}
