package unnamed;

/**
 * Stand-in for the Auditude ad SDK's controls of a playing ad (PlaybackTracker implements them).
 */
public interface PlaybackControls {
	void onPause();

	void onResume();

	void onSkip();

	void onClick();
}
