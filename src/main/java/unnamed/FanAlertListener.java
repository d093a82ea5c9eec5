/*
 * Receives the outcome of a submitted alert signup; success is true only when the service reply
 * says "true".
 */
package unnamed;

public interface FanAlertListener {
	
	public void onSent(boolean success);
	
}
