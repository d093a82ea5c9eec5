/*
 * Sets the form's invalid-card icon from the entry view's validity result. The icon is visible
 * when the card is invalid and GONE when it is valid, so it then takes no layout space.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;

class CardValidityListener implements ValidationListener
{
   final SavedCreditCardFragment fragment;

   CardValidityListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onValidationResult( boolean isValid )
   {
      if (!isValid)
      {
         Log2.log("MySavedCreditCardFragment", "Credit card is invalid");
			fragment.getView().findViewById(R.id.invalid_credit_card_icon).setVisibility(View.VISIBLE);
      }
      else
      {
			fragment.getView().findViewById(R.id.invalid_credit_card_icon).setVisibility(View.GONE);
      }
   }

}
