/*
 * Keeps the object passed to its constructor in a package-visible final field.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The invitations of a games result.
 */
public final class InvitationDataHolder {
	final k data;

	public InvitationDataHolder(final k data) {
		this.data = data;
	}
}
