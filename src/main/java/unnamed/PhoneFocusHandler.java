/*
 * Stores the join form's phone validity and asks the fragment to show the phone error once the
 * invalid field has lost focus. A valid result hides it, and every result re-evaluates the submit
 * button.
 */
package unnamed;

import android.view.View;

class PhoneFocusHandler implements ValidationListener {
    final SignInJoinFragment owner;

    PhoneFocusHandler(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValidationResult(boolean valid) {
        owner.phoneValid = valid;
        if (!valid && !owner.phoneField.hasFocus()) {
            owner.showPhoneError();
        } else if (owner.phoneValid) {
            owner.phoneError.setVisibility(View.GONE);
        }
        owner.updateSubmitButton();
    }
}
