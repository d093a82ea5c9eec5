/*
 * Chrome client for the purchase web view. It toggles the fragment's rootView while a page loads
 * and shows JavaScript alerts in a MessageDialogFragment.
 */
package unnamed;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPurchaseChromeClient extends WebChromeClient {

    final WebPurchaseFragment fragment;

    WebPurchaseChromeClient(WebPurchaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // rootView is made visible on every progress update and hidden only at 100, so it stays
        // shown until the page reports completion.
        fragment.rootView.setVisibility(View.VISIBLE);
        Log2.logWithTag("WebPurchaseFragment", " progress is :" + newProgress);

        if (newProgress == 100) {
            fragment.rootView.setVisibility(View.GONE);
        }
    }

    //Java script alert msg display
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log2.log("ENTER");
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(message);
        dialog.show(fragment.getFragmentManager(),null);
        // The alert is confirmed at once, so page script resumes without waiting for the dialog to
        // be closed.
        result.confirm();
        return true;
    }
}
