/*
 * Cancels the dialog whose button was pressed, whichever button index arrives, so the join
 * fragment's error dialog closes with no further action.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SignInJoinFragment owner;

    DialogDismissListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
