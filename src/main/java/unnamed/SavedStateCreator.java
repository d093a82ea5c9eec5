/*
 * Rebuilds FragmentTabHost.SavedState objects from a Parcel; the two Parcelable.Creator methods
 * delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }

    public FragmentTabHost.SavedState createSavedState(Parcel in) {
        return new FragmentTabHost.SavedState(in, null);
    }

    public FragmentTabHost.SavedState[] createSavedStateArray(int size) {
        // Every slot of the new array starts as null, ready for the framework to fill.
        return new FragmentTabHost.SavedState[size];
    }
}
