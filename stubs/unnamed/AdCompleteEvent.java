package unnamed;

/**
 * Stand-in for the Auditude ad SDK's event at the end of all ads of a video.
 */
public class AdCompleteEvent {
}
