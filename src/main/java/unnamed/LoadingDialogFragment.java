/*
 * Shows an indeterminate "Loading..." progress dialog that an outside touch does not close.
 * Cancelling it, for example with Back, is passed to the host activity, which onAttach requires to
 * implement DialogInterface.OnCancelListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class LoadingDialogFragment extends BaseDialogFragment {
    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    private DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            cancelListener = (DialogInterface.OnCancelListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DialogInterface.OnCancelListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface di) {
        cancelListener.onCancel(di);
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment.
     */
    public LoadingDialogFragment() {

    }
}
