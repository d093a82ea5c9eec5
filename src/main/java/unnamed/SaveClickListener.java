/*
 * Save button handler. It builds a CreditCard from the form's number, expiration and zip, replaces
 * any stored card with it, shows a centered toast, then reloads the form from storage.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

class SaveClickListener implements View.OnClickListener
{
   final SavedCreditCardFragment fragment;

   SaveClickListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onClick( View v )
   {
      final String cardId = String.valueOf(fragment.cardEntryView.getCardId());
      final Date expirationDate = fragment.expirationPicker.getExpirationDate();
      final String postalCode = fragment.zipField.getText().toString();

      final CreditCard savedCard = new CreditCard();
      savedCard.setNumber(cardId);
      savedCard.setExpiration(expirationDate);
      savedCard.setBillingPostalCode(postalCode);

      // The existing card is cleared before the new one is saved, so the store is emptied of the
      // previous card first.
      fragment.creditCardManager.clearCreditCard();
      final int cardSaved = fragment.creditCardManager.saveCreditCard(savedCard, fragment.getActivity());
      // The logged flag needs a positive result, while the toast below shows for any result of 0
      // or more.
      boolean success = cardSaved > 0;
      Log2.log("MySavedCreditCardFragment", "Credit card saved: " + success);

      if (cardSaved > -1)
      {
         final Toast saveToast = Toast.makeText(fragment.getActivity(), "Card Saved", Toast.LENGTH_LONG);
         saveToast.setGravity(Gravity.CENTER, 0, 0);
         saveToast.show();
      }

      // Reloading from storage shows the delete button and disables Save, provided the saved card
      // passes validation and is unexpired.
      fragment.showStoredCard();

   }
}
