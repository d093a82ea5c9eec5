/*
 * Button click handler that dismisses its MessageDialogFragment; the field shadows the dialog
 * parameter, so this.dialog names the fragment.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener
{
    final MessageDialogFragment dialog;

    DismissClickListener4( MessageDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.dialog.dismiss();
    }
}
