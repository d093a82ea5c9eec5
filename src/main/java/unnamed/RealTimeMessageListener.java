/*
 * Called with each message that arrives in a real-time room.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * Receives the messages of a real-time room.
 */
public interface RealTimeMessageListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
