/*
 * When the filter popup closes, passes the filter view's string form to the image loader's search,
 * or null if the view is missing.
 */
package unnamed;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final ComingSoonFragment fragment;

    FilterDismissListener(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.managerFactory.getImageLoader().search(fragment.filterView != null ? fragment.filterView.toString() : null);
    }
}
