/*
 * Hides the theater map's web view when loading the static map image fails.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TheaterPosterWebViewClient extends WebViewClient {
    final TheaterPosterFragment fragment;

    TheaterPosterWebViewClient(TheaterPosterFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.fragment.mapView.setVisibility(View.GONE);
    }
}
