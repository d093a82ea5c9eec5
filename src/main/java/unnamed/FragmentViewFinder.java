package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * FragmentViewFinder implements the ViewFinder interface and simply delegates
 * responsibility of finding a view by id to a fragment instance.
 */
public class FragmentViewFinder implements ViewFinder {

    final Fragment fragment;

    public FragmentViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View findViewById(int id) {
        // Fails with IllegalStateException when ab is null, instead of a NullPointerException.
        if (fragment.ab == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.ab.findViewById(id);
    }

}
