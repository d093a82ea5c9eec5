/*
 * Abstract fragment-manager interface over support-library fragments. It covers lookup by id or
 * tag, transactions, back-stack navigation and listeners, and saving a fragment into a Bundle
 * under a key. It also covers dumping state and asking whether state is saved. The one concrete
 * static method flips FragmentHost's debug-logging switch for the whole process.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentManagerCompat {
    public static final int FLAG_ATTACH = 1;
    
    public abstract Fragment findFragmentById(int id);
    
    public abstract Fragment findFragmentByTag(String tag);
    
    public abstract Fragment.SavedState saveFragmentState(Fragment f);
    
    @Deprecated
    public FragmentTransactionBase createTransaction() {
        // Kept as a delegate, so subclasses implement only beginTransaction and both names behave
        // the same.
        return beginTransaction();
    }
    
    public abstract FragmentTransactionBase beginTransaction();
    
    public abstract boolean executePendingTransactions();
    
    public abstract void flushPendingActions();
    
    public abstract void addOnBackStackListener(BackStackListener listener);
    
    public abstract void removeOnBackStackListener(BackStackListener listener);
    
    public abstract void popBackStackById(int id, int flags);
    
    public abstract boolean popBackStackImmediateById(int id, int flags);
    
    public abstract void popBackStackByName(String name, int flags);
    
    public abstract boolean popBackStackImmediateByName(String name, int flags);
    
    public abstract MovieItem getBackStackEntry(int index);
    
    public abstract int getBackStackEntryCount();
    
    /**
     * Pairs with getFragment, which must be given the same Bundle and key.
     */
    public abstract void putFragment(Bundle bundle, String key, Fragment fragment);
    
    public abstract Fragment getFragment(Bundle bundle, String key);
    
    public abstract void dumpFragments(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    
    public abstract boolean isStateSaved();
    
    /**
     * Turns internal debug logging on or off.
     * 
     * @param enabled Set to true to enable logging.
     */
    public static void setDebugLogging(final boolean enabled) {
        // Writes a static field, so the setting applies to every host at once.
        FragmentHost.debugLogging = enabled;
    }
}
