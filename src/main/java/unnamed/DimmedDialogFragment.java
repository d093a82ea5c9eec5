package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DimmedDialogFragment extends BaseDialogFragment
{

    /**
     * Called when the dialog gets its started. We call super, then we set the
     * dim amount and add a flag to the dialog. This flag tells then framework
     * to use the dim amount. This class is just to pattern the overlayed dialog
     * fragment for reuse.
     */
    @Override
    public void onStart()
    {
        // call super on start
        super.onStart();

        // get the dialog and its window
        Dialog dialog = getDialog();
        // getDialog() returns null when this fragment is not shown as a dialog, so both the dialog
        // and its window are checked before use.
        Window dialogWindow = (dialog == null ? null : dialog.getWindow());

        // if the dialog and its window is not null
        if (dialog != null && dialogWindow != null)
        {
            // get us the window parameters
            WindowManager.LayoutParams windowsParams = dialogWindow.getAttributes();

            // set the dimming behind here
            windowsParams.dimAmount = 0.8f;

            // add a dim behind flag
            windowsParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            // set these windows parameters back on
            dialogWindow.setAttributes(windowsParams);
        }
    }
}
