/*
 * Negative-button handler for FanAlertDialog2 that dismisses the dialog object it holds, not the
 * DialogInterface passed in.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    
	final FanAlertDialog2 dialog;
    
    CancelClickListener2(FanAlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface alertdialog, int arg1) {
        this.dialog.dismiss();
    }
}
