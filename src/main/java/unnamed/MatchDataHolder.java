/*
 * Holds the k value of a match result; it is set once, at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

/**
 * The match data of a games result.
 */
public final class MatchDataHolder {
	final k data;

	public MatchDataHolder(final k data) {
		this.data = data;
	}
}
