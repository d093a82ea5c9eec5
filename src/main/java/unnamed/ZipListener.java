/*
 * Handles zip validation results. Each result rechecks Save, and an invalid zip hides the delete
 * button and card hint and shows the stored-card text, as CardNumberListener does for the number.
 */
package unnamed;

import android.view.View;

class ZipListener implements ValidationListener
{
   final SavedCreditCardFragment fragment;

   ZipListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onValidationResult( boolean isValid )
   {
      Log2.log("MySavedCreditCardFragment", "ZipListener is valid: " + isValid);
      fragment.updateSaveButton();
      if (!isValid)
      {
         fragment.deleteButton.setVisibility(View.INVISIBLE);
         fragment.cardNumberHint.setVisibility(View.INVISIBLE);
         fragment.storedCardView.setVisibility(View.VISIBLE);
      }

   }

}
