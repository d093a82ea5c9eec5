/*
 * Dialog button handler that cancels the dialog first, then calls onStepThree on the navigation
 * listener it was built with.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelAndNotifyClickListener implements DialogInterface.OnClickListener {
	
	final NavigationListener callback;
	
    CancelAndNotifyClickListener(NavigationListener callback) {
        this.callback = callback;
    }

	@Override
	public void onClick(DialogInterface alertdialog, int arg1) {
		alertdialog.cancel();
		this.callback.onStepThree();
	}
    
}
