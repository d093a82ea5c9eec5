/*
 * Forwards a click on its view to the sign-in fragment's showNextFragment, which picks the next
 * screen.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SignInFragment owner;

    BackClickListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showNextFragment();
    }
}
