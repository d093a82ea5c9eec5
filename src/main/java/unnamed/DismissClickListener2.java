/*
 * Stateless dialog button handler that only cancels the dialog it is clicked on.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
	
    @Override
    public void onClick(DialogInterface alertdialog, int arg1) {
        alertdialog.cancel();
    }
    
}
