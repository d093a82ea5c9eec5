/*
 * Holds one int constant set in a static initializer, so callers do not inline it.
 */
package unnamed;

public final class ResourceIds {

    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2131230720;
    }
}
