package unnamed;

/**
 * Stand-in for the Auditude ad SDK's media source (the ad's stream); the app only passes it on.
 */
public class MediaSource {
}
