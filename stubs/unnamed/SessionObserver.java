package unnamed;

/**
 * Stand-in for the old Facebook SDK's SessionEvents.LogoutListener: a session opened or closed.
 */
public interface SessionObserver {
	void onOpened();

	void onClosed();
}
