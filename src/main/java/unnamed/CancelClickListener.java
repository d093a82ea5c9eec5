/*
 * Closes the FanAlertDialog whenever this listener's button is clicked, without looking at which
 * button index fired.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final FanAlertDialog dialog;
    CancelClickListener(FanAlertDialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialog.dismiss();
    }
    
}
