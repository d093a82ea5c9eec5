/*
 * Handles a page of fan reviews for ReviewTabsFragment: on error it shows a dialog, otherwise it
 * passes the promo page to whichever of the two fan-review adapters was chosen in
 * onActivityCreated.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

class FanReviewsCallback implements MovieListener {
    final ReviewTabsFragment fragment;

    FanReviewsCallback(ReviewTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem result) {
        // Runs before the null check, so the progress view stops even for a null result; the list
        // then stays hidden.
        fragment.progressView.setVisibility(View.GONE);
        ReferenceBundle bundle = (ReferenceBundle) result;
        if (bundle != null) {
            // The dialog needs an activity, so it is shown only while the fragment is attached.
            if (bundle.hasError() && fragment.getActivity() != null) {
                SorryDialogs.showSorryDialog(fragment.getActivity());
            } else {
                PagedResults p = bundle.getPromo();
                fragment.fanReviewsAdapter.onResult(p);

                // finally show list again
                fragment.listView.setVisibility(ListView.VISIBLE);
            }

        }
    }
}
