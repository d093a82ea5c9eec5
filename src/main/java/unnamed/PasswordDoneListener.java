/*
 * Runs a sign-in attempt on any editor action from the password field; returning false lets the
 * default action handling continue.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class PasswordDoneListener implements TextView.OnEditorActionListener {
    final SignInFragment fragment;

    PasswordDoneListener(SignInFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.attemptSignIn();
        return false;
    }
}
