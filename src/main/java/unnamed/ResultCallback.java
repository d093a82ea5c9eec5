package unnamed;

/**
 * Receives a BrabelioLocation result; instances are added and removed through ListenerRegistry.
 */
public interface ResultCallback {

	public void onResult(BrabelioLocation location);
}
