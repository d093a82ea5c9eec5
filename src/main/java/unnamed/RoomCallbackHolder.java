/*
 * Holds the k value of a room update; it is set once, at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The room update of a games result.
 */
public final class RoomCallbackHolder {
	final k data;

	public RoomCallbackHolder(final k data) {
		this.data = data;
	}
}
