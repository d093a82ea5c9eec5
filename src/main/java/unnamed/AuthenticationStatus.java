/*
 * Outcome of a lookup: either nothing was found or the caller is authenticated.
 */
package unnamed;

public enum AuthenticationStatus {
	NOT_FOUND, AUTHENTICATED
}
