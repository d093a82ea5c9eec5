/*
 * Runs on every global layout pass of the purchase web view. When the view looks shrunk by an
 * on-screen keyboard, it scrolls so the focused child sits near the top. It dereferences the
 * fragment's activity directly, so it must only fire while the fragment is attached.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WebPurchaseFragment fragment;

    KeyboardScrollListener(WebPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = fragment.webView.getRootView().getHeight() - fragment.webView.getHeight();
        // The root height minus the web view height is the space taken by something else, for
        // example a root of 1920 and a view of 1100 give 820, so scrolling proceeds.
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            if( fragment.webView.getFocusedChild() != null){
                DisplayMetrics metrics = new DisplayMetrics();
                fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;

                float el_Ypos = fragment.webView.getFocusedChild().getY();
                // Leaves a 50 px margin above the focused element.
                int webViewNewY = (int) el_Ypos - 50;

                // The target is clamped so the page never scrolls past content height minus half
                // the screen; e.g. content 2000 and screen 1600 give a limit of 1200, so an
                // element at y=1400 (target 1350) scrolls to 1200.
                int upperLimit = fragment.webView.getContentHeight() - (screenHeight / 2);

                // decide whether to scroll to this point
                if (webViewNewY >= upperLimit) {
                    webViewNewY = upperLimit;
                }

                fragment.webView.scrollTo(0, webViewNewY);
            }
        }
    }
}
