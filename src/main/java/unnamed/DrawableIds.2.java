package unnamed;

/**
 * Compile-time constants are inlined into callers, so every user must be rebuilt if these values
 * change.
 */
public final class DrawableIds {
    public static final int DRAWABLE_A = 2131230722;
    public static final int DRAWABLE_B = 2131230721;
    public static final int DRAWABLE_C = 2131230720;
}
