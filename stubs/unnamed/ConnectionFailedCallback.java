package unnamed;

/**
 * Stand-in for Play Services' OnConnectionFailedListener (see GoogleLocationClient).
 */
public interface ConnectionFailedCallback {
	void onConnectionFailed(ConnectionError connectionError);
}
