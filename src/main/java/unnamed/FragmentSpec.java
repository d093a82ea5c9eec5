/*
 * Holds a fragment's tag, class and argument Bundle, fixed at construction, plus a fragment
 * instance that can be attached later; all access goes through static methods that take the spec.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentSpec {
    private final String tag;
    private final Class fragmentClass;
    private final Bundle arguments;
    /**
     * Null until setFragment is called, and the only field that can change.
     */
    private Fragment fragment;

    public static Fragment getFragment(FragmentSpec spec) {
        return spec.fragment;
    }

    /**
     * Returns its argument so a caller can store the fragment and use it in one expression.
     */
    public static Fragment setFragment(FragmentSpec spec, Fragment fragment) {
        spec.fragment = fragment;
        return fragment;
    }

    public static String getTag(FragmentSpec spec) {
        return spec.tag;
    }

    public static Class getFragmentClass(FragmentSpec spec) {
        return spec.fragmentClass;
    }

    public static Bundle getArguments(FragmentSpec spec) {
        return spec.arguments;
    }

    public FragmentSpec(String tag, Class fragmentClass, Bundle arguments) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
