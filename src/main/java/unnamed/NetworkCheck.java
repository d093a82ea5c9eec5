/*
 * A single connectivity query; the implementation decides what counts as connected.
 */
package unnamed;

/**
 * Tells the analytics collector whether events can be sent now.
 */
public interface NetworkCheck {
	boolean isConnected2();
}
