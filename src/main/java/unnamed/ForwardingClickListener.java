/*
 * Dialog button handler that passes each click, with its dialog and button index, unchanged to a
 * wrapped listener.
 */
package unnamed;

import android.content.DialogInterface;

final class ForwardingClickListener implements DialogInterface.OnClickListener {
	
	final DialogInterface.OnClickListener listener;
	
    ForwardingClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

	@Override
	public void onClick(DialogInterface alertdialog, int arg1) {
		listener.onClick(alertdialog, arg1);
	}

}
