/*
 * Uninstantiable class: its private constructor leaves null as its only possible value.
 */
package unnamed;

/**
 * Marker type of the second VerticalScrollDetector constructor argument; callers pass null and it
 * is never read.
 */
public final class ScrollViewAccessor {
    private ScrollViewAccessor() {
    }
}
