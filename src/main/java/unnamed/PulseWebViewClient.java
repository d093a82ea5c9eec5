package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * This client displays the web page and tracks link clicks in the web page.
 * When a movie link is clicked on, event is sent, so that application can
 * display detailed movie information.
 */
class PulseWebViewClient extends WebViewClient {

	final PulseFragment pulseFragment;

	PulseWebViewClient(PulseFragment activity) {
		super();
		this.pulseFragment = activity;
	}

	/** Notification that user clicked a link */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Log2.log("ThePulseFragment", "Click a movie, checking url: " + url);

		// Handle the click only once until the fragment is started again
		synchronized (pulseFragment.lock) {
			// Only the first click since onStart is acted on; later clicks are swallowed.
			if (!pulseFragment.clickHandled) {
				Log2.log("ThePulseFragment", "Got past the flag!");
				pulseFragment.clickHandled = true;

				Uri uri = Uri.parse(url);

				// Uri.getQueryParameter returns null when "mid" or "ttl" is absent, leaving that
				// movie field null.
				String movieId = uri.getQueryParameter("mid");
				String movieTitle = uri.getQueryParameter("ttl");

				// The movie carries only an id and a title.
				Movie2 movie = new Movie2();
				movie.setMovieId(movieId);
				movie.setTitle(movieTitle);

				// A movie clicked. Notify the listener
				pulseFragment.movieListener.onOrderSelected(movie);
			}

			// Always true, so the web view never navigates to any clicked link.
			return true;
		}
	}

	/** Display an error */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The placeholder shows even when not visible; the dialog only when visible.
		pulseFragment.loadingImage.setVisibility(View.VISIBLE);
		if (pulseFragment.isVisible()) {
			SorryDialogs.showSorryDialog(pulseFragment.getActivity());
		}
	}
}
