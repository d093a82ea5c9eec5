/*
 * Shows one theater's details (map, address, phone, distance, features, amenities) above a
 * carousel of its movies and showtimes. newInstance stores the selected theater in the arguments,
 * and onAttach takes services and listener interfaces from the host activity, which
 * onActivityCreated needs before it wires the views, fills the details and requests performances.
 * PerformancesCallback receives each result and calls populateDetails and showPerformances, and
 * DateChangeListener2 requests again when the date changes. The package-private fields are shared
 * state that these helper listener classes read and write directly.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brabelio.common.views.HorizontalListView;
import com.brabelio.views.DateChangerView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TheaterPosterFragment extends Fragment implements OrderSelectionListener {

    /**
     * The coordinates fill two slots, the map center and the marker, with the pixel size from the
     * map view's layout params between them.
     */
    private final static String STATIC_MAP_URL = "http://maps.google.com/maps/api/staticmap?center=%s,%s&zoom=13&size=%sx%s&sensor=false&maptype=roadmap&format=png&markers=size:small|color:orange|%s,%s&client=YOUR_MAPS_CLIENT_ID";
    private final static String MAPS_URL = "http://maps.google.com/maps?center=%s,%s&q=%s";
    /**
     * Passed to the adapter's isSelectable check in onResume.
     */
    private final static int ITEM_LIMIT = 10;
    protected final static String TAG = "TheaterPosterFragment";

    private static final String CAROUSEL_ITEM_EXTRA = "extra.theater.carousel.item";
	
	private FrameLayout resultsContainer;
	ServiceLocator component;
	private ToggleButton favoriteToggle;
	private ConfirmStateListener loadingController;
	AppStorageManager favorites;
	private OrderSelectionListener parentListener;
    private TheaterClickListener itemListener;
	private HorizontalListView carousel;
	private TheaterPosterAdapter carouselAdapter;
    private TextView emptyMessage;

	Theater theater;
	WebView mapView;
	ShowtimeListAdapter adapter;
	DateChangerView dateChanger;
	Date startDate, endDate;
	/**
	 * Filled by PerformancesCallback; when non-empty, the date changer shows these showtimes'
	 * dates instead of the startDate to endDate range.
	 */
	List showtimes = CollectionUtils.newArrayList();
	NavigationListener movieSelectedListener;
	private TheaterSelection theaterItem;
	private int mapWidth;
	private int mapHeight;
	private LinearLayout emptyContainer;
	private View mapPlaceholder;
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d");
	
	/**
	 * This listener is used by the map view so that if a user clicks on it
	 * we launch Google Maps telling them where the theater is located
	 */
	View.OnTouchListener mapTouchListener = new MapTouchListener(this);
	
	/**
	 * The selection is stored as a serializable argument so the fragment can read it back in
	 * onActivityCreated, including after the system recreates it.
	 */
	public static TheaterPosterFragment newInstance(TheaterSelection theater) {		
		TheaterPosterFragment frag = new TheaterPosterFragment();
		
		Bundle args = new Bundle();
		args.putSerializable(CAROUSEL_ITEM_EXTRA, theater);
		frag.setArguments(args);
		
		return frag;
	}
	
	/**
	 * Handles the initialization of this fragment once the system has loaded everything else
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        this.theaterItem = (TheaterSelection) getArguments().get(CAROUSEL_ITEM_EXTRA);

        theater = this.theaterItem.getTheater();
        // The preferred flag comes from stored favorites, so it needs favorites from onAttach to
        // be set already.
        theater.setPreferred(favorites.getFavoriteTheater(theater.getId(), getActivity()) != null);

        //start out with the loading dialog
        this.loadingController.onConfirmState(true, false);

        emptyContainer = (LinearLayout) getView().findViewById(R.id.theater_poster_empty_container);
        emptyMessage = (TextView) getView().findViewById(R.id.theater_poster_empty_text);

		
		//grab this view so that we can hide or show it once the performance data has been loaded
		resultsContainer = (FrameLayout)getView().findViewById(R.id.theater_poster_media_container);
		
		//configure the favorite toggle
		this.favoriteToggle = (ToggleButton)getView().findViewById(R.id.theater_poster_action_favorite);
		this.favoriteToggle.setTextOn("");
		this.favoriteToggle.setTextOff("");
		this.favoriteToggle.setOnClickListener(new FavoriteClickListener(this));
		
		//grab the date changer view
		dateChanger = (DateChangerView) getView().findViewById(R.id.theater_poster_action_date_changer);		

		Logger.debug(TAG, "Setting Detailed List View");
		// Create an out-of-the-box list adapter and wire to list view
		if (adapter == null) {
			// createAdapter keeps the carousel adapter across view recreation; an existing one
			// only has its items refreshed.
			createAdapter(getActivity());
		} else {
			adapter.refreshItems();	
		}
	
		carousel = (HorizontalListView) getView().findViewById(R.id.theater_poster_listview);
		carousel.setListAdapter(this.adapter);
		
				// Create the map view and wire to layout
		mapView = (WebView)getView().findViewById(R.id.theater_poster_map_container);
		
		
		//the map image size comes from the layout params of the map view
		ViewGroup.LayoutParams vglp = mapView.getLayoutParams();
		// These are the layout's declared sizes, copied before any request so populateDetails can
		// build the static map URL with them.
		mapWidth = vglp.width;
		mapHeight = vglp.height;
		
		// The web client hides the map if the image fails to load.
		mapView.setWebViewClient(new TheaterPosterWebViewClient(this));

		// Wire screen
		populateDetails();
		// Details are drawn first from the passed theater, then the request fills in showtimes and
		// may replace the theater.
		loadPerformances();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// make sure the activity implements callback and load manual directly
		try {			
			// Every cast here fails with ClassCastException if the activity lacks the interface,
			// which is rethrown with a message listing what is required.
			this.component = ((ServiceLocatorProvider)activity).getServiceLocator();
			this.favorites = this.component.getLoyaltyManager(activity);
			this.itemListener = (TheaterClickListener)activity;
			this.parentListener = (OrderSelectionListener)activity;
			this.loadingController = (ConfirmStateListener)activity;
			this.movieSelectedListener = (NavigationListener)activity;			
		} catch(ClassCastException cce) {
			throw new ClassCastException(activity.toString() + " must implement ActionBarEditor, OnTheaterCarouselItemLoadedListener, LoadingDialogController and OnMovieSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.theater_poster_fragment, null);
	}	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		Logger.debug(TAG, "onDestroyView");
		clearViews(getView());
		System.gc();
	}

	@Override
	public void onOrderSelected(Movie2 order) {
		// forward the call
		parentListener.onOrderSelected(order);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Tells the activity which theater is shown each time the fragment resumes.
		itemListener.onTheaterClicked(this.theaterItem);

		// Load this page data if it is currently selected
		if (adapter != null && adapter.isSelectable(ITEM_LIMIT)) {
			loadPerformances();
		}
	}

	//turns a leading "###-" into "(###) " so phone numbers display like (###) ###-####
	private String formatPhoneNumber(String phoneNumber) {
		// Null or empty input is returned unchanged.
		String formatted = phoneNumber;
        if (!GeneralUtils.isEmpty(phoneNumber)) {
            Pattern phonePtn = Pattern.compile("^(\\d{3})-");
            Matcher phoneMch = phonePtn.matcher(phoneNumber);
            StringBuffer sb = new StringBuffer();
            // Only a leading three digits plus dash are replaced; for example 555-123-4567 becomes
            // (555) 123-4567, and input without that prefix is copied as is by appendTail.
            if (phoneMch.find()) {
                phoneMch.appendReplacement(sb, "(" + phoneMch.group(1) + ") ");
            }
            phoneMch.appendTail(sb);
            formatted = sb.toString();
        }
        
        return formatted;
	}

	/**
	 * Requests the performances of this theater for the current business date.
	 */
	final void loadPerformances() {		
		PerformanceManager trackingMgr = component.getTrackingManager();
        movieSelectedListener.onStepOne();
		// responseListener is a PerformancesCallback, which ends the step started by onStepOne.
		trackingMgr.fetchPerformancesByTheater(theater, BusinessDates.getBusinessDate(), this.responseListener);
	}

	public void showPerformances(PerformanceList performances) {
        // Called before reading movie keys and per-movie performances so the lookups below have
        // their index.
        performances.ensureIndex();
		List movies = performances.getMovieKeys();
		Map data = new HashMap();
		
		// A null key list is handled like an empty one, which leads to the empty message.
		if (movies == null) { movies = Collections.emptyList(); }
		
		// With no adapter, movies are not shown and the empty message appears even when there are
		// results.
		if (movies.size() > 0 && adapter != null) {
		    this.resultsContainer.setVisibility(View.VISIBLE);
		    this.emptyContainer.setVisibility(View.GONE);
		    
			for (Object movie : movies) {
				List movieShowtimes = performances.getPerformancesByMovie((Movie2)movie);
				if (movieShowtimes == null) { movieShowtimes = Collections.emptyList(); }
		    	
		    	// Showtimes are keyed by movie id; a movie with none maps to an empty list, not
		    	// null.
		    	data.put(((Movie2)movie).getMovieId(), movieShowtimes);
			}
		    ((TheaterPosterAdapter)this.adapter).setData(this.theater, movies, data);
		} else {
            this.resultsContainer.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);

            Resources res = getResources();
            // The wording depends on whether the date changer offers more than one date, and the
            // result's start date fills the template as abbreviated month and day.
            String emptyMessageTemplate = res.getString(dateChanger.getDates().size() > 1 ? R.string.theater_details_no_results_multi : R.string.theater_details_no_results_single);
            this.emptyMessage.setText(String.format(emptyMessageTemplate, DATE_FORMAT.format(performances.getStartDate())));
		}
	}
	
	/**
	 * Redraws every theater detail from the theater field and the fields set by the callback, and
	 * does nothing when the fragment has no view, such as when a result arrives after the view is
	 * gone.
	 */
	final void populateDetails() {
            if (getView() != null) {
                    mapPlaceholder = getView().findViewById(R.id.theater_poster_map_place_holder);
                    mapPlaceholder.setVisibility(View.INVISIBLE);
                    
                    // Configure the map        
                    Address2 addy = this.theater.getAddress();
                    // The URL is signed before loading; the placeholder above stays invisible
                    // while the web view shows the image.
                    String encodeUrl = signMapUrl(String.format(STATIC_MAP_URL, addy.getLatitude(), addy.getLongitude(), mapWidth, mapHeight, addy.getLatitude(), addy.getLongitude()));
                    Logger.debug(TAG, "Map url: " + encodeUrl);
                    
                    mapView.loadUrl(encodeUrl);
                    mapView.setOnTouchListener(mapTouchListener);								
                    
                    // Add the date changer
                    dateChanger.setDateSelectedListener(new DateChangeListener2(this));
                    
                    // Specific showtime dates take priority; with none, the startDate and endDate
                    // range is used.
                    if (!GeneralUtils.isEmpty(showtimes)) {
                            dateChanger.setDates(showtimes);
                    } else {
                            dateChanger.setDateRange(this.startDate, this.endDate);
                    }
            
                    // Set the theater name
                    ((TextView)getView().findViewById(R.id.theater_poster_theater_name)).setText(this.theater.getName());
            
                    // Set the theater address
                    TextView addressView = (TextView)getView().findViewById(R.id.theater_poster_address);
                    StringBuilder sb = new StringBuilder(addy.getAddress1());
                    if (addy != null) {
                            sb.append(' ').append(addy.getCity())
                                    .append(' ').append(addy.getState())
                                    .append(' ').append(addy.getPostalCode());
                    }
                    addressView.setText(sb.toString());
            
                    // Set the theater phone number, if available, in the format (###) ###-####
                    String phone = formatPhoneNumber(this.theater.getPhone());
                    // formatPhoneNumber returns null only for null input, so a missing phone
                    // leaves the text view unchanged.
                    if (phone != null) { ((TextView)getView().findViewById(R.id.theater_poster_phone)).setText(phone); }
            
                    // Set the distance value
                    TextView distance = (TextView)getView().findViewById(R.id.theater_poster_distance);            
                    BrabelioLocation profile = LocationFinder.getLocation(this.favorites);
                    BrabelioLocation target = new BrabelioLocation();
                    target.setLatitude(addy.getLatitude());
                    target.setLongitude(addy.getLongitude());
                    // Rounds to one decimal by adding 0.05 and truncating tenths: 3.46 becomes
                    // 3.51, then 35.1, then 35, then 3.5.
                    float miles = (int)((LocationFinder.distanceInMiles(profile, target) + 0.05f) * 10) / 10f;
                    distance.setText(String.valueOf(miles) + " miles away");
            
                    // The toggle is checked from stored favorites, matching the lookup
                    // FavoriteClickListener uses.
                    this.favoriteToggle.setChecked(this.favorites.getFavoriteTheater(this.theater.getId(), getActivity()) != null);
            
                    //check to see what features and amenities are associated with the theater and display them
                    boolean featured = theater.isFeatured();
                    boolean imax = theater.hasImax();
                    boolean dolbyAtmos = theater.hasDolbyAtmos();
                    
                    //only show the one overall features section if there is atleast 1 feature
                    View feature = getView().findViewById(R.id.theater_poster_features);
                    // The whole features section is shown only when at least one of the three
                    // flags is set; each badge then shows or hides on its own flag.
                    if (featured || imax || dolbyAtmos) {                    
                            feature.setVisibility(View.VISIBLE);
            
                            //grab the views for the feature badges and show and hide the ones that are valid
                            View lblFeature = getView().findViewById(R.id.theater_poster_featured);
                            View lblImax = getView().findViewById(R.id.theater_poster_imax);
                            View lblAtmos = getView().findViewById(R.id.theater_poster_dolby_atmos);            
                            
                            lblFeature.setVisibility(featured ? View.VISIBLE : View.GONE);
                            lblImax.setVisibility(imax ? View.VISIBLE : View.GONE);
                            lblAtmos.setVisibility(dolbyAtmos ? View.VISIBLE : View.GONE);
                    } else {
                            feature.setVisibility(View.GONE);
                    }
                    
                    // Get the list of amenities the theater has if there are any        
                    View amenitiesView = getView().findViewById(R.id.theater_poster_amenities);
                    List amenities = this.theater.getAmenities();
                    if (amenities != null && amenities.size() != 0) {
                            amenitiesView.setVisibility(View.VISIBLE);
                            
                            TextView lstAmenities = (TextView)getView().findViewById(R.id.theater_poster_amenities_list);
                            StringBuilder amnities = new StringBuilder();
                            // The separator starts empty and becomes a comma after the first kept
                            // item, so codes 3, 17 and 5 give the names for 3 and 5 joined by a
                            // comma.
                            String delim = "";
            
                            for (Object obj : amenities) {
                                    // ignore amenities with certain codes.
                                    int code = ((ResponseStatus)obj).getCode();
                                    // Amenities with codes 17 and 12 are skipped; every other code
                                    // is turned into a display name through the settings manager.
                                    if ((code != 17) && (code != 12)) {
                                            amnities.append(delim).append(ShowtimeFormatter.resolveDisplayName(this.component.getSettingsManager(), String.valueOf(code)));
                                            delim = ", ";
                                    }
                            }   
                            lstAmenities.setText(amnities.toString());
                    } else {
                            amenitiesView.setVisibility(View.GONE);
                    }
                    
                    // Set the visibility flag of the top section depending on whether the theater is featured or not
                    int vis = featured ? View.VISIBLE : View.INVISIBLE;
                    getView().findViewById(2131099955).setVisibility(vis);
                    getView().findViewById(2131099956).setVisibility(vis);
                    getView().findViewById(2131099957).setVisibility(vis);
            
            }
                
	}
	
	private void createAdapter(Activity activity) {
		if (this.carouselAdapter == null) {
			// The fragment is passed twice, once for each listener role the adapter takes.
			carouselAdapter = new TheaterPosterAdapter(activity, this.component, this, this);
		}
		adapter = carouselAdapter;
	}
	
	 /**
	  * Encodes the map URL, signs its path and query, and returns the protocol and host followed
	  * directly by the signer's output.
	  */
	 private String signMapUrl(String mapUrl) {
		URL url = null;
		try {
			url = new URL(UrlBuilder.encodeUrl(mapUrl));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		String signature = new MapsUrlSigner().signUrl(url.getPath(), url.getQuery());
		return url.getProtocol() + "://" + url.getHost() + signature;
	}
	 
	/**
	 * Receives the performance list loaded for this theater.
	 */
	MovieListener responseListener = new PerformancesCallback(this);
	
	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and emptying
	 * each group after its children are cleared.
	 */
	private void clearViews(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clearViews(((ViewGroup) view).getChildAt(i));
			}
			// AdapterView does not support removeAllViews and throws if it is called, so such
			// views keep their children.
			if (!(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
		}
	}


}
