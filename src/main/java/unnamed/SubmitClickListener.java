/*
 * On click, opens the customer's Brabelio account with the session and a null callback, refreshes
 * the sign-in fragment's view, then tells the host the user signed out.
 */
package unnamed;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SignInFragment owner;

    SubmitClickListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.customer.getAccount(SharingService.Brabelio).openWithCallback(owner.getActivity(), owner.session, null);
        owner.updateViewState();
        owner.activityCallbacks.onSignedOut();
    }
}
