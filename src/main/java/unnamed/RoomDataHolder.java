/*
 * Holds the k value of room data; it is set once, at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The room data of a games result.
 */
public final class RoomDataHolder {
	final k data;

	public RoomDataHolder(final k data) {
		this.data = data;
	}
}
