/*
 * When the filter popup is dismissed, reapplies the sort label from the session location and the
 * filter view's text, passing null if no filter view exists.
 */
package unnamed;

import android.widget.PopupWindow;

class FilterDismissListener2 implements PopupWindow.OnDismissListener {
    final InTheatersFragment fragment;

    FilterDismissListener2(InTheatersFragment fragment){
        this.fragment = fragment;
    }

    public void onDismiss() {
        this.fragment.managerFactory.getImageLoader().applySortWithLabel(
                LocationFinder.getLocation(fragment.session),
                (fragment.filterView != null)? fragment.filterView.toString() : null);
    }
}
