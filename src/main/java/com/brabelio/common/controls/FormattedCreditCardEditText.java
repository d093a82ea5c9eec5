/*
 * Combines a number-only EditText with FormattedCardTextWatcher, which is handed this field at
 * construction; the static helpers give the watcher the card type, the listener and the stored
 * number, and formatText rebuilds the grouping from the digits alone. stripFormatting also backs
 * getCardNumber, so callers always receive bare digits. The stored number survives recreation of
 * the view through SavedState; the card type is not saved.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.CardType;
import unnamed.CardTypeListener;
import unnamed.CreditCard;
import unnamed.FormattedCardStateCreator;
import unnamed.FormattedCardTextWatcher;

/**
 * Card number field that shows the digits in groups (4-6-5 for Amex, else groups of 4) and tells
 * its listener the card type after every edit. A stored number (e.g. a saved card) stands for the
 * field while it is blank.
 */
public class FormattedCreditCardEditText extends EditText {
	/**
	 * Stays NotSet until setCardType is called; formatText reads it to pick the grouping.
	 */
	private CardType cardType = CardType.NotSet;
	private CardTypeListener cardTypeListener;
	private String storedNumber;

	public FormattedCreditCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		addTextChangedListener(new FormattedCardTextWatcher(this));
	}

	/**
	 * Delegates to CreditCard.detectType and leaves the field's own card type unchanged.
	 */
	public CardType detectCardType(String number) {
		return CreditCard.detectType(number);
	}

	public CardType getCardType() {
		return cardType;
	}

	public String getCardNumber() {
		return stripFormatting(getText().toString());
	}

	public void setCardTypeListener(CardTypeListener listener) {
		cardTypeListener = listener;
	}

	public void setStoredNumber(String number) {
		storedNumber = number;
	}

	public static void setCardType(FormattedCreditCardEditText editText, CardType cardType) {
		editText.cardType = cardType;
	}

	public static CardTypeListener getCardTypeListener(FormattedCreditCardEditText editText) {
		return editText.cardTypeListener;
	}

	public static boolean hasStoredNumber(FormattedCreditCardEditText editText) {
		// Null and empty both count as no stored number.
		return editText.storedNumber != null && editText.storedNumber.length() > 0;
	}

	public static String getStoredNumber(FormattedCreditCardEditText editText) {
		return editText.storedNumber;
	}

	/** Keeps only the digits, e.g. "4111 1111" gives "41111111". */
	public static String stripFormatting(String text) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits, which are kept as they are.
			if (Character.isDigit(text.charAt(i))) {
				digits.append(text.charAt(i));
			}
		}
		return digits.toString();
	}

	/** Rewrites the text in place with a space between the groups of the current card type. */
	public static void formatText(FormattedCreditCardEditText editText, Editable editable) {
		// Works from the digits only, so spaces the user typed or deleted never change the result.
		String digits = stripFormatting(editable.toString());
		// Example: "123456789012345" as Amex gives "1234 567890 12345"; "1234567812345678" as any
		// other type gives "1234 5678 1234 5678".
		int[] groups = editText.cardType == CardType.Amex ? new int[] {4, 6, 5} : new int[] {4, 4, 4, 4, 3};
		StringBuilder formatted = new StringBuilder();
		int position = 0;
		for (int group = 0; group < groups.length && position < digits.length(); group++) {
			if (position > 0) {
				formatted.append(' ');
			}
			int end = Math.min(digits.length(), position + groups[group]);
			formatted.append(digits, position, end);
			position = end;
		}
		// Digits beyond the last group are appended with no space; a 20th digit, for instance,
		// directly follows the final group of 3.
		formatted.append(digits, position, digits.length());
		// Replacing only on a change means a second call on its own output does nothing, so a text
		// watcher that calls this from its change callback stops after one rewrite.
		if (!formatted.toString().equals(editable.toString())) {
			editable.replace(0, editable.length(), formatted);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.storedNumber = storedNumber;
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
		} else {
			SavedState savedState = (SavedState) state;
			// The super state is unwrapped first, so EditText restores its own text before the
			// stored number is set.
			super.onRestoreInstanceState(savedState.getSuperState());
			storedNumber = savedState.storedNumber;
		}
	}

	/**
	 * Holds the stored number after the super state.
	 */
	public static class SavedState extends BaseSavedState {
		/**
		 * Parcelable needs this public static CREATOR to rebuild the state.
		 */
		public static final Parcelable.Creator CREATOR = new FormattedCardStateCreator();
		String storedNumber;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel writes: the super state first, then the stored number.
		 */
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			storedNumber = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(storedNumber);
		}
	}
}
