/*
 * Vertical layout that wraps a CreditCardEditText and four card-brand icons. The edit text reports
 * its validation to a CreditCardEntryValidationListener built around this view. The static
 * accessors let that listener reach the other listeners, the edit text and the icon toggles. The
 * icons mark the detected card type: only the matching icon is enabled for a known type, and all
 * four are enabled otherwise. The selected type's code is saved and restored with the view state.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.CreditCardEntryValidationListener;
import unnamed.ValidationListener;
import unnamed.CreditCard;
import unnamed.CardType;
import unnamed.Log2;

public class CreditCardEntryView extends LinearLayout {

	private static final String TAG = CreditCardEntryView.class.getSimpleName();

	private ValidationListener cardSelectListener;

	private CreditCardEditText cardEditText;

	private ValidationListener entryListener;

	private ImageView visaIcon;
	private ImageView mastercardIcon;
	private ImageView amexIcon;
	private ImageView discoverIcon;
	private int selectedCardTypeId;
	private ValidationListener textListener = new CreditCardEntryValidationListener(
			this);

	public CreditCardEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);

		// Inflating with this view as the root attaches the layout's children here, so the
		// findViewById calls below find them.
		View.inflate(getContext(), LayoutIds.credit_card_entry_view, this);

		cardEditText = (CreditCardEditText) findViewById(ColorIds.credit_card_edit_text);
		cardEditText.setValidationListener(textListener);

		visaIcon = (ImageView) findViewById(ColorIds.visa_icon);
		mastercardIcon = (ImageView) findViewById(ColorIds.mastercard_icon);
		amexIcon = (ImageView) findViewById(ColorIds.amex_icon);
		discoverIcon = (ImageView) findViewById(ColorIds.discover_icon);
	}

	/**
	 * Static pass-throughs used by the validation listener, which lives outside this class.
	 */
	public static int setSelectedCardTypeIdFor(CreditCardEntryView view, int cardTypeId) {
		view.selectedCardTypeId = cardTypeId;
		return cardTypeId;
	}

	public static ValidationListener getEntryListenerOf(CreditCardEntryView view) {
		return view.entryListener;
	}

	public static void enableCardFor(CreditCardEntryView view, CardType cardType) {
		view.enableCard(cardType);
	}

	public static void enableCardsFor(CreditCardEntryView view, boolean enable) {
		view.enableCards(enable);
	}

	public static ValidationListener getCardSelectListenerOf(CreditCardEntryView view) {
		return view.cardSelectListener;
	}

	public static CreditCardEditText getCardEditTextOf(CreditCardEntryView view) {
		return view.cardEditText;
	}

	public void setDirty(boolean dirty) {
		cardEditText.setDirty(dirty);
	}

	@Override
	public boolean isDirty() {
		return cardEditText.isDirty();
	}

	public void setCardNumber(long cardId) {
		cardEditText.setCardId(cardId);
		CardType cardType = CreditCard.detectType(String.valueOf(cardId));
		// Stores the type's code, which onSaveInstanceState saves. The field stays 0 until this
		// method or setSelectedCardTypeIdFor sets it.
		selectedCardTypeId = cardType.getCode();
		Log2.log(TAG, "Card type is: " + cardType);
		enableCard(cardType);
	}

	public void clearEntry() {
		// The text is cleared before clearCard resets the id, so callbacks fired by setText still
		// see the old id and mode.
		cardEditText.setText("");
		enableCards(true);
		cardEditText.clearCard();
	}

	public void setEntryListener(ValidationListener listener) {
		entryListener = listener;
	}

	public long getCardId() {
		return cardEditText.getCardId();
	}

	public boolean isCardValid() {
		return cardEditText.isInputValid();
	}

	private void enableCards(boolean enable) {
		Log2.log(TAG, "enableCards: " + enable);
		visaIcon.setEnabled(enable);
		mastercardIcon.setEnabled(enable);
		amexIcon.setEnabled(enable);
		discoverIcon.setEnabled(enable);
	}

	/**
	 * For example, Amex first disables all four icons and then enables only the Amex icon. Any
	 * type not named in the switch re-enables all four.
	 */
	private void enableCard(CardType cardType) {
		Log2.log(TAG, "enableCard: " + cardType);
		enableCards(false);
		switch (cardType) {
			case Visa:
				visaIcon.setEnabled(true);
				break;
			case MasterCard:
				mastercardIcon.setEnabled(true);
				break;
			case Amex:
				amexIcon.setEnabled(true);
				break;
			case Discover:
				discoverIcon.setEnabled(true);
				break;
			default:
				enableCards(true);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		CreditCardEntryView$SavedState savedState = new CreditCardEntryView$SavedState(parcelable);
		// Only the type code is saved here. The card id itself travels in the edit text's own
		// saved state.
		savedState.cardTypeId = selectedCardTypeId;
		Log2.log(TAG, "onSaveInstanceState: " + savedState.cardTypeId);
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof CreditCardEntryView$SavedState) {
			CreditCardEntryView$SavedState savedState = (CreditCardEntryView$SavedState) state;
			Parcelable parcelable = savedState.getSuperState();
			super.onRestoreInstanceState(parcelable);
			// The saved value is the card type's code
			Log2.log(TAG, "onRestoreInstanceState: " + savedState.cardTypeId);
			// If no CardType has a matching code, the loop ends without returning and all icons
			// are enabled.
			for (CardType cardType : CardType.values()) {
				if (cardType.getCode() == savedState.cardTypeId) {
					enableCard(cardType);
					return;
				}
			}
			enableCards(true);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	public void setCardSelectListener(ValidationListener listener) {
		cardSelectListener = listener;
	}

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) cardEditText
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
		inputMethodManager.hideSoftInputFromWindow(
				cardEditText.getApplicationWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		cardEditText.setSelected(false);
		cardEditText.clearFocus();
	}
}
