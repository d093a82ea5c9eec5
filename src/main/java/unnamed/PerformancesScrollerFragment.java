/*
 * Shows a movie's showtimes grouped by theater, with a date changer, format tabs for related
 * movies, two filter checkboxes, and a header for empty or error states. onAttach pulls managers
 * and callbacks from the activity, and onActivityCreated binds views and listeners.
 * loadPerformances starts a fetch whose listener, ShowtimesListener or FilteredShowtimesListener,
 * writes showtimes, movies, performancesByMovie and requestedDate back into package-visible
 * fields. The helper listener classes read and write those fields directly, so onAttach and
 * onActivityCreated must have run before their events arrive.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.common.views.HorizontalListView;
import com.brabelio.views.DateChangerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PerformancesScrollerFragment extends Fragment {

    private static final int TWO_HOURS_MILLIS = 1000 * 60 * 60 * 2;

    private static final String MOVIE_KEY = "extra.movie";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy");
    private static final String TAG = "PerformancesScrollerFragment";

    /**
     * The movie travels in the arguments as a SerializableMovie2 so it survives re-creation;
     * onActivityCreated reads it back as a Movie2.
     */
    public static PerformancesScrollerFragment newInstance(Movie2 movie) {
        PerformancesScrollerFragment scroller = new PerformancesScrollerFragment();
        Bundle params = new Bundle();
        params.putSerializable(MOVIE_KEY, new SerializableMovie2(movie));
        scroller.setArguments(params);
        return scroller;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor, so any state
     * must come from the newInstance arguments.
     */
    public PerformancesScrollerFragment() {
    }

    MovieShowtimesAdapter adapter;
    AppStorageManager theaterManager;

    MovieManager2 showtimesManager;
    MovieChangeListener itemClickListener;
    DateChangerView dateChanger;
    LinearLayout rightColumn;
    LinearLayout leftColumn;
    private TextView errorText;

    CheckBox filterCheckBox;

    CheckBox altCheckBox;

    private ImageView emptyImage;
    private Button actionButton;
    private TextView dateText;

    private TextView detailText;
    private TextView emptyText;
    /**
     * Last list delivered to ShowtimesListener; it stays null until the first result arrives, and
     * until then refreshShowtimes does nothing.
     */
    PerformanceList showtimes;

    NavigationListener scrollerCallbacks;
    protected FanAlertDialog2 loadingDialog;

    CustomerManager searchParams;

    RelativeLayout headerLayout;
    PerformanceManager showtimesLoader;

    HorizontalListView listView;

    Movie2 movie;

    private TheaterSelectionListener showtimesCallbacks;
    MovieSelectionListener movieSelectionListener;

    /**
     * Date last chosen by refreshShowtimes; while it is null, loadPerformances falls back to the
     * business date.
     */
    Date currentDate;

    /**
     * Set from the last result's end date by ShowtimesListener; refreshShowtimes restarts from it,
     * and the error messages format it.
     */
    Date requestedDate;


    /**
     * Theaters handed to the adapter. FilteredShowtimesListener replaces it with the
     * distance-sorted list, and ShowtimesListener may narrow it with BookableFilter.
     */
    List movies = CollectionUtils.newEmptyList();
    /**
     * Theater id to that theater's performances; loadPerformances replaces it with an empty map at
     * the start of each load.
     */
    Map performancesByMovie = CollectionUtils.newHashMap();

    /**
     * The listeners are created once per instance, so onStart and onStop register and unregister
     * the same staleDataListener object.
     */
    private BusListener staleDataListener = new StaleDataListener(this);
    private MovieListener filteredCallback = new FilteredShowtimesListener(this);
    private Resources resources;
    MovieListener defaultCallback = new ShowtimesListener(this);

    ServiceLocator managers;
    LocationFinder distanceCalculator;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // All casts share one try block, so an activity missing any interface fails at attach time
        // with a single message.
        try {
            ServiceLocatorProvider provider = (ServiceLocatorProvider) activity;
            managers = provider.getServiceLocator();
            // distanceCalculator and theaterManager both come from getLoyaltyManager, through the
            // no-argument and the activity overloads.
            distanceCalculator = managers.getLoyaltyManager();
            showtimesManager = managers.getPurchaseManager();
            theaterManager = managers.getLoyaltyManager(activity);
            scrollerCallbacks = (NavigationListener) activity;
            showtimesCallbacks = (TheaterSelectionListener) activity;
            movieSelectionListener = (MovieSelectionListener) activity;
            searchParams = managers.getDataStore();
            itemClickListener = (MovieChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement LoadingDialogListener, OnTheaterCarouselItemClickListener and OnMovieInfoCompleteListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so a parent does not apply layout params from the XML root.
        View view = inflater.inflate(R.layout.fragment_carousel, null);
        // Top padding is half the container's current height, e.g. a 1200 px container gives 600
        // px; a container not yet measured reports 0 and adds no padding.
        int containerHeight = container.getHeight();
        double yExpected = containerHeight / 2.0;
        view.setPadding(0, (int) yExpected, 0, 0);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on managers set in onAttach, which the framework calls before this method.
        showtimesLoader = managers.getTrackingManager();
        Bundle args = getArguments();
        movie = (Movie2) args.getSerializable(MOVIE_KEY);
        resources = getActivity().getResources();
        listView = (HorizontalListView) getView().findViewById(R.id.theaterScroller);
        dateChanger = (DateChangerView) getView().findViewById(R.id.dateHeader);
        headerLayout = (RelativeLayout) getView().findViewById(R.id.headerLayout);
        dateText = (TextView) headerLayout.findViewById(R.id.headerText);
        detailText = (TextView) headerLayout.findViewById(R.id.detailText);
        filterCheckBox = (CheckBox) getView().findViewById(R.id.distanceCheck);
        altCheckBox = (CheckBox) getView().findViewById(R.id.filterCheck);
        actionButton = (Button) getView().findViewById(R.id.featureButton);
        emptyImage = (ImageView) getView().findViewById(R.id.emptyImage);
        emptyText = (TextView) getView().findViewById(R.id.emptyText);
        errorText = (TextView) getView().findViewById(R.id.errorTextMain);
        leftColumn = (LinearLayout) getView().findViewById(R.id.leftColumn);
        rightColumn = (LinearLayout) getView().findViewById(R.id.rightColumn);

        // The distance box gets a check-change listener and, just below, a click listener; the
        // click listener is the one that reloads.
        filterCheckBox.setOnCheckedChangeListener(new FilterCheckListener(this));
        dateChanger.setDateSelectedListener(new DateChangeListener(this));

        RefreshClickListener refreshListener = new RefreshClickListener(this);
        filterCheckBox.setOnClickListener(refreshListener);
        altCheckBox.setOnClickListener(refreshListener);

        adapter = new MovieShowtimesAdapter(getActivity(), managers, showtimesCallbacks);
        listView.setListAdapter(adapter);

        actionButton.setOnClickListener(new PurchaseClickListener2(this));

        errorText.setOnClickListener(new RetryClickListener(this));

        // if already featured, don't make featuring calls; leave fan alert button hidden.
        if (theaterManager.isFanAlertEnabled(movie.getMovieId())) {
            showNoShowtimes();
        }

    }


    /**
     * Refreshes showtimes and listing.
     */
    final void refreshShowtimes() {
        // Without a saved location, per isNullOrZeroPoint, the method only logs.
        boolean hasLocation = !GeneralUtils.isNullOrZeroPoint(theaterManager.getSavedLocation());
        if (hasLocation) {
            // Only reload once a previous result exists
            if (showtimes != null) {
                // Prefers requestedDate, which ShowtimesListener set from the last result's end
                // date, and falls back to that end date read directly.
                Date startDate = (requestedDate != null) ? requestedDate : showtimes.getEndDate();
                currentDate = startDate;
                dateChanger.setDate(currentDate);
                // Refreshing always uses defaultCallback, even when favorite theaters exist,
                // unlike loadPerformances.
                showtimesLoader.fetchPerformancesByMovie(theaterManager, movie, currentDate, defaultCallback);
            }
        } else {
            Log2.print("Invalid location");
        }
    }

    /**
     * Puts the screen into the featured state: it hides the action button, shows the empty image
     * and text, hides the detail text and dismisses any loading dialog. Called from
     * onActivityCreated, showErrorMessage and PurchaseCallback.
     */
    final void showNoShowtimes() {
        hideButton();
        if (emptyImage != null) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.GONE);
        }

        if (emptyText != null) {
            emptyText.setText(R.string.fanalert_feature_text);
        }
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void hideButton() {
        if (actionButton != null) actionButton.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so session events trigger reloads only between onStart
        // and onStop.
        EventBus.register(SessionEvent.class, staleDataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.log(TAG, "refresh stale data on resume");
		// Every resume reloads; on the first resume currentDate is still null, so loadPerformances
		// uses the business date.
		loadPerformances(movie, currentDate);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(SessionEvent.class, staleDataListener);
    }

    /**
     * Starts a load for movie on date, clearing the per-theater map; the chosen callback later
     * fills the fields that the adapter reads.
     */
    public void loadPerformances(Movie2 movie, Date date) {
        if (scrollerCallbacks != null) {
            // onStepOne tells the activity a load began; ShowtimesListener later sends onStepTwo.
            scrollerCallbacks.onStepOne();
        }
        if (date == null) date = BusinessDates.getBusinessDate();
        GeneralUtils.requireNotNull("movie", movie);
		// A fresh map for each load keeps theaters from an earlier date or movie out of the new
		// result.
		performancesByMovie = CollectionUtils.newHashMap();
        List theatersSelected = theaterManager.getFavoriteTheaters(getActivity());

        // With no favorite theaters, the general fetch goes straight to ShowtimesListener.
        // Otherwise the favorites fetch goes to FilteredShowtimesListener, which starts the
        // general fetch itself.
        if (theatersSelected.size() == 0) {
            showtimesLoader.fetchPerformancesByMovie(theaterManager, movie, date, this.defaultCallback);
        } else {
            showtimesLoader.fetchPerformancesByMovieAndTheaters(theaterManager, movie, date,
                    theatersSelected, this.filteredCallback);
        }

    }

    /**
     * Builds one format tab for movie: a fixed-size TextView showing the movie's format, tagged
     * with the movie for DateTabClickListener. The tab for the fragment's current movie starts
     * highlighted.
     */
    final void addDateTab(Movie2 movie, int index, View.OnClickListener onClick) {
        TextView tab = new TextView(getActivity());
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");

        // applyDimension converts dp to pixels; e.g. at density 2.0, 102 dp becomes 204 px and 35
        // dp becomes 70 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 102, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.setMargins(margin, margin, margin, margin);
        tab.setText(movie.getFormat());
        tab.setBackgroundColor(getResources().getColor(R.color.white));
        tab.setPadding(padding, padding, padding, padding);
        tab.setTextSize(15);

        tab.setTypeface(custom_font);

        // This gray border replaces the white background set above; only the current movie's tab
        // gets white back below.
        tab.setBackgroundResource(R.drawable.custom_border_gray);
        tab.setClickable(true);
        tab.setLayoutParams(lp);
        tab.setOnClickListener(onClick);
        tab.setTag(movie);

        if (this.movie.equals(movie)) {

            tab.setBackgroundResource(R.color.white);
            tab.setTextColor(getResources().getColor(R.color.black));
        }

        // Even indexes go to the right column, odd ones to the left
        if (index % 2 == 0) {
            rightColumn.addView(tab);
        } else {
            leftColumn.addView(tab);

        }

    }

    /**
     * Showing reveals altCheckBox, and filterCheckBox too but only when the date changer is on
     * today; hiding hides only altCheckBox and leaves filterCheckBox as it is.
     */
    void setFilterVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.INVISIBLE;
        altCheckBox.setVisibility(state);
        if (state == View.VISIBLE && dateChanger.isToday()) {
            filterCheckBox.setVisibility(state);
        }
    }

    void swapVisibility(ViewGroup shown, ViewGroup hidden) {
        shown.setVisibility(View.VISIBLE);
        // GONE removes the hidden group from layout, so the shown group takes its space.
        hidden.setVisibility(View.GONE);
    }

    /**
     * An error-free list counts as having showtimes even if it holds no performances.
     */
    boolean hasShowtimes(PerformanceList list) {
        return list != null && !list.hasError();
    }

    /**
     * Fills the header from the error code of showtimes and does nothing when there is no error;
     * showtimes must be non-null. filtered is true only when results became empty after filtering,
     * which allows the near-theaters message.
     */
    final void showErrorMessage(boolean filtered) {
        if (showtimes.hasError()) {
            if (showtimes.getError().isCode("GENERAL_NETWORK_ERROR")) {
                String error = getResources().getString(R.string.error_network);
                errorText.setText(error);
            } else if (showtimes.getError().isCode("ERROR_HAS_SHOWTIMES_FUTURE_RELEASE")) {
                // Both dates come from requestedDate, the last result's end date.
                String pastDate = DateUtil.format(requestedDate, "EEEE, MMM d, yyyy");
                String popupDate = DateUtil.format(requestedDate, "MMM d");

                String message = String.format(getResources().getString(R.string.error_no_showtimes_today), pastDate);
                String buttonPopup = String.format(getResources().getString(R.string.button_showtimes_today), popupDate);

                dateText.setText(message);
                actionButton.setText(buttonPopup);
                actionButton.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
            } else if (showtimes.getError().isCode("ERROR_NO_SHOWTIMES_FUTURE_RELEASE")) {
                String releaseDate = DateUtil.format(movie.getReleaseDate(), "MMM d, yyyy");
                String messageHeader = String.format(getResources().getString(R.string.error_no_showtimes_future_title), releaseDate);
                String messageBody = getResources().getString(R.string.error_fanalert);

                dateText.setText(messageHeader);
                dateText.setVisibility(View.VISIBLE);
                detailText.setText(messageBody);
                detailText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(getResources().getString(R.string.button_fanalert));

            } else if (showtimes.getError().isCode("ERROR_HAS_SHOWTIMES_PAST_RELEASE")) {
                String pastDate = DateUtil.format(requestedDate, "MMM d, yyyy");
                String popupDate = DateUtil.format(requestedDate, "MMM d");

                String message = String.format(getResources().getString(R.string.error_no_showtimes_past_title), pastDate);

                String buttonPopup = String.format(getResources().getString(R.string.button_showtimes_today), popupDate);

                dateText.setText(message);
                dateText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(buttonPopup);

            } else if (showtimes.getError().isCode("ERROR_NO_SHOWTIMES_PAST_RELEASE")) {
                // The header formats the configured list limit and the address from the result's
                // details.
                String messageHeader = String.format(getResources().getString(R.string.error_fanalert_2), AppConfig.getDefaultListLimit(), showtimes.getDetails().formatAddress());
                String messageBody = getResources().getString(R.string.error_fanalert);

                dateText.setText(messageHeader);
                dateText.setVisibility(View.VISIBLE);
                detailText.setText(messageBody);
                detailText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(getResources().getString(R.string.button_fanalert));
            } else if (filterCheckBox.isShown() && filterCheckBox.isChecked() && filtered) {
                dateText.setText(R.string.error_near_theaters);
                dateText.setVisibility(View.VISIBLE);
            } else {
                // show the saved location
                dateText.setText(String.format(resources.getString(R.string.error_no_theaters_at_location), theaterManager.getSavedLocation().formatAddress()));
                dateText.setVisibility(View.VISIBLE);
                // hide button
                actionButton.setVisibility(View.INVISIBLE);
            }
            // Whatever message was chosen, an enabled fan alert for this movie then switches the
            // screen to the featured state.
            if (theaterManager.isFanAlertEnabled(movie.getMovieId())) {
                showNoShowtimes();
            }
        }
    }

}
