package unnamed;

/**
 * Stand-in for the Auditude ad SDK's linear ad event ("linearAdBegin", "linearAdEnd"), which
 * hands out the controls of the playing ad.
 */
public class LinearAdEvent {
	private final String type;
	private final PlaybackControls playbackControls;

	public LinearAdEvent(final String type, final PlaybackControls playbackControls) {
		this.type = type;
		this.playbackControls = playbackControls;
	}

	public String getType() {
		return type;
	}

	public PlaybackControls getPlaybackControls() {
		return playbackControls;
	}
}
