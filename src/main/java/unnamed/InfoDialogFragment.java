/*
 * Builds an AlertDialog that shows only the network error string and a single OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.brabelio.R;

/**
 * Tells the user that the purchase page could not be reached because there is no connection.
 */
public class InfoDialogFragment extends BaseDialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The OK button has a null listener, so tapping it just dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.error_network)
                .setPositiveButton("OK", null).create();
    }
}
