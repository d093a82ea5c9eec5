/*
 * Adds to ListenerTask a final k field that subclasses can read in notifyListener; the manager and
 * the listener go to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * A listener callback that carries a games result.
 */
public abstract class ListenerNotifyTaskBase extends ListenerTask {
	protected final k dataHolder;

	protected ListenerNotifyTaskBase(final RoomManager manager, final Object listener, final k dataHolder) {
		super(manager, listener);
		this.dataHolder = dataHolder;
	}
}
