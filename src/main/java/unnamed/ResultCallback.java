package unnamed;

/**
 * Receives a UserLocation result; instances are added and removed through ListenerRegistry.
 */
public interface ResultCallback {

	public void onResult(UserLocation location);
}
