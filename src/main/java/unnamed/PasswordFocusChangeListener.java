/*
 * Shows the password in plain text while its field has focus and masks it again with the password
 * transformation once focus leaves.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final SignInJoinFragment owner;

    PasswordFocusChangeListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // The view is cast to EditText, so this listener must only be set on an EditText.
        if (focused) {
            ((EditText) view).setTransformationMethod(null);
        } else {
            ((EditText) view).setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
