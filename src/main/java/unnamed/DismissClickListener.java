/*
 * Dialog button handler that dismisses its dialog whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener() {
		
	}

	@Override
	public void onClick( DialogInterface dialog, int value ) {
		dialog.dismiss();
	}
}
