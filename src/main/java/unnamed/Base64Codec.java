/*
 * decode turns the platform's unchecked IllegalArgumentException into a checked IOException;
 * encode uses NO_WRAP, so the output is one line with no line breaks.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;

/**
 * Standard Base64 for the Maps URL signing key and signatures (MapsUrlSigner makes them URL-safe).
 */
public final class Base64Codec {
	private Base64Codec() {
	}

	public static byte[] decode(final String text) throws IOException {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (final IllegalArgumentException e) {
			throw new IOException("not Base64: " + text, e);
		}
	}

	public static String encode(final byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
