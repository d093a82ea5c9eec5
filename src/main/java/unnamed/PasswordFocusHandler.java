/*
 * Stores the join form's password validity after its own length check. The fragment shows the
 * password error once the invalid field has lost focus, a valid result hides it, and the submit
 * button is re-evaluated.
 */
package unnamed;

import android.view.View;

class PasswordFocusHandler implements ValidationListener {
    final SignInJoinFragment owner;

    PasswordFocusHandler(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValidationResult(boolean valid) {
        // The field's result is narrowed to lengths 4 through MAX_PASSWORD_LENGTH (40); for
        // example, a 3-character or a 41-character entry counts as invalid even when the field
        // reports valid.
        owner.passwordValid = valid && owner.passwordField.getText() != null
                && owner.passwordField.getText().length() >= 4
                && owner.passwordField.getText().length() <= SignInJoinFragment.MAX_PASSWORD_LENGTH;
        if (!owner.passwordValid && !owner.passwordField.hasFocus()) {
            owner.showPasswordError();
        } else if (owner.passwordValid) {
            owner.passwordError.setVisibility(View.GONE);
        }
        owner.updateSubmitButton();
    }
}
