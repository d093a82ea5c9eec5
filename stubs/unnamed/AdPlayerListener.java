package unnamed;

/**
 * Stand-in for the Auditude ad SDK's player listener (the SDK is not served; see AdPlayerView).
 */
public interface AdPlayerListener {
	void onClickThrough(ClickThroughEvent event);

	void onInitFailed(AdFailureEvent event);

	void onBreakEvent(AdPluginEvent event);

	void onProgress(AdProgressEvent event);

	void onLinearAdEvent(LinearAdEvent event);

	void onAdComplete(AdCompleteEvent event);

	void onAdError(AdErrorEvent event);
}
