/*
 * Maps a tapped legal label's position to one of three link-opening calls, building a fresh
 * launcher from the fragment's current activity on each click.
 */
package unnamed;

import android.view.View;

class AboutItemClickListener implements IndexedClickHandler {
    final AboutFragment aboutFragment;

    AboutItemClickListener(AboutFragment fragment) {
        aboutFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        SupportLinkLauncher linksLauncher = new SupportLinkLauncher(aboutFragment.getActivity());
        // Positions follow the label order in AboutFragment: 0 privacy, 1 terms, 2 purchase; any
        // other position does nothing.
        switch (position) {
        case 0:
            linksLauncher.openPrivacyPolicy();
            break;
        case 1:
            linksLauncher.openTermsOfUse();
            break;
        case 2:
            linksLauncher.openPurchasePolicy();
            break;
        }
        
    }
}
