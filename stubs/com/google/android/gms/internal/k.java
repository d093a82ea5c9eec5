package com.google.android.gms.internal;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Play Services' DataHolder, under the obfuscated name the app imports (Play Services
 * is not served): the status code of a games result and the rows it carries.
 */
public final class k {
	private final int statusCode;
	private final List<Object> rows;

	public k(final int statusCode, final Object... rows) {
		this.statusCode = statusCode;
		this.rows = Arrays.asList(rows);
	}

	/** getStatusCode. */
	public int b() {
		return statusCode;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getRow(final int index) {
		return rows.get(index);
	}
}
