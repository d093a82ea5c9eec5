/*
 * Carries the selected card type's code through view state saving and restoring. The parent state
 * and then one int are written, and the Parcel constructor reads them in the same order.
 */
package com.brabelio.common.controls;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.CreditCardEntryValidationListener;
import unnamed.CreditCardEntryStateCreator;

public class CreditCardEntryView$SavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new CreditCardEntryStateCreator();
	int cardTypeId;

	/**
	 * The second parameter is ignored. This public constructor lets the state creator reach the
	 * private Parcel-reading constructor.
	 */
	public CreditCardEntryView$SavedState(Parcel in, CreditCardEntryValidationListener unused) {
		this(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(cardTypeId);
	}

	CreditCardEntryView$SavedState(Parcelable source) {
		super(source);
	}

	private CreditCardEntryView$SavedState(Parcel in) {
		super(in);
		cardTypeId = in.readInt();
	}
}
