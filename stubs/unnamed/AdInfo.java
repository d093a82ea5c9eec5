package unnamed;

/**
 * Stand-in for the Auditude ad SDK's description of one ad: its length in ms and its link.
 */
public class AdInfo {
	private final int duration;
	private final ClickThrough clickThrough;

	public AdInfo(final int duration, final ClickThrough clickThrough) {
		this.duration = duration;
		this.clickThrough = clickThrough;
	}

	public int getDuration() {
		return duration;
	}

	public ClickThrough getClickThrough() {
		return clickThrough;
	}
}
