package unnamed;

/**
 * Stand-in for the support library's FragmentManager.OnBackStackChangedListener, under the name
 * that FragmentManagerCompat uses.
 */
public interface BackStackListener {
    void onBackStackChanged();
}
