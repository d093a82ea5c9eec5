package unnamed;

/**
 * Stand-in for the Auditude ad SDK's progress event: the playing ad and its position, in ms.
 */
public class AdProgressEvent {
	private final AdInfo adInfo;
	private final int currentTime;

	public AdProgressEvent(final AdInfo adInfo, final int currentTime) {
		this.adInfo = adInfo;
		this.currentTime = currentTime;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public int getDuration() {
		return adInfo == null ? 0 : adInfo.getDuration();
	}
}
