/*
 * The only constructor is private and there is no factory, so null is the only value a caller can
 * pass.
 */
package unnamed;

/**
 * Marker type of the second FlingGalleryGestureListener constructor argument; callers pass null
 * and it is never read.
 */
public final class FlingGalleryGestureAccess {
    private FlingGalleryGestureAccess() {
    }
}
