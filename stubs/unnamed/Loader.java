package unnamed;

/**
 * Stand-in for the support library's Loader (android.support.v4.content), the type that the
 * tree's LoaderCallbacks and LoaderManager copy (bo) hand around.
 */
public class Loader {
}
