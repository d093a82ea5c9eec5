/*
 * Builds the exit confirmation prompt shown while a purchase is incomplete. OK runs
 * ExitConfirmOkListener, which calls the shared action listener's email action, and Cancel runs
 * ExitConfirmCancelListener, which cancels the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ExitConfirmDialogFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState )
	{

		AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		builder.setMessage( "Your purchase is not complete. Are you sure you want to exit?" );
		builder.setCancelable( true );
		builder.setPositiveButton( "OK", new ExitConfirmOkListener( this ));
        builder.setNegativeButton( "Cancel", new ExitConfirmCancelListener( this ) );
        return builder.create();
	}
}
