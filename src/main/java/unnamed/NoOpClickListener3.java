/*
 * Do-nothing neutral-button listener for FanAlertDialog2, used so the button exists before the
 * real view handler is set.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpClickListener3 implements DialogInterface.OnClickListener {
	
    final FanAlertDialog2 dialog;
    
    NoOpClickListener3(FanAlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface alertdialog, int arg1) {
    }
}
