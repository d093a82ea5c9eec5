/*
 * Supplies the two operations Parcelable.Creator requires for
 * FormattedCreditCardEditText.SavedState: rebuilding one instance from a Parcel and allocating an
 * array of them. The untyped interface methods delegate to typed versions, so callers can get the
 * concrete type without a cast.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelio.common.controls.FormattedCreditCardEditText;

/**
 * Implementation of the Parcelable.Creator interface for the SavedState class
 *
 */
public final class FormattedCardStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newStateArray(i);
    }

    public FormattedCreditCardEditText.SavedState createState(Parcel parcel) {
        return new FormattedCreditCardEditText.SavedState(parcel, null);
    }

    /**
     * Returns an array of i null slots, as the Parcelable.Creator contract expects.
     */
    public FormattedCreditCardEditText.SavedState[] newStateArray(int i) {
        return new FormattedCreditCardEditText.SavedState[i];
    }
}
