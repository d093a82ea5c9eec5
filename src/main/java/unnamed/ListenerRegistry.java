package unnamed;

/**
 * Adds and removes ResultCallback instances that receive BrabelioLocation results.
 */
public interface ListenerRegistry {

	public void addListener(ResultCallback listener);
	public void removeListener(ResultCallback listener);
}
