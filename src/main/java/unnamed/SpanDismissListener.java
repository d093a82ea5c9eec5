/*
 * Dialog button handler that dismisses the dialog on any button.
 */
package unnamed;

import android.content.DialogInterface;

class SpanDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
