/*
 * Callback contract receiving the games service's status code, binder and extras bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Told when the games service has answered a connection.
 */
public interface ServiceCallbacks {
	void onConnected(int statusCode, IBinder binder, Bundle extras);
}
