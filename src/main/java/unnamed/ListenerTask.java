/*
 * Stores the manager and an untyped listener; deliver hands that listener to the subclass's
 * notifyListener.
 */
package unnamed;

/**
 * A callback to one games listener, run on the manager's thread (see RoomManager.post).
 */
public abstract class ListenerTask {
	protected final RoomManager manager;
	private final Object listener;

	protected ListenerTask(final RoomManager manager, final Object listener) {
		this.manager = manager;
		this.listener = listener;
	}

	protected abstract void notifyListener(Object listener);

	void deliver() {
		notifyListener(listener);
	}
}
