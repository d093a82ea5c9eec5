/*
 * Negative-button handler for the exit prompt that cancels the clicked dialog, so any cancel
 * handling runs before it closes.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmCancelListener implements DialogInterface.OnClickListener
{
    final ExitConfirmDialogFragment owner;

    ExitConfirmCancelListener( ExitConfirmDialogFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick( DialogInterface dialogInterface, int i ) {
        dialogInterface.cancel();
    }
}
