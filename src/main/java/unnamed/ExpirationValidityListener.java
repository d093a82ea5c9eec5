/*
 * Sets the form's invalid-expiration icon from the picker's validation result. The icon is visible
 * when the expiration is invalid and GONE when it is valid, so it then frees its layout space.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;

class ExpirationValidityListener implements ValidationListener
{
   final SavedCreditCardFragment fragment;

   ExpirationValidityListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onValidationResult( boolean isValid )
   {
      if (!isValid)
      {
         Log2.log("MySavedCreditCardFragment", "Credit card  expiry is invalid");
			fragment.getView().findViewById(R.id.invalid_expiration_icon).setVisibility(View.VISIBLE);
      }
      else
      {
			fragment.getView().findViewById(R.id.invalid_expiration_icon).setVisibility(View.GONE);
      }
   }

}
