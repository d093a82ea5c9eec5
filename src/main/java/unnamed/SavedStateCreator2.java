/*
 * Recreates BrabelioFilterView$SavedState objects from a Parcel and logs each call. The untyped
 * Parcelable.Creator methods forward to typed Impl versions. Every state built from a parcel gets
 * the filter view of the state this creator was constructed with.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelio.views.BrabelioFilterView$SavedState;

public class SavedStateCreator2 implements Parcelable.Creator {
    final BrabelioFilterView$SavedState state;

    public SavedStateCreator2(final BrabelioFilterView$SavedState savedState) {
        super();
        this.state = savedState;
    }
    
	public BrabelioFilterView$SavedState createFromParcelImpl(Parcel parcel)
    {
        Log2.logDebug("BrabelioFilterView", "SavedState CREATOR createFromParcel(Parcel) called");
        return new BrabelioFilterView$SavedState(this.state.filterView, parcel, null);
    }


    /* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return createFromParcelImpl(source);
	}

    public BrabelioFilterView$SavedState[] newArrayImpl(int i)
    {
        Log2.logDebug("BrabelioFilterView", "SavedState CREATOR newArray(int) called");
        // The new array holds only nulls, and for size 0 it is empty.
        return new BrabelioFilterView$SavedState[i];
    }


    /* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newArrayImpl(size);
	}
}
