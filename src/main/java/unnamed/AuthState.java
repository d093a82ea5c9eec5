/*
 * The two outcomes an AuthResponse can report in its authState field.
 */
package unnamed;

public enum AuthState {
    NOT_FOUND,
    AUTHENTICATED;
}
