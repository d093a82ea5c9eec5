package unnamed;

import android.os.Bundle;

/**
 * Stand-in for Play Services' GooglePlayServicesClient.ConnectionCallbacks (see GoogleLocationClient).
 */
public interface ConnectionCallbacks {
	void onConnected(Bundle connectionHint);

	void onDisconnected();
}
