/*
 * Carries the filter view's state through a Parcel, with one Serializable filter value placed
 * after the superclass state. writeToParcel writes that value and the Parcel constructor reads it
 * back in the same order. The public three-argument constructor delegates to the private Parcel
 * constructor, and each constructor and the write path log a warning.
 */
package com.brabelio.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

import unnamed.Logger;
import unnamed.SavedStateCreator2;

public class BrabelioFilterView$SavedState extends View.BaseSavedState {
    /**
     * Uses the view's tag so these logs group with BrabelioFilterView.
     */
    private static final String LOG_TAG = BrabelioFilterView.class.getSimpleName();
    
    private Serializable filters;
    public final Parcelable.Creator creator = new SavedStateCreator2(this);
    public final BrabelioFilterView filterView;
    
    BrabelioFilterView$SavedState(BrabelioFilterView view, Parcelable superState, Serializable f) {
        super(superState);
        filterView = view;
        filters = f;
        Logger.warn(LOG_TAG, "SavedState(superState, filters) called");
    }
    
    /**
     * The creator argument only tells this constructor apart; it is ignored.
     */
    public BrabelioFilterView$SavedState(BrabelioFilterView view, Parcel in, SavedStateCreator2 unused) {
        this(view, in);
    }

    private BrabelioFilterView$SavedState(BrabelioFilterView view, Parcel in) {
        super(in);
        filterView = view;
        // This read must come after super(in) has used up the base state, matching writeToParcel,
        // which writes the superclass fields before filters; changing either order would misread
        // the Parcel.
        filters = in.readSerializable();
        Logger.warn(LOG_TAG, "SavedState(Parcel) called");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSerializable(filters);
        Logger.warn(LOG_TAG, "SavedState writeToParcel(Parcel, int) called");
    }
    
    @Override
    public String toString() {
        return "BrabelioFilterView.SavedState";
    }
}
