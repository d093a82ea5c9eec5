/*
 * Builds a one-button alert. Its text comes from setMessage or, failing that, from the fragment's
 * arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Shows one message with an OK button. The message is set with setMessage or passed in the
 * arguments under DIALOG_MESSAGE.
 */
public class MessageDialogFragment extends BaseDialogFragment
{
    static final String ARG_MESSAGE = "DIALOG_MESSAGE";

    private String message;

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // A message set with setMessage wins over the argument. If there is neither, the dialog is
        // built with a null message.
        if (message == null && getArguments() != null)
        {
            message = getArguments().getString(ARG_MESSAGE);
        }
        // The OK button's listener, DismissClickListener4, is given this fragment.
        return new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton("OK", new DismissClickListener4(this)).create();
    }
}
