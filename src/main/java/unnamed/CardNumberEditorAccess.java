/*
 * The only constructor is private and there is no factory, so null is the only value a caller can
 * pass.
 */
package unnamed;

/**
 * Marker type of the second CardNumberEditorListener constructor argument; callers pass null and
 * it is never read.
 */
public final class CardNumberEditorAccess {
    private CardNumberEditorAccess() {
    }
}
