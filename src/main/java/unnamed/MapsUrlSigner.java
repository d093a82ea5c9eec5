/*
 * Signs a URL with HMAC-SHA1, using a key supplied as URL-safe Base64 in the static mapsKey. The
 * constructor must run after mapsKey is set: it converts the key back to standard Base64 and
 * decodes it into the shared static keyBytes. signUrl then hashes url plus query and appends the
 * hash, made URL-safe again, as a signature parameter.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MapsUrlSigner {
	public static String mapsKey;
	static private byte[] keyBytes;

	public MapsUrlSigner() {

		if (mapsKey != null) {
			// Maps the URL-safe alphabet back to standard Base64 so Base64Codec can decode it; the
			// static field itself is overwritten.
			mapsKey = mapsKey.replace('-', '+');
			mapsKey = mapsKey.replace('_', '/');
			try {
				keyBytes = Base64Codec.decode(mapsKey);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log2.debug("MAPS_KEY null");
		}
	}

	/**
	 * Returns the url with its query and an appended "&signature=..."
	 * parameter, or an empty string if no key is available.
	 * 
	 * @param url
	 * @param query
	 * @return
	 */
	public String signUrl(String url, String query) {
		String signatureString = "";

		// The HMAC covers the whole url?query string, encoded in the platform's default charset.
		String myUrl = url + "?" + query;

		if (keyBytes != null) {

			// Convert the key bytes to an HMAC key.
			SecretKeySpec sig = new SecretKeySpec(keyBytes, "HmacSHA1");
			Mac mac = null;

			try {
				mac = Mac.getInstance("HmacSHA1");
				Log2.info("signRequest:", "mac:" + (mac == null ? "null" : "not null"));
			} catch (NoSuchAlgorithmException e) {
				Log2.info("signRequest:", "exception e" + e);
				e.printStackTrace();
			}
			try {
				mac.init(sig);
			} catch (InvalidKeyException e) {
				Log2.info("signRequest:", "exception e" + e);
				e.printStackTrace();
			}

			byte[] rawHmac = mac.doFinal(myUrl.getBytes());
			String encoding = Base64Codec.encode(rawHmac);

			// Make the signature URL-safe: "+" becomes "-" and "/" becomes "_".
			encoding = encoding.replace('+', '-');
			encoding = encoding.replace('/', '_');

			signatureString = myUrl + "&signature=" + encoding;
		} else {
			Log2.debug("Key null, returning empty string");
		}
		return signatureString;

	}

}
