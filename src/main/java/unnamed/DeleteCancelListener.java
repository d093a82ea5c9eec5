/*
 * Negative-button handler for the delete-card confirmation dialog. It only cancels the dialog and
 * leaves the stored card as it was.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
   final DeleteClickListener parent;

   DeleteCancelListener( DeleteClickListener parent_ )
   {
      super();
      this.parent = parent_;
   }

   @Override
   public void onClick( DialogInterface dialog, int which )
   {
      dialog.cancel();

   }

}
