/*
 * A static null check that returns the value it checks, so it can wrap an argument inline.
 */
package unnamed;

/**
 * Argument checks of the games classes.
 */
public final class Preconditions {
	private Preconditions() {
	}

	public static <T> T checkNotNull(final T reference, final Object message) {
		if (reference == null) {
			// The message may be any object, even null, since String.valueOf turns it into text.
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}
}
