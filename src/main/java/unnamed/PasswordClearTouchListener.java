/*
 * On any touch of the password field, shows the password in plain text; it returns false so the
 * field still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PasswordClearTouchListener implements View.OnTouchListener {
    final SignInJoinFragment owner;

    PasswordClearTouchListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.passwordField.setTransformationMethod(null);
        return false;
    }
}
