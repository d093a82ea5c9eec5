/*
 * Sets the invalid-zip icon from the zip field's secondary validation. The icon is visible when
 * the zip is invalid and GONE when it is valid, and it is looked up by id on every call.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;

class ZipValidityListener implements ValidationListener
{
   final SavedCreditCardFragment fragment;

   ZipValidityListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onValidationResult( boolean isValid )
   {
      if (!isValid)
      {
         Log2.log("MySavedCreditCardFragment", "Zip code is invalid");
         fragment.getView().findViewById(R.id.invalid_zip_icon).setVisibility(View.VISIBLE);
      }
      else
      {
         fragment.getView().findViewById(R.id.invalid_zip_icon).setVisibility(View.GONE);
      }
   }

}
