/*
 * Handles the sign-in reply for the sign-in fragment. A network error code closes the progress
 * dialog and shows at most one sorry dialog per listener instance. Metadata without a GUID flag
 * shows an invalid email or password message and blanks the credentials. Otherwise the fields are
 * cleared and the host hears of sign-in; only a non-empty GUID then saves the account, posts a
 * DataEvent and disables the image filter.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;

class AuthenticationListener implements MovieListener {
    /**
     * Set on the first network error, even if the fragment was not visible then, so no later error
     * handled by this instance shows the sorry dialog.
     */
    private boolean alerted;
    final SignInFragment owner;

    AuthenticationListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(BaseItem response) {
        Logger.info("MyAccountInfoFragment", "In authentication listener...");
        MediaEntry result = (MediaEntry) response;
        // Only this exact error code takes the network branch; extras with any other code, or no
        // extras, are handled as an ordinary sign-in result below.
        if (result.hasExtras() && "GENERAL_NETWORK_ERROR".equals(result.getExtras().getCode())) {
            try {
                // Any exception from dismiss is swallowed so that the error handling carries on.
                owner.signingInDialog.dismiss();
            } catch (Exception e) {
                // ignore
            }

            if (!alerted && owner.isVisible()) {
                SorryDialogs.showSorryDialog(owner.getActivity());
            }

            alerted = true;

            try {
                owner.signingInDialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        } else {
            owner.customer = result.getMetadata();
            if (!owner.customer.hasGuid()) {
                try {
                    owner.signingInDialog.dismiss();
                } catch (Exception e) {
                    // ignore
                }
                owner.emailErrorView.setText(R.string.invalidEmailPassword);
                owner.emailErrorView.setVisibility(View.VISIBLE);

                // Blanking the rejected credentials keeps them off the customer held by the
                // fragment.
                owner.customer.setUserName("");
                owner.customer.setPassword("");
            } else {
                Logger.info("MyAccountInfoFragment", "Saving customer");
                owner.emailField.setText("");
                owner.passwordField.setText("");
                // The host is told of sign-in before the GUID check below; with a GUID flag but an
                // empty GUID value, the dialog stays open and nothing is saved.
                owner.activityCallbacks.onSignedIn();
                // make sure customer is valid before saving account
                if (!GeneralUtils.isEmpty(owner.customer.getGuid())) {

                    try {
                        owner.signingInDialog.dismiss();
                    } catch (Exception e) {
                        // ignore
                    }

                    owner.session.saveAccountRecords(owner.customer, owner.getActivity());
                    EventBus.post(DataEvent.class, new DataEvent(owner.customer));
                    owner.managerFactory.getImageLoader().disableFilter(owner.customer);
                }
            }
        }
    }
}
