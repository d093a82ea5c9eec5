/*
 * Fills ReviewTabsFragment's tweets adapter from an item group; loadMovieTweets passes it as the
 * callback.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import java.util.List;

class CriticReviewsCallback implements MovieListener {
    final ReviewTabsFragment fragment;

    CriticReviewsCallback(ReviewTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem result) {
        // Progress is hidden in every case, but the list, hidden when the tab was chosen, is shown
        // again only when the group has items; a null or empty result leaves the area blank.
        fragment.progressView.setVisibility(View.GONE);
        ItemGroup coll = (ItemGroup) result;
        if (coll != null && !coll.isEmpty()) {
            List list = coll.getItems();
            if (!GeneralUtils.isEmpty(list)) {
                fragment.tweetsAdapter.setReviews(list, coll.getCount());
                fragment.listView.setVisibility(ListView.VISIBLE);
            }
        }
    }
}
