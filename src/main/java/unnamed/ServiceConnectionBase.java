/*
 * Same three arguments as ServiceCallbacks.onConnected, in the form of an abstract class that
 * subclasses implement.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives the games service's answer to a connection.
 */
public abstract class ServiceConnectionBase {
	public abstract void onServiceConnected(int statusCode, IBinder binder, Bundle extras);
}
