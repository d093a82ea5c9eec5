/*
 * Opens the legal page for a tapped link. A tap on privacyLinksView opens the terms of use
 * whatever the index. On the other link view, index 0 opens the privacy policy and 1 the terms of
 * use, and any other index does nothing.
 */
package unnamed;

import android.view.View;

class PrivacyLinkClickListener implements IndexedClickHandler {
    final SignInJoinFragment owner;

    PrivacyLinkClickListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int linkIndex) {
        // A launcher is made for each tap from the fragment's current activity.
        SupportLinkLauncher supportLinkLauncher = new SupportLinkLauncher(owner.getActivity());

        if (v == owner.privacyLinksView) {
            supportLinkLauncher.openTermsOfUse();
        } else {
            switch (linkIndex) {
            case 0:
                supportLinkLauncher.openPrivacyPolicy();
                break;
            case 1:
                supportLinkLauncher.openTermsOfUse();
                break;
            }
        }
    }
}
