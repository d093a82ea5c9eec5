/*
 * Delivers listener tasks on the main thread and reads the room out of the games data.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

/**
 * The games client's side of real-time rooms: runs listener callbacks on the main thread.
 */
public class RoomManager {
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Set from the service's connection answer. */
	boolean showWelcomePopup;

	public void post(final ListenerTask task) {
		// Every task is queued and delivered later on the main thread, even when post is called
		// from that thread.
		handler.post(new Runnable() {
			public void run() {
				task.deliver();
			}
		});
	}

	/** The room a result holds, or null when it holds none. */
	static Room buildRoom(final RoomManager manager, final k data) {
		// Only the first row is used; null data or an empty set gives null.
		return data != null && data.getCount() > 0 ? (Room) data.getRow(0) : null;
	}
}
