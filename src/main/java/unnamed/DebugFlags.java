/*
 * Holds a single compile-time constant debug switch, set to false.
 */
package unnamed;

public final class DebugFlags {
    public static final boolean DEBUG = false;
}
