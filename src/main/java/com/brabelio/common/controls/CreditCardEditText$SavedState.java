/*
 * Carries the card id through view state saving and restoring. writeToParcel writes the parent
 * state and then one long. The Parcel constructor reads them back in the same order, which the two
 * must keep.
 */
package com.brabelio.common.controls;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.CardNumberEditorFactory;
import unnamed.CreditCardEditTextStateCreator;

public class CreditCardEditText$SavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new CreditCardEditTextStateCreator();
	long cardId;

	/**
	 * The second parameter is ignored. This public constructor lets the state creator reach the
	 * private Parcel-reading constructor.
	 */
	public CreditCardEditText$SavedState(Parcel in, CardNumberEditorFactory unused) {
		this(in);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(cardId);
	}
	
	CreditCardEditText$SavedState(Parcelable source) {
		super(source);
	}

	private CreditCardEditText$SavedState(Parcel in) {
		super(in);
		cardId = in.readLong();
	}
}
