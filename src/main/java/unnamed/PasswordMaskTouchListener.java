/*
 * Masks the password again when a touch lands on a view other than the password field; it returns
 * false so the touch is not consumed.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

class PasswordMaskTouchListener implements View.OnTouchListener {
    final SignInJoinFragment owner;

    PasswordMaskTouchListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set on the form layout, so touching the form re-hides a password that touching the field
        // had revealed.
        if (v != owner.passwordField)
            owner.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return false;
    }
}
