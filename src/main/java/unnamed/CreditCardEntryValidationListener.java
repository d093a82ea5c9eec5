package unnamed;

import com.brabelio.common.controls.CreditCardEntryView;

/**
 * Callbacks from the validation EditText to notify watchers.
 *
 */
public class CreditCardEntryValidationListener implements ValidationListener {
    final CreditCardEntryView view;

    /**
     * Passes validation results from the card number field on to the view's listeners.
     */
    public CreditCardEntryValidationListener(CreditCardEntryView creditCardEntryView) {
        view = creditCardEntryView;
    }

    /**
     * Notifies the validation class if the state of the card input changes
     * @param isValid indicates if the credit card number passed validation
     */
    @Override
    public void onValidationResult(boolean isValid) {
        Log2.c("CreditCardEntryView", "mValidationListener called");
        //clear the selected card
        CreditCardEntryView.setSelectedCardTypeIdFor(view, -100);

        // Both listeners are optional, and each is null-checked before it is told.
        if (CreditCardEntryView.getEntryListenerOf(view) != null) {
            CreditCardEntryView.getEntryListenerOf(view).onValidationResult(isValid);
        }
        if (CreditCardEntryView.getCardSelectListenerOf(view) != null) {
            CreditCardEntryView.getCardSelectListenerOf(view).onValidationResult(isValid);
        }
        if (!isValid) {
            //this forces the cards to enabled state
            CreditCardEntryView.enableCardsFor(view, true);
        }
        else {
            // The type is detected only on a valid result, from the stored card id rather than the
            // raw text.
            String number = String.valueOf(CreditCardEntryView.getCardEditTextOf(view).getCardId());
            Log2.c("CreditCardEntryView", "Card number received");
            CardType type = CreditCard.detectType(number);
            CreditCardEntryView.setSelectedCardTypeIdFor(view, type.getCode());
            Log2.c("CreditCardEntryView", "Card type is: " + type);
            CreditCardEntryView.enableCardFor(view, type);
        }
    }
}
