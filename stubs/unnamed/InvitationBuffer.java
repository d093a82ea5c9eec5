package unnamed;

import com.google.android.gms.internal.k;

/**
 * Stand-in for Play Games' InvitationBuffer (Play Services is not served): the invitations a
 * result's rows hold.
 */
public final class InvitationBuffer {
	private k data;

	public InvitationBuffer(final k data) {
		this.data = data;
	}

	public int getCount() {
		return data == null ? 0 : data.getCount();
	}

	public Object get(final int index) {
		return data.getRow(index);
	}

	public void close() {
		data = null;
	}
}
