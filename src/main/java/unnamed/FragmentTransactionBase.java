/*
 * Declares an abstract, chainable contract for fragment transactions over support-library Fragment
 * objects: each operation that changes the transaction returns a FragmentTransactionBase, while
 * isEmpty, getTransition, getId and isStateSaved report state. The transition constants pair a
 * mask with a low value: openTransit 4097 is enterMask 4096 plus 1, closeTransit 8194 is exitMask
 * 8192 plus 2, and fadeTransit 4099 is enterMask plus 3. A bitwise test against enterMask or
 * exitMask therefore separates entering from exiting values. The values unsetTransit -1 and
 * noTransit 0 stand apart from both masks.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Abstract set of fragment transaction operations.
 */
public abstract class FragmentTransactionBase {
    /** Unset transition */
    public static final int unsetTransit = -1;
    
    /** No Transition */
    public static final int noTransit = 0;
    
    /** Enter transition mask */
    public static final int enterMask = 4096;
    
    /** Exit transition mask */
    public static final int exitMask = 8192;

    /** Fragment open transition */
    public static final int openTransit = 4097;
    
    /** Fragment close transition */
    public static final int closeTransit = 8194;
    
    /** Fragment fade transition */
    public static final int fadeTransit = 4099;

    /**
     * Takes a transition code, with the values declared as the constants above.
     */
    public abstract FragmentTransactionBase setTransition(int transition);

    public abstract FragmentTransactionBase setCustomAnimations(int enter, int exit);

    /**
     * Extends setCustomAnimations with a second pair of resources, popEnter and popExit.
     */
    public abstract FragmentTransactionBase setAllCustomAnimations(int enter, int exit, int popEnter, int popExit);

    public abstract FragmentTransactionBase replaceFragment(int containerViewId, Fragment fragment);

    public abstract FragmentTransactionBase replaceFragmentTagged(int containerViewId, Fragment fragment, String tag);

    public abstract FragmentTransactionBase addFragment(Fragment fragment);

    public abstract FragmentTransactionBase addFragmentTagged(Fragment fragment, String Tag);

    public abstract FragmentTransactionBase setTitle(CharSequence title);

    public abstract FragmentTransactionBase addToBackStack(String tag);

    public abstract FragmentTransactionBase setBreadCrumbTitleRes(int Res);

    public abstract FragmentTransactionBase addFragmentToContainer(int containerId, Fragment newFragment);

    public abstract FragmentTransactionBase addFragmentToContainerTagged(int containerId, Fragment newFragment,
            String tag);

    public abstract FragmentTransactionBase removeFragment(Fragment fragment);

    public abstract FragmentTransactionBase setBreadCrumbShortTitle(CharSequence title);

    public abstract FragmentTransactionBase setBreadCrumbShortTitleRes(int shortTitleRes);

    public abstract FragmentTransactionBase attachFragment(Fragment fragment);

    public abstract FragmentTransactionBase hideRes(int id);

    public abstract FragmentTransactionBase detachFragment(Fragment fragment);

    public abstract FragmentTransactionBase showFragment(Fragment ft);

    public abstract boolean isEmpty();

    /**
     * Returns the transaction itself rather than an int, so any id must be read through getId.
     */
    public abstract FragmentTransactionBase commit();

    public abstract int getTransition();

    public abstract int getId();

    public abstract boolean isStateSaved();

}
