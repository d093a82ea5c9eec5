/*
 * Focus listener that ignores every focus change. Its constructor is private, so only code inside
 * this class can create an instance.
 */
package unnamed;

import android.view.View;

class NoOpFocusListener implements android.view.View.OnFocusChangeListener
{

   final SavedCreditCardFragment fragment;

   private NoOpFocusListener( final SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onFocusChange( final View v, final boolean hasFocus )
   {
      // no op
   }

}
