package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.Locale;

/**
 * This class handles the display of ThePulse web page. The page is loaded into
 * a web view.
 */
public class PulseFragment extends Fragment implements BusListener {

	private static final String TAG = "ThePulseFragment";

	/**
	 * %f formats six decimals, e.g. latitude 40.5 becomes 40.500000.
	 */
	private static final String PULSE_URL_FORMAT = "http://www.movies.example/dataviz/index.html?latitude=%f&longitude=%f";

	/** HTML renderer */
	WebView webView;

	/** Error placeholder */
	ImageView loadingImage;

	/**
	 * Guarded by lock; set by PulseWebViewClient on the first link click and reset in onStart, so
	 * only one click per start is acted on.
	 */
	volatile boolean clickHandled;

	/** Reference to the parent activity */
	OrderSelectionListener movieListener;

	/** Interface that displays application actions */
	private ConfirmStateListener actionBarController;

	private ListingActions pulseController;

	/**
	 * Access to the application data layers
	 */
	private ServiceLocator dataProvider;

	/**
	 * User account data
	 */
	private AppStorageManager favoritesManager;

	/**
	 * Shared with PulseWebViewClient to guard clickHandled.
	 */
	Object lock = new Object();

	@Override
	public void onEvent(Object data) {
		// The bus delivers SessionEvent objects only while the fragment is started.
		onLocationEvent((SessionEvent) data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement ServiceLocatorProvider, OrderSelectionListener and
		// ConfirmStateListener.
		try {
			dataProvider = ((ServiceLocatorProvider) activity)
					.getServiceLocator();
			favoritesManager = dataProvider.getLoyaltyManager(activity);
			movieListener = (OrderSelectionListener) activity;
			actionBarController = (ConfirmStateListener) activity;
			pulseController = dataProvider.getImageLoader();
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnMovieSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pulse_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Display navigation action bar
		actionBarController.onConfirmState(true, false);

		webView = (WebView) getView().findViewById(R.id.webViewWithFooter);

		// Configure web view
		webView.getSettings().setJavaScriptEnabled(true);
		// Starts hidden; PulseChromeClient fades it in once loading reaches 100%.
		webView.setVisibility(View.INVISIBLE);
		webView.setWebViewClient(new PulseWebViewClient(this));
		webView.setWebChromeClient(new PulseChromeClient(this));

		loadingImage = (ImageView) getView().findViewById(R.id.pulseLoading);
		// The first page uses the location stored with the account data.
		loadPulseUrl(LocationFinder.getLocation(favoritesManager));
	}

	/** Display The Pulse web page */
	private void loadPulseUrl(BrabelioLocation location) {
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		final String pulseUrl = String.format(Locale.US, PULSE_URL_FORMAT, latitude,
				longitude);

		webView.loadUrl(pulseUrl);
		// The error placeholder is hidden on every load and shown again only by onReceivedError.
		loadingImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();

		synchronized (lock) {
			// Reset on each start so a link click after returning is handled again.
			clickHandled = false;
		}

		// Registered here and unregistered in onStop, so location changes reload the page only
		// while the fragment is started.
		EventBus.register(SessionEvent.class, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		pulseController.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.unregister(SessionEvent.class, this);
	}

	/**
	 * This is a handler for location events. The user has changed location and
	 * the web page must be reloaded now.
	 */
	public void onLocationEvent(SessionEvent location) {
		// The old page is hidden during the reload until the chrome client reveals the new one.
		webView.setVisibility(View.INVISIBLE);
		loadingImage.setVisibility(View.INVISIBLE);
		loadPulseUrl(location.getSession());
	}
}
