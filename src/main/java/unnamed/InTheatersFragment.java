/*
 * Shows a sortable, filterable list of movies playing near the user's stored location. The host
 * activity supplies services and callbacks in onAttach, and onActivityCreated wires the sort
 * spinner, filter view and adapter before triggering the first load. Reloads go through
 * reloadTheaters, which the sort, location and session-event listeners also call. Results reach a
 * list callback that reads the shared sortOrder, location, filterView and adapter fields. The
 * session-event listener is registered only between onStart and onStop.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabelio.views.BrabelioFilterView;

public class InTheatersFragment extends Fragment implements PosterSelectListener  {
    /**
     * Argument key for the TheaterSelection that onResume hands back to the host.
     */
    private static final String EXTRA_CAROUSEL_ITEM = "extra.theater.carousel.item";

    private OrderSelectionListener movieSelectionHandler;
    private ConfirmStateListener loadingDialogController;

    ServiceLocator managerFactory;
    private MovieManager2 theaterLoader;
    AppStorageManager session;
    PosterListAdapter theaterAdapter;
    BrabelioFilterView filterView;
    TextView emptyView;
    Resources resources;
    /**
     * Current sort order and spinner index, written by the sort listener; they start at popularity
     * and index 0.
     */
    SortOrder sortOrder;
    int selectedSortPosition;
    /**
     * Location filter last reported by the filter view; the list callback uses it when filtering
     * fetched movies.
     */
    ItemFilter location;
    private TheaterClickListener carouselListener;
    ListView listView;
    private TheaterSelection carouselItem;

    private final String TAG = "InTheatersAllNearbyFrag";
    private BusListener refreshListener;
    private ParseResultCallback locationListener;
    private AdapterView.OnItemSelectedListener sortListener;

    /**
     * Listeners are built once per instance, so the same refresh listener object is registered in
     * onStart and unregistered in onStop.
     */
    public InTheatersFragment() {
        sortOrder = SortOrder.Popularity;
        selectedSortPosition = 0;
        refreshListener = new TheaterRefreshListener(this);
        locationListener = new LocationChangeListener(this);
        sortListener = new SortSelectionListener(this);
    }

    /**
     * Default instance whose argument is a PlayingNearbyCell selection with null as its second
     * value.
     */
    public static InTheatersFragment newInstance() {
        InTheatersFragment fragment = new InTheatersFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CAROUSEL_ITEM, new TheaterSelection(TheaterListType.PlayingNearbyCell, null));
        fragment.setArguments(args);

        return fragment;
    }


    public static InTheatersFragment newInstanceWithItem(TheaterSelection theaterItem) {
        InTheatersFragment fragment = new InTheatersFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CAROUSEL_ITEM, theaterItem);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement every interface cast below; any failed cast is rethrown as a
        // ClassCastException that names the activity.
        try {
            managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
            session = managerFactory.getLoyaltyManager(activity);
            carouselListener = (TheaterClickListener) activity;
            movieSelectionHandler = (OrderSelectionListener) activity;
            loadingDialogController = (ConfirmStateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTheaterCarouselItemLoadedListener" +
                    " and OnMovieSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_theaters, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle inState) {
        super.onActivityCreated(inState);

        // Requires arguments set by one of the two factory methods.
        carouselItem = (TheaterSelection) getArguments().getSerializable(EXTRA_CAROUSEL_ITEM);

        loadingDialogController.onConfirmState(true, false);

        listView = (ListView) getView().findViewById(R.id.fragment_theater_list_list);
        emptyView = (TextView) getView().findViewById(R.id.fragment_in_theaters_movie_empty);

        resources = getResources();

        Spinner spinner = (Spinner) getView().findViewById(R.id.fragment_theater_list_sort);
        ArrayAdapter<CharSequence> sortSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.spinner_in_theaters_sort, android.R.layout.simple_spinner_item);
        sortSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(sortSpinnerAdapter);
        // Restores the remembered index when the view is recreated; index 0 is already the
        // spinner's default, so it is skipped.
        if (selectedSortPosition != 0){
           spinner.setSelection(selectedSortPosition);
        }
        spinner.setOnItemSelectedListener(sortListener);


        filterView = (BrabelioFilterView) getView().findViewById(R.id.fragment_theater_list_filter);
        filterView.setFilterListener(locationListener);
        filterView.setDismissListener(new FilterDismissListener2(this));


        // theaterLoader must be set before reloadTheaters, which does nothing while it is null.
        theaterLoader = managerFactory.getPurchaseManager();
        theaterAdapter = new PosterListAdapter(getActivity(), this);

        reloadTheaters();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the carousel item to the host on every resume.
        carouselListener.onTheaterClicked(carouselItem);

        managerFactory.getImageLoader().applySortWithLabel(
                LocationFinder.getLocation(session),
                (filterView != null)? filterView.toString() : null);
    }

    @Override public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so session events reload the list only while the
        // fragment is started.
        EventBus.register(SessionEvent.class, this.refreshListener);
    }

    @Override public void onStop(){
        super.onStop();
        EventBus.unregister(SessionEvent.class, this.refreshListener);
    }

    /**
     * Fetches movies near the session location only when a loader exists and location is enabled;
     * otherwise the list stays as it is. A new TheaterListCallback gets the results, filters them
     * by location, sorts them by sortOrder and fills the adapter.
     */
    final void reloadTheaters() {
        if (theaterLoader != null) {
            if(LocationFinder.isEnabled(session)) {
                theaterLoader.fetchMoviesNearLocation(LocationFinder.getLocation(session), false, new TheaterListCallback(this));
            }
        }
    }

    /**
     * Forwards a poster tap to the host as an order selection.
     */
    @Override
    public void onPosterClicked(Movie2 theater) {
        movieSelectionHandler.onOrderSelected(theater);
    }
}
