/*
 * Holds the games result value behind an updated room and exposes no accessor.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The updated room of a games result.
 */
public final class RoomUpdateHolder {
	final k data;

	public RoomUpdateHolder(final k data) {
		this.data = data;
	}
}
