/*
 * Positive-button handler for the delete dialog. It clears the stored card through the fragment's
 * storage manager, then resets the form to its empty, unedited state.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
   final DeleteClickListener parent;

   DeleteConfirmListener( DeleteClickListener parent_ )
   {
      super();
      parent = parent_;

   }

   @Override
   public void onClick( DialogInterface dialog, int which )
   {
      parent.fragment.creditCardManager.clearCreditCard();
      parent.fragment.showEmptyCard();

   }

}
