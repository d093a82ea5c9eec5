/*
 * Shows the synopsis more button when the text view reports truncation and hides it when the whole
 * synopsis fits.
 */
package unnamed;

import android.view.View;

class SynopsisToggleListener implements ToggleCallback{
    final MovieInfoFragment fragment;

    SynopsisToggleListener(MovieInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTruncated() {
        fragment.synopsisMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotTruncated() {
        fragment.synopsisMoreButton.setVisibility(View.GONE);
    }
}
