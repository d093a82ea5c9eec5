/*
 * Handles the send button of FanAlertDialog2. It reads the email and the second field, and sends
 * the alert subscription only when the second field is a valid postal code and the email is valid.
 * On bad input it writes a message into the dialog's status text and leaves the dialog open, since
 * this listener sits on the button view itself. The reply goes to SendResultCallback, which reads
 * this object's dialog and listener fields.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;
import android.view.ViewGroup;

class SendClickListener2 implements View.OnClickListener {

    final FanAlertDialog2 dialog;
    final MovieManager2 alertService;
    final AppStorageManager user;
    final Movie2 movie;
    /**
     * Receives onSent from SendResultCallback once a reply without extras arrives.
     */
    final FanAlertListener listener;

    SendClickListener2(FanAlertDialog2 dialog, MovieManager2 alertService, AppStorageManager user, Movie2 movie, FanAlertListener listener) {
        this.dialog = dialog;
        this.alertService = alertService;
        this.user = user;
        this.movie = movie;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        Boolean FinalResult = false;
        String email = this.dialog.emailField.getText().toString();
        String pcode = this.dialog.nameField.getText().toString();

        // Both checks always run, and one status message covers either failure.
        Boolean pcodeValid = Validator.isValidPostal(pcode);
        Boolean emailValid = Validator.isEmail(email);


        if (pcodeValid && emailValid) {
            FinalResult = true;
        } else {
            FinalResult = false;
        }

        //If postal code and email are Valid proceed to send, otherwise show error
        if (FinalResult == true) {
            // The second field's text is sent as the postal code.
            this.alertService.subscribeEmailReminder(this.user, this.movie, email, pcode, new SendResultCallback(this));
        } else {

            this.dialog.statusText.setText(R.string.fa_badFanAlertInput);
            // Setting each field's own layout params back makes the view request a new layout
            // pass.
            ViewGroup.LayoutParams emailParams = this.dialog.emailField.getLayoutParams();
            this.dialog.emailField.setLayoutParams(emailParams);
            ViewGroup.LayoutParams nameParams = this.dialog.nameField.getLayoutParams();
            this.dialog.nameField.setLayoutParams(nameParams);

        }
    }
}
