/*
 * Kinds of playback notification that PlaybackTracker sends to a PlaybackListener.
 */
package unnamed;

public enum PlaybackEvent {
    START,
    PAUSE,
    RESUME,
    STOP,
    COMPLETE,
    ERROR,
    CLICK,
    SKIP,
    PROGRESS,
    NOTIFY
}
