/*
 * Stores the join form's email validity and asks the fragment to show the email error once the
 * invalid field has lost focus. A valid result hides it, and every result re-evaluates the submit
 * button.
 */
package unnamed;

import android.view.View;

class EmailFocusHandler implements ValidationListener {
    final SignInJoinFragment owner;

    EmailFocusHandler(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValidationResult(boolean valid) {
        owner.emailValid = valid;
        if (!valid && !owner.emailField.hasFocus()) {
            owner.showEmailError();
        } else if (owner.emailValid) {
            owner.emailError.setVisibility(View.GONE);
        }
        owner.updateSubmitButton();
    }
}
