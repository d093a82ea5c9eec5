package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's GoogleCloudMessaging, under the obfuscated name and
 * members the app calls (play-services-gcm is not served). Registering hands back a registration
 * id made on this device, the same one for the same sender until the app's data is cleared; no
 * messages are ever delivered.
 */
public final class cbn {
	private final Context context;

	private cbn(final Context context) {
		this.context = context;
	}

	/** getInstance. */
	public static cbn a(final Context context) {
		return new cbn(context.getApplicationContext());
	}

	/** register: the registration id for the sender. */
	public String a(final String senderId) throws IOException {
		if (senderId == null || senderId.trim().length() == 0) {
			throw new IOException("INVALID_SENDER");
		}
		final SharedPreferences store = context.getSharedPreferences("gcm_registrations", Context.MODE_PRIVATE);
		String registrationId = store.getString(senderId, null);
		if (registrationId == null) {
			// Made locally from the package name and a random UUID, where GCM has its servers
			// issue the id.
			registrationId = context.getPackageName() + ":" + UUID.randomUUID();
			store.edit().putString(senderId, registrationId).commit();
		}
		return registrationId;
	}
}
