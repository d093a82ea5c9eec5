/*
 * Stores the password validation result on the sign-in fragment and reveals the password error
 * only after the invalid field loses focus. A valid result hides the error, and every result
 * re-evaluates the sign-in button.
 */
package unnamed;

import android.view.View;

class AccountPasswordFocusHandler implements ValidationListener {
    final SignInFragment owner;

    AccountPasswordFocusHandler(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValidationResult(boolean valid) {
        owner.passwordValid = valid;
        if (!owner.passwordValid && !owner.passwordField.hasFocus()) {
            owner.passwordErrorView.setVisibility(View.VISIBLE);
        } else if (owner.passwordValid) {
            owner.passwordErrorView.setVisibility(View.GONE);
        }
        owner.updateSignInButton();
    }
}
