package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Tracks the loading progress of the web page and fades in the web view once
 * it is loaded.
 */
class PulseChromeClient extends WebChromeClient {

	final PulseFragment pulseFragment;

	PulseChromeClient(PulseFragment activity) {
		super();
		this.pulseFragment = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Intermediate progress values are ignored; only a complete load reveals the view.
		if (progress == 100) {
			// The fade runs before the view is marked visible.
			SlideAnimations.fadeInView(pulseFragment.webView, 300L);
			pulseFragment.webView.setVisibility(View.VISIBLE);
		}
	}
}
