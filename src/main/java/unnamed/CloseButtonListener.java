/*
 * Reports a cancel to the dialog's ActionListener, then dismisses the LoginDialog, when the close
 * image is clicked.
 */
package unnamed;

import android.view.View;

class CloseButtonListener implements View.OnClickListener
{
	final LoginDialog dialog;
	
	CloseButtonListener(LoginDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.listener.onCancel();
		dialog.dismiss();
	}
}
