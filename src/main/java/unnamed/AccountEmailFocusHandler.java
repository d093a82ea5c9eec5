/*
 * Stores the email validation result on the sign-in fragment and shows the email error only once
 * the invalid field has lost focus. A valid result hides the error, and every result re-evaluates
 * the sign-in button.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;

class AccountEmailFocusHandler implements ValidationListener {
    final SignInFragment owner;

    AccountEmailFocusHandler(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValidationResult(boolean valid) {
        owner.emailValid = valid;
        if (!owner.emailValid && !owner.emailField.hasFocus()) {
            owner.emailErrorView.setText(R.string.emailErrorMessage);
            owner.emailErrorView.setVisibility(View.VISIBLE);
        } else if (owner.emailValid) {
            owner.emailErrorView.setVisibility(View.GONE);
        }

        owner.updateSignInButton();
    }
}
