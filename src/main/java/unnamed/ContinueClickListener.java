/*
 * Forwards a click on its view to the sign-in fragment's attemptSignIn, which does the sign-in
 * work.
 */
package unnamed;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final SignInFragment owner;

    ContinueClickListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.attemptSignIn();
    }
}
