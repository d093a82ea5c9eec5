/*
 * Called when the expiration month or year spinner reports ready. If the reporting spinner holds
 * focus, focus moves forward (month to year, year to zip). Whether saving is allowed is always
 * rechecked afterwards.
 */
package unnamed;

class ExpirationChangeListener implements SpinnerCallback
{
   final SavedCreditCardFragment fragment;

   ExpirationChangeListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onSpinnerReady( android.widget.Spinner spinner )
   {
      // Focus moves only when the reporting spinner is the one that has focus, so a change to an
      // unfocused spinner does not pull focus away.
      if (spinner == fragment.monthSpinner && fragment.monthSpinner.hasFocus())
      {
         fragment.yearSpinner.requestFocus();
      }

      if (spinner == fragment.yearSpinner && fragment.yearSpinner.hasFocus())
      {
         fragment.zipLabel.requestFocus();
      }

      Log2.log("MySavedCreditCardFragment", "onExpirationChanged called");

      // We have a state change !!
      fragment.updateSaveButton();

   }

}
