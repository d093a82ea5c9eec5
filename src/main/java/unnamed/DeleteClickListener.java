/*
 * Handles the saved-card form's delete button by showing a confirmation dialog. OK goes to the
 * confirm listener, which clears the card, and Cancel goes to the cancel listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
   final SavedCreditCardFragment fragment;

   DeleteClickListener( SavedCreditCardFragment thisOuter_ )
   {
      super();
      fragment = thisOuter_;
   }

   @Override
   public void onClick( View v )
   {
      final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the user
      // must pick OK or Cancel.
      builder.setTitle("Delete").setMessage("Delete this card?").setCancelable(false)
               .setPositiveButton("OK", new DeleteConfirmListener(this));
      builder.setNegativeButton("Cancel", new DeleteCancelListener(this));
      AlertDialog alertDialog = builder.create();
      alertDialog.show();

   }
}
