/*
 * Turns the result of the login dialog into SessionNotifier broadcasts. Success calls notifyLogin;
 * cancel and both error kinds call notifyError, with a fixed cancel message or the error's own
 * message.
 */
package unnamed;

import android.os.Bundle;

final class SessionDialogListener implements ActionListener {
    final FacebookManager owner;

    SessionDialogListener( FacebookManager owner ) {
        this.owner = owner;
    }

    public void onCancel() {
        SessionNotifier.notifyError(FacebookManager.USER_CANCELLED_MESSAGE);
    }


    public void onSuccess(Bundle values) {
        SessionNotifier.notifyLogin();
    }

    public void onFacebookError(ServiceException e) {
        SessionNotifier.notifyError(e.getMessage());
    }

    public void onLocalError(LocalError e) {
        SessionNotifier.notifyError(e.getMessage());
    }

}
