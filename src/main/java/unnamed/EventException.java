/*
 * A checked exception, so code that builds events must catch it or declare it.
 */
package unnamed;

/**
 * Thrown when an analytics event or one of its parameters is invalid; the event is not sent.
 */
public class EventException extends Exception {
	private static final long serialVersionUID = 1L;

	public EventException(final String message) {
		super(message);
	}
}
