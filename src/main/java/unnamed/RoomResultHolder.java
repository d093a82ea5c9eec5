/*
 * Wraps one games result value and reads its status code through that value's b().
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The outcome of a room operation.
 */
public final class RoomResultHolder {
	final k data;

	public RoomResultHolder(final k data) {
		this.data = data;
	}

	public int getStatusCode() {
		return data.b();
	}
}
