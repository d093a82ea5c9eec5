/*
 * Positive-button handler that forwards to onEmailAction on the static
 * WebPurchaseFragment.actionListener, so that field must be set before OK is clicked.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmOkListener implements DialogInterface.OnClickListener
{

        final ExitConfirmDialogFragment owner;

        ExitConfirmOkListener(ExitConfirmDialogFragment owner ) {
            this.owner = owner;
        }

        @Override
        public void onClick( DialogInterface dialogInterface, int i )
        {
            WebPurchaseFragment.actionListener.onEmailAction();

        }
    }
