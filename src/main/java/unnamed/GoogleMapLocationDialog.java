/*
 * Lets the user pick a location on a static map image, either from the device's own position or
 * from a typed place name, and saves it when confirmed. A tap on the locate button or an editor
 * action starts a lookup through movieMngr, shows a progress view and starts a 30-second timer.
 * resolveListener then handles zero, one or several matches, and several matches go to
 * LocationChoiceDialog. A current-location match is turned into a readable name by
 * LatLonResolveListener, while a timeout or an error result goes to handleLocationSettings, which
 * picks one of three alert dialogs from the enabled location providers. isLocating, resolveMode
 * and selectedLocation are shared by the listeners, the timer and the child dialogs.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GoogleMapLocationDialog extends BaseDialogFragment
{
	public static final int REQUEST_CODE_LOCATION = 66;
	public static final String DISPLAY_LOCATION_ARG = "displaylocation";
	/**
	 * After 30000 ms with no result, LocateTimer.onFinish ends the lookup; the ticks every 1000 ms
	 * do nothing.
	 */
	private final static long TIMEOUT_MS = 30000;
	private final static long TICK_INTERVAL_MS = 1000;
	private final static String TAG = "GoogleMapLocationDialog";
	/**
	 * Filled by showMap with seven values in this order: center latitude and longitude, width,
	 * height, marker icon, and marker latitude and longitude.
	 */
	private final static String STATIC_MAP_URL_FORMAT = "http://maps.google.com/maps/api/staticmap?center=%s,%s&zoom=14&size=%sx%s&sensor=false&maptype=roadmap&format=png&markers=icon:%s|%s,%s&client=gme-YOUR_CLIENT_ID";
	private final static String MAP_HELP_URL = "http://bit.ly/qAhTB1";
	private final static double MICRO_DEGREES_SCALE = 1.0d * Math.pow(10, 6);

	/**
	 * A countdown started by each lookup and cancelled when a result arrives or
	 * handleLocationSettings runs; if it runs out, the lookup is handled as a failure.
	 */
	class LocateTimer extends CountDownTimer
	{
		public LocateTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			Log2.debug(TAG, "Timer onFinish called");
			// Resets the progress view even when the dialog is hidden; the settings check is only
			// reached while it is visible.
			stopLocating();
			if (isVisible())
				handleLocationSettings();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
		}

	}

    /**
     * Lists the addresses of several matches. Labels are built in the same order as items, so the
     * clicked index maps back to the same BrabelioLocation.
     */
    public static class LocationChoiceDialog extends DialogFragment
    {
        GoogleMapLocationDialog owner;
        List items;
        CharSequence[] itemLabels;

        /**
         * The framework uses this to re-create the dialog; the owner, choices and labels then
         * come back from the target fragment and the arguments.
         */
        public LocationChoiceDialog()
        {
        }

        public LocationChoiceDialog(GoogleMapLocationDialog owner, List choices)
        {
            this.owner = owner;
            items = choices;
            List<String> choiceValues = new ArrayList<String>(items.size());
            // Every element must be a BrabelioLocation, or this cast fails.
            for (BrabelioLocation choice : (List<BrabelioLocation>) choices)
            {
                choiceValues.add(choice.getAddress());
            }

            itemLabels = choiceValues.toArray(new CharSequence[choiceValues.size()]);
            setTargetFragment(owner, 0);
            Bundle args = new Bundle();
            // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value,
            // which the List type does not promise.
            args.putSerializable("choices", new ArrayList(choices));
            args.putCharSequenceArray("labels", itemLabels);
            setArguments(args);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            owner = (GoogleMapLocationDialog) getTargetFragment();
            items = (List) getArguments().getSerializable("choices");
            itemLabels = getArguments().getCharSequenceArray("labels");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.location_choices_title).setItems(itemLabels, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    owner.selectedLocation = (BrabelioLocation) items.get(which);
                    owner.showMap(owner.selectedLocation.getLatitude(), owner.selectedLocation.getLongitude());
                    owner.updateLocationLabel(owner.selectedLocation);
                    // Ends the progress state that resolveListener left running when it handed
                    // several matches to this list.
                    owner.stopLocating();
                }

            });
            return builder.create();
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            // Backing out of the list also ends the lookup; selectedLocation keeps its previous
            // value.
            owner.stopLocating();
        }
    }

    /**
     * Called from resolveListener when two or more matches come back. The progress view stays up
     * until a choice is made or the list is cancelled.
     */
    public void showLocationChoices(List<BrabelioLocation> choices)
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        LocationChoiceDialog sec = new LocationChoiceDialog(this, choices);
        sec.show(ft, null);
        // Calls removeSort with the stored location, while the failure paths call addSort with it.
        serviceLocator.getImageLoader().removeSort(appStorageMngr.getSavedLocation());
    }

	LocateTimer locateTimer;
	/**
	 * True between startLocating and stopLocating, and it keeps a second lookup from starting.
	 */
	boolean isLocating;
	EditText searchInput;
	private Button locateMeButton;
	private Button confirmButton;
	private TextView locationNameText;
	TextView noResultsText;
	WebView mapView;
	private View progressView;
	private ImageView locationIcon;
	/**
	 * Set by a single match, a list choice or a coordinate lookup. It is saved only when confirm
	 * is pressed and it differs from the stored location.
	 */
	BrabelioLocation selectedLocation;
	LocationFinder movieMngr;
	AppStorageManager appStorageMngr;
	ServiceLocator serviceLocator;
	LocationDialogListener listener;

	private enum ResolveMode
	{
		ResolveCurrentLocation, ResolveLocationName
	};

	/**
	 * Set before each request so resolveListener knows whether a single match still needs a name
	 * lookup and whether to show the no-results text.
	 */
	ResolveMode resolveMode;

	/**
	 * Filled by checkLocationSettings. Both start false and keep their last values if the check
	 * cannot run.
	 */
	private boolean networkEnabled;
	private boolean gpsEnabled;

	private View gpsPanel;
	private View noGpsPanel;

	/**
	 * One instance is made in onActivityCreated and reused, so showLocationErrorDialog can test
	 * isAdded() to avoid showing it twice.
	 */
	private LocationErrorDialog locationErrorDialog;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The host activity must implement both LocationDialogListener and
			// ServiceLocatorProvider; if either cast fails, a ClassCastException is rethrown.
			listener = (LocationDialogListener) activity;
			serviceLocator = ((ServiceLocatorProvider) activity).getServiceLocator();
			appStorageMngr = serviceLocator.getLoyaltyManager(activity);
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnTheaterCarouselItemLoadedListener, ManagerFactoryProvider");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.TranslucentBackgroundDialogWithAnimation);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.google_map_location_dialog, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The layout holds two panels and only one is shown. The shared view fields below point
		// into the visible one, so later methods work the same on devices with or without a GPS
		// provider.
		noGpsPanel = getView().findViewById(R.id.nogpsPanel);
		gpsPanel = getView().findViewById(R.id.gpsPanel);
		mapView = (WebView) getView().findViewById(R.id.gps_map_view);
		locateMeButton = (Button) getView().findViewById(R.id.gps_button);
		confirmButton = (Button) getView().findViewById(R.id.gps_info_display_confirm_button);

		if (DeviceHelper2.hasGpsProvider(getActivity()))
		{
			noGpsPanel.setVisibility(View.GONE);
			gpsPanel.setVisibility(View.VISIBLE);

			searchInput = (EditText) getView().findViewById(R.id.gps_input_get_location);
			noResultsText = (TextView) getView().findViewById(R.id.gps_input_no_results_text);
			locationNameText = (TextView) getView().findViewById(R.id.gps_info_display_name);
			locationIcon = (ImageView) getView().findViewById(R.id.gps_info_display_icon);
			progressView = getView().findViewById(R.id.gps_info_display_progress);
		}
		else
		{
			noGpsPanel.setVisibility(View.VISIBLE);
			gpsPanel.setVisibility(View.GONE);

			searchInput = (EditText) getView().findViewById(R.id.gps_input_get_location_no_device_gps);
			noResultsText = (TextView) getView().findViewById(R.id.gps_input_no_results_text_no_device_gps);
			locationNameText = (TextView) getView().findViewById(R.id.gps_info_display_name_no_device_gps);
			locationIcon = (ImageView) getView().findViewById(R.id.gps_info_display_icon_no_device_gps);
			progressView = getView().findViewById(R.id.gps_info_no_device_gps_display_progress);
		}

		locationNameText.setText("");
		progressView.setVisibility(View.INVISIBLE);
		noResultsText.setVisibility(View.INVISIBLE);

		searchInput.setOnEditorActionListener(editorActionListener);
		locateMeButton.setOnClickListener(locateMeClickListener);
		confirmButton.setOnClickListener(confirmClickListener);

		locationErrorDialog = new LocationErrorDialog();
		movieMngr = serviceLocator.getLoyaltyManager();
		locateTimer = new LocateTimer(TIMEOUT_MS, TICK_INTERVAL_MS);
		mapView.setWebViewClient(new MapWebViewClient());
		// Runs last, after mapView and the label are bound, to show the stored location before any
		// lookup.
		showCurrentLocation();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		serviceLocator.getImageLoader().applySort(appStorageMngr.getSavedLocation());
	}

	/**
	 * show current location
	 */
	private void showCurrentLocation()
	{
		// Shows the stored location. A location with zero coordinates still loads a map centred at
		// 0,0.
		BrabelioLocation location = appStorageMngr.getSavedLocation();
		showMap(location.getLatitude(), location.getLongitude());
		updateLocationLabel(location);
		Log2.debug(TAG, "Device support for GPS: " + DeviceHelper2.hasGpsProvider(getActivity()));
	}

	/**
	 * Encodes the map URL and rebuilds it with the signed path and query.
	 */
	private String signUrl(String nonSignedUrl)
	{
		URL gmeUrl = null;
		try
		{
			// Only the encoded URL's path and query go to the signer. The result is rebuilt from
			// the scheme and host alone, so any port or fragment is not carried over.
			gmeUrl = new URL(UrlBuilder.encodeUrl(nonSignedUrl));
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
		}

		MapsUrlSigner signer = new MapsUrlSigner();
		String signedPart = signer.signUrl(gmeUrl.getPath(), gmeUrl.getQuery());
		return gmeUrl.getProtocol() + "://" + gmeUrl.getHost() + signedPart;
	}

	private class MapWebViewClient extends WebViewClient
	{
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// A failed load hides the map instead of showing the WebView's error page; the next
			// showMap makes it visible again.
			mapView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Resolve typed location
	 */
	final void resolveTypedLocation()
	{
		// Does nothing while a lookup is running or the box is empty, so repeated editor actions
		// cannot start parallel requests.
		if (!isLocating && searchInput.getText().length() > 0)
		{
			Editable text = searchInput.getText();
			if (text != null)
			{
				startLocating();
				// Set before the request because resolveListener reads it when the result comes
				// back.
				resolveMode = ResolveMode.ResolveLocationName;
				noResultsText.setVisibility(View.INVISIBLE);
				if (locateTimer != null)
					locateTimer.start();
				String loc = text.toString();
				// When the dialog is hidden the request is skipped, but the progress view and
				// timer have already started, so the timer's finish is what clears them.
				if (isVisible())
					movieMngr.requestLocationByName(getActivity(), loc, resolveListener);
			}
		}
	}

	/**
	 * Resolves coordinates to a readable location name.
	 */
	final void resolveLatLon(double latitude, double longitude)
	{
		if (isVisible())
		{
			Log2.debug(TAG, "resolveLatLonToFriendlyLocation, isVisible()");
			Log2.debug(TAG, "beginResolveLatLonToLocationName");
			// A new listener for each request; its result updates only the label, not the map.
			movieMngr.requestLocationByCoords(getActivity(), latitude, longitude, new LatLonResolveListener());
		}
		else
		{
			Log2.debug(TAG, "in resolveLatLonToFriendlyLocation, isVisible == FALSE");
		}
	}


	
	/**
	 * Show Map
	 * 
	 * @param latitude
	 * @param longitude
	 */
	final void showMap(double latitude, double longitude)
	{
		// For latitude 48.5 and longitude 2.25 this gives center=48.5,2.25, size=595x323 and a
		// marker at 48.5,2.25. %s formats each double with its toString, so values are not
		// rounded.
		String url = String.format(STATIC_MAP_URL_FORMAT, latitude, longitude, 595, 323, MAP_HELP_URL, latitude, longitude);

		// Makes the map visible again after an earlier load error hid it.
		mapView.loadUrl(signUrl(url));
		mapView.setVisibility(View.VISIBLE);
	}

	/**
	 * updateLocationLabel
	 * @param nearestLocation
	 */
	final void updateLocationLabel(BrabelioLocation nearestLocation)
	{
		String country = nearestLocation.getCountry();
		String state = nearestLocation.getState();
		String city = nearestLocation.getCity();
		String address = nearestLocation.getAddress();
		double lat = nearestLocation.getLatitude();
		double lon = nearestLocation.getLongitude();

		// Shows the first non-empty value of address, country, state and city, in that order, so
		// an empty address with both country and city set shows the country. With no text fields,
		// a location whose latitude and longitude are both non-zero gets a generic label. A zero
		// in either one falls through to the no-GPS or no-location message.
		if (!GeneralUtils.isEmpty(address))
			locationNameText.setText(address);
		else if (!GeneralUtils.isEmpty(country))
			locationNameText.setText(country);
		else if (!GeneralUtils.isEmpty(state))
			locationNameText.setText(state);
		else if (!GeneralUtils.isEmpty(city))
			locationNameText.setText(city);
		else if (lat != 0.0d && lon != 0.0d)
			locationNameText.setText("Current location");
		else if (!DeviceHelper2.hasGpsProvider(getActivity()))
			locationNameText.setText("Please set your location to see movies playing near you.");
		else
			locationNameText.setText("No location set");
	}

	/**
	 * check location settings
	 */
	private void checkLocationSettings()
	{
		// Needs an attached activity and a LocationManager; without them the earlier provider
		// flags stay in place.
		if (getActivity() != null)
		{
			LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			if (lm != null)
			{
				networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				return;
			}
		}
		Log2.debug(TAG, "CheckUserLocationSettings failed due to NULL activity or Location Manager");
	}

	/**
	 * Kind of location settings handling
	 */
	final void handleLocationSettings()
	{
		// The timer is cancelled first so it cannot call back here again after this failure has
		// been handled.
		if (locateTimer != null)
		{
			locateTimer.cancel();
		}
		if (isVisible())
		{
			checkLocationSettings();
			// Both providers off shows LocationDisabledDialog, and network off with GPS on shows
			// NetworkDisabledDialog. Any case with the network provider on is handled as a failed
			// lookup and shows LocationErrorDialog.
			if (!networkEnabled && !gpsEnabled)
				showNoProvidersDialog();
			else if (!networkEnabled && gpsEnabled)
				showNetworkDisabledDialog();
			else
				showLocationErrorDialog();
		}
	}

	private void showNoProvidersDialog()
	{
		// Each of the three failure dialogs calls addSort with the stored location before showing.
		serviceLocator.getImageLoader().addSort(appStorageMngr.getSavedLocation());
		LocationDisabledDialog sec = new LocationDisabledDialog(this);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		sec.show(ft, null);
	}

	private void showNetworkDisabledDialog()
	{
		serviceLocator.getImageLoader().addSort(appStorageMngr.getSavedLocation());
		NetworkDisabledDialog sec = new NetworkDisabledDialog(this);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		sec.show(ft, null);
	}

	private void showLocationErrorDialog()
	{
		serviceLocator.getImageLoader().addSort(appStorageMngr.getSavedLocation());
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (!locationErrorDialog.isAdded())
			locationErrorDialog.show(ft, null);
	}


	final void openLocationSettings()
	{
		// Opens the system location-source settings screen. Both settings dialogs call this from
		// their second button.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);
	}
	
	/**
	 * Reverses startLocating: hides the progress view, shows the label and icon, and clears
	 * isLocating. Calling it with no lookup running changes nothing further.
	 */
	final void stopLocating()
	{
		isLocating = false;
		progressView.setVisibility(View.INVISIBLE);
		locationNameText.setVisibility(View.VISIBLE);
		locationIcon.setVisibility(View.VISIBLE);
	}
	
	final void startLocating()
	{
		progressView.setVisibility(View.VISIBLE);
		locationNameText.setVisibility(View.INVISIBLE);
		locationIcon.setVisibility(View.INVISIBLE);
		isLocating = true;
	}
	
	/**
	 * DialogFragment implementation to show LocationDisabled
	 */
	public static class LocationDisabledDialog extends DialogFragment
	{
		GoogleMapLocationDialog owner;

		/**
		 * The framework uses this to re-create the dialog; the owner then comes back as the
		 * target fragment.
		 */
		public LocationDisabledDialog()
		{
		}

		public LocationDisabledDialog(GoogleMapLocationDialog owner)
		{
			this.owner = owner;
			setTargetFragment(owner, 0);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// Restored from the target fragment so the settings button still reaches the map
			// dialog after re-creation.
			owner = (GoogleMapLocationDialog) getTargetFragment();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.locating).setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.no_location_providers).setCancelable(false);
			builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});
			builder.setNegativeButton("Show Location Settings", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					owner.openLocationSettings();
				}
			});

			return builder.create();
		}
	}

	/**
	 * DialogFragment implementation to show LocationErrorDialog
	 */
	public static class LocationErrorDialog extends DialogFragment
	{

		/**
		 * Has no owner, so OK only closes it and the map dialog's state is not touched.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.locating).setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.unable_to_locate).setCancelable(false);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});

			return builder.create();
		}
	}

	/**
	 * DialogFragment implementation to show Network disabled
	 */
	public static class NetworkDisabledDialog extends DialogFragment
	{
		GoogleMapLocationDialog owner;

		/**
		 * The framework uses this to re-create the dialog; the owner then comes back as the
		 * target fragment.
		 */
		public NetworkDisabledDialog()
		{
		}

		public NetworkDisabledDialog(GoogleMapLocationDialog owner)
		{
			this.owner = owner;
			setTargetFragment(owner, 0);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// Re-read from the target fragment so openLocationSettings works after re-creation.
			owner = (GoogleMapLocationDialog) getTargetFragment();

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.locating).setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.network_disabled_message_text).setCancelable(false);
			builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});
			builder.setNegativeButton("Show Location Settings", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					owner.openLocationSettings();
				}
			});

			return builder.create();
		}
	}

	/**
	 * confirmClickListener
	 */
	private View.OnClickListener confirmClickListener = new View.OnClickListener(){

		public void onClick(View v)
		{
			// Saves only a new, different choice; the comparison uses BrabelioLocation.equals.
			if(selectedLocation!=null && !selectedLocation.equals(appStorageMngr.getSavedLocation()))
			{
				appStorageMngr.saveLocation(selectedLocation);
			}
			
            // Read after the save, so it reflects the new choice whenever one was saved.
            SessionState.setOrderSource(appStorageMngr.getSavedLocation());
			// Any failure to dismiss is ignored, so the host is still told that the dialog is
			// done.
			try {
				getDialog().dismiss();
			}
			catch (Exception x) {
			}
			listener.onLocationDialogDone();
		}

	};

	private View.OnClickListener locateMeClickListener = new View.OnClickListener(){

		public void onClick(View arg0)
		{
			// A tap during a running lookup is only logged.
			if (isLocating)
				Log2.debug(TAG, "locateMeButton onClick, isLocating == true");
			else
			{
				Log2.debug(TAG, "locateMeButton onClick, isLocating == false");
				// Clears the search box and any earlier no-results message before the
				// device-position lookup.
				searchInput.setText("");
				noResultsText.setVisibility(View.INVISIBLE);
				startLocating();
				resolveMode = ResolveMode.ResolveCurrentLocation;
				if (locateTimer != null)
				{
					locateTimer.start();
				}
				Log2.debug(TAG, "Mode = ResolveCurrentLocation");
				Log2.debug(TAG, "beginResolveCurrentLocation");
				// The same resolveListener handles both kinds of lookup, and resolveMode tells it
				// which one this is.
				movieMngr.requestLocation(getActivity(), resolveListener);
			}
		}

	};

	/**
	 * MovieListener for resolving location
	 */
	MovieListener resolveListener = new MovieListener(){

		@SuppressWarnings("unchecked")
		public void onEvent(BaseItem event)
		{
			// The timer is cancelled even when the dialog is hidden, so a late timeout cannot
			// follow a delivered result.
			if (locateTimer != null)
				locateTimer.cancel();
			if (isVisible())
			{
				LabeledList locations = (LabeledList) event;
				// A result with extras is handled as a failure: providers are checked first, then
				// the progress view is reset.
				if (!locations.hasExtras())
				{
					List<BrabelioLocation> items = locations.getEntries();
					// A null entry list counts as zero matches.
					int count = (items == null) ? 0 : items.size();

					switch (count)
					{
					// With zero matches, the no-results text is shown only for a typed name and
					// not for a device-position lookup.
					case 0:
					Log2.debug(TAG, "resolveLocationListener 0 results");
						stopLocating();
						serviceLocator.getImageLoader().addSort(appStorageMngr.getSavedLocation());
						if (resolveMode == ResolveMode.ResolveLocationName)
						{
							noResultsText.setVisibility(View.VISIBLE);
						}
						break;
					case 1:
						selectedLocation = items.get(0);
						double lat = selectedLocation.getLatitude();
						double lng = selectedLocation.getLongitude();
						showMap(lat, lng);
						// For a device-position match, the progress view stays until
						// LatLonResolveListener returns a name; a typed-name match already carries
						// its own label.
						if (resolveMode == ResolveMode.ResolveCurrentLocation)
						{
							Log2.debug(TAG, "Resolve Location Listener, Mode = ResolveCurrentLocation");
							resolveLatLon(lat, lng);
						}
						else
						{
							updateLocationLabel(selectedLocation);
							stopLocating();
						}
						break;
					default:
						// Two or more matches leave the progress state on until
						// LocationChoiceDialog ends it.
						showLocationChoices(items);
						break;
					}
				}
				else
				{
					handleLocationSettings();
					stopLocating();
				}
			}
		}

	};

	/**
	 * MovieListener for resolving coordinates to a location name
	 */
	class LatLonResolveListener implements MovieListener
	{

		/**
		 * Unlike resolveListener, this does not check isVisible(). On zero matches it keeps the
		 * label and the selectedLocation from the earlier coordinate match.
		 */
		@SuppressWarnings("unchecked")
		public void onEvent(BaseItem event)
		{
			stopLocating();
			LabeledList locations = (LabeledList) event;
			if (locations.hasExtras())
			{
				Log2.debug(TAG, "previously unhandled exception in resolveLatLnToFriendlyLocation ");
				handleLocationSettings();
			}
			else
			{
				List<BrabelioLocation> items = locations.getEntries();
				int numResults = (items == null) ? 0 : items.size();
				if (numResults == 0)
					Log2.debug(TAG, "Could not resolve lat/lon coords to a friendly location");
				else
				{
					Log2.debug(TAG, "numResults != 0");
					// The first name match replaces the coordinate match as selectedLocation, so
					// confirming saves this result.
					selectedLocation = items.get(0);
					updateLocationLabel(selectedLocation);
				}
			}
			stopLocating();
		}

	};

	/**
	 * locationSearchListener, fires on edit completed event
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener(){

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			// Runs for any editor action, including key events. Returning false leaves the event
			// unconsumed.
			resolveTypedLocation();
			return false;
		}

	};

}
