/*
 * Pager adapter base that creates fragments on demand through the abstract getItem. When a page is
 * removed it keeps that fragment's saved state, so the page can be restored if it comes back. Two
 * lists indexed by page position hold nulls as gaps: fragments for live pages and savedStates for
 * removed ones. Adds and removes made between startUpdate and finishUpdate go into one
 * transaction, opened on first need and committed in finishUpdate. saveState and restoreState move
 * both lists through a Bundle under the key states and keys made of f plus the position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pager adapter that keeps the saved state of fragments removed from the pager.
 */
public abstract class StatePagerAdapter extends PagerAdapterBase {
    private static final String TAG = "FragmentStatePagerAdapter";
    private static final boolean DEBUG = false;
    
    private final FragmentManagerCompat fragmentManager;
    private FragmentTransactionBase transaction = null;
    /**
     * SavedState per position, null where no removed page was saved; it grows by null padding and
     * is cleared only in restoreState.
     */
    private ArrayList savedStates = new ArrayList();
    /**
     * Live fragment per position, null where none was created yet or it was destroyed.
     */
    private ArrayList fragments = new ArrayList();
    private Fragment currentPrimary = null;

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);
    
    public StatePagerAdapter(FragmentManagerCompat fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.
        if (fragments.size() > position) {
            Fragment f = (Fragment)fragments.get(position);
            if (f != null) {
                return f;
            }
        }
        
        // Opened lazily and reused for every add and remove until finishUpdate commits it.
        if (transaction == null) {
            transaction = fragmentManager.createTransaction();
        }
        
        Fragment fragment = getItem(position);

        // Get state for this item
        if (savedStates.size() > position) {
            Fragment.SavedState fss = (Fragment.SavedState)savedStates.get(position);
            if (fss != null) {
                // The saved state is applied before the fragment is added to the transaction,
                // because Android rejects setInitialSavedState for a fragment that is already
                // added.
                fragment.setInitialSavedState(fss);
            }
        }

        // Make sure we have a null element in the list at the position of this item
        while (fragments.size() <= position) {
            fragments.add(null);
        }

        // Initial state is not resumed/user visible.
        fragment.g(false);
        fragment.h(false);
        
        fragments.set(position, fragment);

        transaction.addFragmentToContainer(container.getId(), fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment must have been placed at this position by instantiateItem or restoreState;
        // fragments.set fails when the list is shorter than position plus one.
        Fragment fragment = (Fragment)object;

        if (transaction == null) {
            transaction = fragmentManager.createTransaction();
        }
        
        // The state of the fragment is kept for later use.
        
        // Make sure savedStates is sparsely populated up to this position.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // The state is taken from the manager before removal, so the next instantiateItem for this
        // position starts from it.
        savedStates.set(position, fragmentManager.saveFragmentState(fragment));
        fragments.set(position, null);
        transaction.removeFragment(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Identity check: a call with the current primary does nothing, and passing null switches
        // the old primary off and leaves none.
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
        // The gathered changes are committed; clearing the field makes the next update open a
        // fresh transaction.
        if (transaction != null) {
            transaction.commit();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).F() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Returns null when there is neither saved state nor a live fragment. The states array
        // keeps its null entries so positions line up on restore, and each live fragment is stored
        // by the manager under f plus its position, for example f2.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i=0; i<fragments.size(); i++) {
            Fragment f = (Fragment)fragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state,key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle)parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from scratch; a null bundle leaves them untouched.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i=0; i<fss.length; i++) {
                    savedStates.add((Fragment.SavedState)fss[i]);
                }
            }
            Iterator keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                // Any other bundle key starting with f must be f plus a position, or
                // Integer.parseInt throws. A key whose fragment the manager cannot return is
                // logged and its slot stays empty, so instantiateItem creates a new fragment
                // there.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        f.g(false);
                        fragments.set(index, f);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
}
