package unnamed;

import com.brabelio.views.BrabelioStackView;

/**
 * Event listener that fires an event when a stack page change is complete.
 */
public class StackViewPageListener implements StackPageListener {
    final BrabelioStackView view;

    public StackViewPageListener(final BrabelioStackView view) {
        this.view = view;
    }

    @Override
    public void onPageChanged(int newPage) {
        // Fires only when the view has a listener, and passes the view's stored listener args.
        if (BrabelioStackView.getListener(view) != null) {
            BrabelioStackView.getListener(view).fireWithArgs(BrabelioStackView.getListenerArgs(view));
        }
    }
}
