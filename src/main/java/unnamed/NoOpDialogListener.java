/*
 * Dialog listener that ignores every outcome. FeedDialogListener passes it when it opens the
 * publish dialog, because that result is not used.
 */
package unnamed;

import android.os.Bundle;

final class NoOpDialogListener implements ActionListener {
    final FacebookManager owner;

    NoOpDialogListener( FacebookManager owner ) {
        this.owner = owner;
    }

    public void onCancel() {
    }

    public void onSuccess(Bundle values) {
    }

    public void onFacebookError(ServiceException e) {
    }

    public void onLocalError(LocalError e) {
    }

}
