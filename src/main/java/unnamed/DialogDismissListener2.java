/*
 * Button click handler that dismisses the PurchaseDialogFragment it was built with, whichever
 * dialog or button fired.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener
{
    final PurchaseDialogFragment owner;

    DialogDismissListener2( PurchaseDialogFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( DialogInterface dialog, int id ) {
        owner.dismiss();
    }
}
