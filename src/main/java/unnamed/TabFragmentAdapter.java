package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that represents each page as a {@link Fragment} kept in the fragment manager.
 * Pages that are destroyed are detached rather than removed.
 * <p>Subclasses implement {@link #getItem(int)} to supply the fragment of each page.</p>
 */
public abstract class TabFragmentAdapter extends PagerAdapterBase {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private final FragmentManagerCompat fragmentManager;

    private FragmentTransactionBase transaction = null;
    private Fragment currentPrimary = null;

    /**
     * Constructor.
     *
     * @param fragmentManager FragmentManager implementation
     */
    public TabFragmentAdapter(FragmentManagerCompat fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // no op
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction gathers all changes until finishUpdate. instantiateItem and destroyItem
        // create it on demand.
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.createTransaction();
        }

        // Do we already have this fragment?
        final long itemId = getItemId(position);
        // The tag ties the fragment to the container and item id: container 7, item 2 gives
        // "android:switcher:7:2". getItemId must stay stable for a page, or its fragment won't be
        // found again.
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            this.transaction.attachFragment(fragment);
        }
        else {
            fragment = getItem(position);
            this.transaction.addFragmentToContainerTagged(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Pages other than the primary get false for g and h. setPrimaryItem switches both as the
        // primary changes.
        if (fragment != currentPrimary) {
            fragment.g(false);
            fragment.h(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.createTransaction();
        }
        // The fragment is detached, not removed, so it stays in the manager under its tag and
        // instantiateItem can attach it again.
        this.transaction.detachFragment((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.g(false);
                currentPrimary.h(false);
            }
            if (fragment != null) {
                fragment.g(true);
                fragment.h(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The gathered changes are committed and the field cleared, so the next update starts a
        // new transaction. Pending transactions then run at once.
        if (this.transaction != null) {
            this.transaction.commit();
            this.transaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).F() == view;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // no op
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p/>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     *
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
