/*
 * Drives a horizontally scrolled theater carousel whose entries come from a TheaterGalleryAdapter,
 * created in onAttach together with the loader, the storage manager and the activity's
 * TheaterSelectionListener. On each resume the carousel is hidden. If LocationFinder reports
 * location as enabled, the loader is asked for theaters with TheaterResultsHandler as its
 * callback. Taps become TheaterSelection objects handed to the activity. Two bus listeners built
 * around this fragment are registered for SessionEvent and FavoriteAction between onStart and
 * onStop. The scroll offset survives recreation through the Bundle, and static methods expose
 * private fields and helpers to code holding a fragment reference.
 */
package com.brabelio.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.views.HorizontalScroller;

import java.util.Collections;
import java.util.List;

import unnamed.BusListener;
import unnamed.DistanceComparator;
import unnamed.EventBus;
import unnamed.FavoriteAction;
import unnamed.LocationChangeListener2;
import unnamed.LocationFinder;
import unnamed.MovieListener;
import unnamed.AppStorageManager;
import unnamed.ServiceLocator;
import unnamed.ServiceLocatorProvider;
import unnamed.SessionEvent;
import unnamed.Log2;
import unnamed.TheaterGalleryAdapter;
import unnamed.TheaterListType;
import unnamed.TheaterManager;
import unnamed.TheaterResultsHandler;
import unnamed.TheaterSelection;
import unnamed.TheaterSelectionListener;
import unnamed.TheatersChangeListener;

public class TheaterCarouselFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String logTag = "TheaterCarouselFragment";

    private HorizontalScroller scroller;
    private AppStorageManager accountInfo;

    private TheaterSelectionListener itemClickListener;
    private TheaterGalleryAdapter theaterAdapter;
    private TheaterManager theaterLoader;
    private ServiceLocator component;

    /**
     * Raw lists that are touched only through the setTheaters/getTheaters and
     * setDisplayedTheaters/getDisplayedTheaters methods below; both are null until a setter runs.
     */
    private List theaters;
    private List displayedTheaters;
    /**
     * locationEventListener is a TheatersChangeListener registered for FavoriteAction, and
     * theaterEventListener is a LocationChangeListener2 registered for SessionEvent.
     */
    private BusListener locationEventListener = new TheatersChangeListener(this);
    private BusListener theaterEventListener = new LocationChangeListener2(this);
    private MovieListener theaterLoadCallback = new TheaterResultsHandler(this);

    private Button actionButton;
    private TextView messageView;
    private LinearLayout theatersLayout;
    private ImageView iconView;
    private TextView detailView;

    /**
     * selectedIndex starts at 0 and changes only in setSelectedTheater. scrollPosition is the last
     * saved or restored horizontal offset. needsRefresh is set through setNeedsRefresh and read by
     * selectPlayingNearby.
     */
    private int selectedIndex;
    private int scrollPosition;
    private boolean needsRefresh = false;

    public TheaterCarouselFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            ServiceLocatorProvider provider = (ServiceLocatorProvider) activity;
            this.component = provider.getServiceLocator();
            this.accountInfo = component.getLoyaltyManager(activity);
            // The activity must implement ServiceLocatorProvider and TheaterSelectionListener. The
            // adapter is created here so that it exists when onCreateView attaches it to the
            // scroller.
            this.itemClickListener = (TheaterSelectionListener) activity;
            this.theaterAdapter = new TheaterGalleryAdapter(activity);
            this.theaterLoader = component.getConfigManager();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTheaterCarouselItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.theater_carousel_fragment, null);
        scroller = (HorizontalScroller) view.findViewById(R.id.theaterCarousel);

        theatersLayout = (LinearLayout) view.findViewById(R.id.theatersLayout);
        // These four views are looked up inside theatersLayout, and showEmptyState fills them.
        messageView = (TextView) theatersLayout.findViewById(R.id.theaterMessageTextView);
        actionButton = (Button) theatersLayout.findViewById(R.id.theaterActionButton);
        iconView = (ImageView) theatersLayout.findViewById(R.id.theaterIconImageView);
        detailView = (TextView) theatersLayout.findViewById(R.id.theaterViewDetailsTextView);

        scroller.setAdapter(theaterAdapter);
        scroller.setOnItemClickListener(this);

        // Restores the offset written by onSaveInstanceState, falling back to 0 when the key is
        // absent.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("curScrollX", 0);
            scroller.scrollTo(scrollPosition, 0);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log2.debug(logTag, "Saving state");

        // The live offset is also kept in the field, so a later onResume without recreation
        // scrolls back to it.
        scrollPosition = scroller.getScrollX();

        savedInstanceState.putInt("curScrollX", scrollPosition);

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(SessionEvent.class, theaterEventListener);
        EventBus.register(FavoriteAction.class, locationEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel is hidden on every resume, and nothing in this method makes it visible
        // again.
        scroller.setVisibility(View.INVISIBLE);
        // When location is not enabled, no load request is made.
        if (LocationFinder.isEnabled(this.accountInfo)) {
            theaterLoader.loadTheaters(this.accountInfo, theaterLoadCallback);
        } else {
            Log2.debug(logTag, "Location is not set, skipping FRDI call.");
        }

        // Reapplies the remembered selection and scroll offset after the load request has been
        // issued.
        scroller.setSelectedIndex(selectedIndex);
        scroller.scrollTo(scrollPosition, 0);
    }

    /**
     * Fills the empty-state message and button, then shows theatersLayout and removes the carousel
     * from the layout.
     */
    public void showTheaters() {
        showEmptyState();
        showTheatersView(theatersLayout, scroller);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(SessionEvent.class, theaterEventListener);
        EventBus.unregister(FavoriteAction.class, locationEventListener);
    }

    /**
     * Returns the 1-based position of the first element of list that target does not contain
     * (compared by equals), or -1 if every element is present. For example, list [A,B,C] and
     * target [A,C] give 2, for B. An empty list gives -1. Each check scans the whole of target, so
     * the cost is list size times target size.
     */
    private int findFirstMissingIndex(List list, List target) {
        for (int i = 0; i < list.size(); i++) {
            if (Collections.frequency(target, list.get(i)) == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Mirror of findFirstMissingIndex: returns the 1-based position of the first element of target
     * that list does not contain, or -1. For example, list [A,B] and target [A,X,B] give 2.
     */
    private int findFirstAddedIndex(List list, List target) {
        for (int i = 0; i < target.size(); i++) {
            if (Collections.frequency(list, target.get(i)) == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Collections.sort reorders the list returned by getFavoriteTheaters in place with
     * DistanceComparator and returns that same object. getActivity() must not be null here.
     */
    private List loadSortedTheaters() {
        List theaters = accountInfo.getFavoriteTheaters(getActivity());
        Collections.sort(theaters, new DistanceComparator(this));
        return theaters;
    }

    /**
     * The parameters shadow the fields, so callers such as switchViews can pass any pair of
     * groups: the first becomes VISIBLE and the second GONE.
     */
    private void showTheatersView(ViewGroup theatersLayout, ViewGroup scroller) {
        Log2.debug(logTag, "showTheatersView");
        theatersLayout.setVisibility(View.VISIBLE);
        scroller.setVisibility(View.GONE);
    }

    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // position is the adapter position reported by the scroller's click, and its entry goes to
        // the activity unchanged.
        TheaterSelection theater = theaterAdapter.getEntry(position);
        itemClickListener.onTheaterSelected(theater);
    }

    public void setSelectedTheater(TheaterSelection theater) {
        Log2.debug(logTag, "setSelected called");
        int newSelected = theaterAdapter.positionOf(theater);
        // Nothing changes when the adapter has no such entry (-1), when onCreateView has not yet
        // bound the scroller, or when the entry is already selected, so repeated calls with the
        // same theater do nothing.
        if (newSelected != -1 && scroller != null && newSelected != selectedIndex) {
            Log2.debug(logTag, "setSelected is setting the selection to: " + newSelected);
            selectedIndex = newSelected;
            scroller.setSelectedIndex(selectedIndex);
        }
    }

    public void selectPlayingNearby() {
        // Selects the entry that matches a PlayingNearbyCell selection with a null second
        // argument. The reload runs only if needsRefresh was set, and this method leaves the flag
        // unchanged.
        setSelectedTheater(new TheaterSelection(TheaterListType.PlayingNearbyCell, null));
        if (needsRefresh) {
            reloadTheaters();
        }
    }

    private void showEmptyState() {
        Activity activity = getActivity();
        // Does nothing once the fragment is detached. The activity must also implement
        // View.OnClickListener, or the cast below throws ClassCastException.
        if (activity != null) {
            messageView.setText(activity.getString(R.string.theater_empty_message));
            actionButton.setText(activity.getString(R.string.theater_action));
            actionButton.setOnClickListener((View.OnClickListener) getActivity());
            messageView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
        }
    }

    private void reloadTheaters() {
        // Issues the same request as onResume but without the LocationFinder check.
        theaterLoader.loadTheaters(this.accountInfo, theaterLoadCallback);
    }

    // Static accessors for the listener classes that were once nested in this class.
    public static AppStorageManager getAccountInfo(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.accountInfo;
    }

    public static List getDisplayedTheaters(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.displayedTheaters;
    }

    public static HorizontalScroller getScroller(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.scroller;
    }

    public static TheaterGalleryAdapter getTheaterAdapter(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.theaterAdapter;
    }

    public static TheaterManager getTheaterLoader(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.theaterLoader;
    }

    public static List getTheaters(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.theaters;
    }

    public static LinearLayout getTheatersLayout(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.theatersLayout;
    }

    public static boolean isNeedsRefresh(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.needsRefresh;
    }

    public static void setDisplayedTheaters(TheaterCarouselFragment theaterCarouselFragment, List value) {
        theaterCarouselFragment.displayedTheaters = value;
    }

    public static void setNeedsRefresh(TheaterCarouselFragment theaterCarouselFragment, boolean value) {
        theaterCarouselFragment.needsRefresh = value;
    }

    /**
     * Returns the same callback object that this fragment passes to loadTheaters.
     */
    public static MovieListener getLoadCallback(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.theaterLoadCallback;
    }

    public static List getSortedTheaters(TheaterCarouselFragment theaterCarouselFragment) {
        return theaterCarouselFragment.loadSortedTheaters();
    }

    public static void setTheaters(TheaterCarouselFragment theaterCarouselFragment, List value) {
        theaterCarouselFragment.theaters = value;
    }

    /**
     * Wraps showTheatersView: shown becomes VISIBLE and hidden becomes GONE.
     */
    public static void switchViews(TheaterCarouselFragment theaterCarouselFragment, ViewGroup shown, ViewGroup hidden) {
        theaterCarouselFragment.showTheatersView(shown, hidden);
    }

    public static void triggerShowEmptyState(TheaterCarouselFragment theaterCarouselFragment) {
        theaterCarouselFragment.showEmptyState();
    }

    public static int getFirstMissingIndex(TheaterCarouselFragment theaterCarouselFragment, List list, List target) {
        return theaterCarouselFragment.findFirstMissingIndex(list, target);
    }

    public static int getFirstAddedIndex(TheaterCarouselFragment theaterCarouselFragment, List list, List target) {
        return theaterCarouselFragment.findFirstAddedIndex(list, target);
    }
}
