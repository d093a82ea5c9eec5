/*
 * A listener task that passes the room and a list of participant ids to a RoomStatusListener. It
 * builds the room from its data with RoomManager.buildRoom. A subclass chooses which status method
 * receives them.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A room status callback about some of the room's participants.
 */
public abstract class RoomListTaskBase extends ListenerNotifyTaskBase {
	private final String[] participantIds;

	protected RoomListTaskBase(final RoomManager manager, final RoomStatusListener listener, final k dataHolder,
			final String[] participantIds) {
		super(manager, listener, dataHolder);
		this.participantIds = participantIds;
	}

	protected abstract void notifyListener(RoomStatusListener listener, Room room, ArrayList participantIds);

	@Override
	protected void notifyListener(final Object listener) {
		// The listener must be a RoomStatusListener, or the cast throws. The ids are copied into a
		// new ArrayList, so the listener can change the list without touching the stored array.
		// Data with no rows gives a null room.
		notifyListener((RoomStatusListener) listener, RoomManager.buildRoom(manager, dataHolder),
				new ArrayList(Arrays.asList(participantIds)));
	}
}
