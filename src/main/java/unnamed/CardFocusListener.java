/*
 * Focus listener for the expiration month and year spinners: when either one gains focus, it takes
 * focus off the card title and hides the keyboards of the card number and zip fields.
 */
package unnamed;

import android.view.View;

class CardFocusListener implements android.view.View.OnFocusChangeListener
{

   final SavedCreditCardFragment fragment;

   CardFocusListener( final SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onFocusChange( final View v, final boolean hasFocus )
   {
      if (hasFocus)
      {
         fragment.cardTitle.clearFocus();
         fragment.cardEntryView.hideKeyboard();
         fragment.zipField.hideKeyboard();
      }
   }

}
