/*
 * Button handler for the purchase-done dialog that calls onEmailAction on the static
 * WebPurchaseFragment.actionListener, which must be set before the click.
 */
package unnamed;

import android.content.DialogInterface;

class PurchaseDoneClickListener implements DialogInterface.OnClickListener
{
    final PurchaseDoneDialogFragment owner;

    PurchaseDoneClickListener(PurchaseDoneDialogFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int i )
    {
      WebPurchaseFragment.actionListener.onEmailAction();
    }
}
