/*
 * Numeric text field for a card number, with two modes. In CARD_ENTRY, the typed text is checked
 * by detecting the card type and validating the number against it. In SAVED_CARD, the field shows
 * the stored id in masked form, and any non-empty text counts as valid. A cardId of -1 means no
 * card. validateInput parses the digits into cardId after a valid entry and reports the result to
 * the listener. The saved state carries cardId, so a stored card is shown masked again after
 * restore.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import unnamed.CardNumberEditorFactory;
import unnamed.CardNumberEditorListener;
import unnamed.CardEntryMode;
import unnamed.CardType;
import unnamed.ValidationListener;
import unnamed.CreditCard;
import unnamed.Log2;
import unnamed.GeneralUtils;

public class CreditCardEditText extends ValidatedEditText {
	private TextWatcher textWatcher;
	
	private static final String TAG = "CreditCardEditText";
	
	private long cardId;
	
	private ValidationListener validationListener;
	
	private CardEntryMode entryMode;

	private String formattedText;

	public CreditCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		entryMode = CardEntryMode.CARD_ENTRY;
		// -1 is the "no card" value that onRestoreInstanceState and clearCard rely on.
		cardId = -1L;
		textWatcher = new CardNumberEditorFactory(this);

		setInputType(InputType.TYPE_CLASS_NUMBER);
		setHint("Enter credit card number");
		addTextChangedListener(textWatcher);
		// The editor-action listener is given this field and a null second argument.
		setOnEditorActionListener(new CardNumberEditorListener(this, null));
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
		formattedText = CreditCard.mask(String.valueOf(this.cardId), false);
		// entryMode is switched only after setText, so text-change callbacks fired by setText
		// still see the previous mode.
		setText(formattedText);
		entryMode = CardEntryMode.SAVED_CARD;
	}

	@Override
	public void onInputReady() {
		if (entryMode == CardEntryMode.SAVED_CARD) {
			// Selecting the masked text means the first keystroke replaces the whole saved card.
			selectAll();
		}
	}

	public void setEntryMode(CardEntryMode entryMode) {
		this.entryMode = entryMode;
	}

	public CardEntryMode getEntryMode() {
		return entryMode;
	}

	public void updateCardIdFromText() {
		final String currentText = getText().toString();
		// cardId changes only when the full text passes GeneralUtils.isLong. Otherwise the
		// previous id and mode are kept.
		if (GeneralUtils.isLong(currentText)) {
			String digits = extractDigits(currentText);
			cardId = Long.parseLong(digits);
			entryMode = CardEntryMode.CARD_ENTRY;
		}
	}
	
	/**
	 * Keeps only the digit characters, so "4111-1111 1111" becomes "411111111111". Null gives
	 * null, and text with no digits gives "". Character.isDigit also accepts non-ASCII Unicode
	 * digits.
	 */
	private static String extractDigits(String numberString) {
		if (numberString == null) {
			return null;
		}
		
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < numberString.length(); i++) {
			char c = numberString.charAt(i);
			if (Character.isDigit(c)) {
				buffer.append(c);
			}
		}
		
		return buffer.toString();
	}

	@Override
	public void validateInput() {
		boolean valid = isInputValid();
		
		if (!valid) {
			Log2.log(TAG, "Setting to error state!");
		} else if (entryMode != CardEntryMode.SAVED_CARD) {
			String text = getText().toString();
			String digitsOnly = extractDigits(text);
			cardId = Long.parseLong(digitsOnly);
		}
		Log2.log(TAG, "validateInput, is valid: " + valid);
		if (validationListener != null) {
			validationListener.onValidationResult(valid);
		}
	}

	@Override
	public boolean isInputValid() {
		String creditCard = getText().toString();
		if (GeneralUtils.isEmpty(creditCard)) {
			return false;
		} else if (entryMode != CardEntryMode.SAVED_CARD) {
			CardType firstType = CreditCard.detectType(creditCard);
			return CreditCard.isValidNumber(firstType, creditCard);
		} else { // valid if there is text and saved card
			return true;
		}
	}

	@Override
	public void setValidationListener(ValidationListener validationListener) {
		this.validationListener = validationListener;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		// Wraps the parent's state so that the text field's own state is restored along with the
		// card id.
		CreditCardEditText$SavedState savedState = new CreditCardEditText$SavedState(parcelable);
		savedState.cardId = cardId;
		Log2.log(TAG, "onSaveInstanceState: " + savedState.cardId);
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// States of any other type go straight to the parent, which leaves cardId and the mode
		// unchanged.
		if (!(state instanceof CreditCardEditText$SavedState)) {
			super.onRestoreInstanceState(state);
		} else {
			CreditCardEditText$SavedState savedState = (CreditCardEditText$SavedState) state;
			Parcelable superState = savedState.getSuperState();
			super.onRestoreInstanceState(superState);
			Log2.log(TAG, "onRestoreInstanceState: " + savedState.cardId);
			cardId = savedState.cardId;
			// When the id is -1, restoring has no effect beyond the parent's own state. Any real
			// id is masked and shown again through setCardId, and the error mark is cleared.
			if (cardId != -1) {
				entryMode = CardEntryMode.SAVED_CARD;
				setCardId(cardId);
				Log2.log(TAG, "onRestoreInstanceState setting error to null");
				setError(null);
			}
		}
	}

	/**
	 * Resets only the id and the mode. The text stays, and CreditCardEntryView.clearEntry is what
	 * empties it.
	 */
	public void clearCard() {
		cardId = -1;
		entryMode = CardEntryMode.CARD_ENTRY;
	}

	/**
	 * Writes the field directly, with no masking, no setText and no mode change, and returns the
	 * value it was given.
	 */
	public static long setCardIdFor(CreditCardEditText editText, long cardId) {
		editText.cardId = cardId;
		return cardId;
	}

	public static CardEntryMode getEntryModeOf(CreditCardEditText editText) {
		return editText.entryMode;
	}

	public static CardEntryMode setEntryModeFor(CreditCardEditText editText, CardEntryMode entryMode) {
		editText.entryMode = entryMode;
		return entryMode;
	}

	public static String digitsOf(String text) {
		return extractDigits(text);
	}

	public static String getFormattedTextOf(CreditCardEditText editText) {
		return editText.formattedText;
	}
}
