/*
 * The main tablet screen: an action bar with five tabs swaps fragments in one container, while a
 * theater carousel and an account panel, both taken from the layout, are hidden or shown beside
 * it. Callbacks from fragments, dialogs, the event bus and location lookup all become
 * FragmentTransactions on the same FragmentManager. Tab switches and goHome clear the back stack;
 * most other navigation pushes onto it. onConfirmState changes the navigation mode and sets
 * suppressTabSelection so the next onTabSelected call is skipped. Services come from the
 * application's ServiceLocator, fetched in onCreate.
 */
package com.brabelio.activities;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.R;
import com.brabelio.fragments.MyAccountFragment;
import com.brabelio.fragments.TheaterCarouselFragment;
import com.webtrends.mobile.android.WebtrendsActivity;

import java.util.ArrayList;
import java.util.EnumSet;

import unnamed.AccountLoginCallback;
import unnamed.ActivityCallbacks;
import unnamed.ActivityClickListener;
import unnamed.AboutFragment;
import unnamed.BaseActivityLocationCallback;
import unnamed.Booking;
import unnamed.CachedAgentManager;
import unnamed.CarouselItemFragment;
import unnamed.CloseListener;
import unnamed.ComingSoonFragment;
import unnamed.ServiceLocator;
import unnamed.ConfirmStateListener;
import unnamed.CustomerManager;
import unnamed.CustomerManager2;
import unnamed.DeviceHelper2;
import unnamed.EventBus;
import unnamed.BooleanResult;
import unnamed.GoogleMapLocationDialog;
import unnamed.InTheatersFragment;
import unnamed.LoadingDialogFragment;
import unnamed.LocationDialogListener;
import unnamed.LocationFinder;
import unnamed.LocationResultHandler;
import unnamed.Logger;
import unnamed.Movie2;
import unnamed.MovieChangeListener;
import unnamed.MovieInfoFragment;
import unnamed.MovieListener;
import unnamed.MovieSelectionListener;
import unnamed.MyMoviesFragment;
import unnamed.NavigationListener;
import unnamed.OrderSelectionListener;
import unnamed.PerformancesScrollerFragment;
import unnamed.PhotoPlayerFragment;
import unnamed.PhotosListener;
import unnamed.PulseFragment;
import unnamed.PurchaseActionListener;
import unnamed.PurchaseFragmentSwitcher;
import unnamed.PurchasesFragment;
import unnamed.AppStorageManager;
import unnamed.BusListener;
import unnamed.ReviewTab;
import unnamed.ReviewTabsFragment;
import unnamed.SavedCreditCardFragment;
import unnamed.SearchDialogEventsListener;
import unnamed.SearchFragment;
import unnamed.ServiceLocatorProvider;
import unnamed.SessionState;
import unnamed.SharingService;
import unnamed.ShowDialogMenuListener;
import unnamed.SignInFragment;
import unnamed.SorryDialogs;
import unnamed.GeneralUtils;
import unnamed.TheaterClickListener;
import unnamed.TheaterListType;
import unnamed.TheaterPosterFragment;
import unnamed.TheaterSelection;
import unnamed.TheaterSelectionListener;
import unnamed.BrabelioLocation;
import unnamed.WebPurchaseFragment;
import unnamed.WindowController;

public class BaseActivity extends WebtrendsActivity implements 
	LocationDialogListener, SearchDialogEventsListener, MovieChangeListener, ActivityCallbacks, TabListener, 
	OnCancelListener, OnClickListener, MovieSelectionListener, TheaterSelectionListener, TheaterClickListener, 
	PurchaseActionListener, CloseListener, ConfirmStateListener, NavigationListener, ServiceLocatorProvider, 
	OrderSelectionListener, PhotosListener {

	private static final String TAG = "BaseActivity";

	private static final String TAG_IN_THEATERS = "InTheatersFragment";
	private static final String TAG_COMING_SOON = "ComingSoonFragment";
	private static final String TAG_PULSE = "ThePulseFragment";
	private static final String TAG_MOVIE_INFO = "MovieInfoFragment";
	private static final String TAG_THEATER_INFO = "TheaterInfoFragment";
	private static final String TAG_WEB_PURCHASE = "WebPurchaseFragment";
	private static final String TAG_SEARCH_RESULTS = "SearchResultsFragment";
	private static final String TAG_NO_FAVORITES = "NoFavoritesFragment";
	private static final String TAG_REVIEWS_DIALOG = "ReviewsDialogFragment";
	private static final String TAG_PERFORMANCES_SCROLLER = "PerformancesScrollerFragment";
	private static final String TAG_PHOTO_PLAYER = "PhotoPlayerFragment";
	private static final String TAG_LOCATION_DIALOG = "LocationDialogFragment";
	private static final String TAG_MY_MOVIES = "MyMoviesFragment";

	/**
	 * Static, so it is shared by every instance of this activity and outlives a recreated
	 * activity; only setCurrentTag and getCurrentTag touch it.
	 */
	private static String currentTag;

	private static final int CONTAINER_ID = R.id.base_container;

	/**
	 * These match the tab positions created in onCreate: 0 In Theaters, 1 Coming Soon, 2 My
	 * Movies, 3 Pulse, 4 Account.
	 */
	private static final int TAB_IN_THEATERS = 0;
	private static final int TAB_COMING_SOON = 1;
	private static final int TAB_INDEX_2 = 2;
	private static final int TAB_PULSE = 3;
	private static final int TAB_ACCOUNT = 4;

	/**
	 * Records the last tab handled among IN THEATERS, COMING SOON, THE PULSE and ACCOUNT;
	 * selecting MY MOVIES leaves it at its previous value.
	 */
	private int currentTab = TAB_IN_THEATERS;

	private FragmentManager fragmentManager;
	private LoadingDialogFragment loadingDialog;
	private ActionBar actionBar;
	private Tab tabInTheaters;
	private Tab tabComingSoon;
	private Tab tabPulse;
	private Tab tabAccount;
	private Tab tabMyMovies;

	private Button locationButton;
	private MenuItem favoritesMenuItem;
	private LocationFinder locationFinder;

	private WindowController windowController;

	private InTheatersFragment inTheatersFragment;
	private TheaterCarouselFragment theaterCarousel;
	private TheaterPosterFragment theaterInfoFragment;
	private CarouselItemFragment noFavoritesFragment;
	private WebPurchaseFragment webPurchaseFragment;
	private FragmentTransaction fragmentTransaction;
	private MyAccountFragment accountFragment;
	private SearchFragment searchFragment;

	/**
	 * Each helper is given this activity; the public static accessors near the end of the class
	 * expose private fields to such helpers.
	 */
	private BusListener busListener = new PurchaseFragmentSwitcher(this);
	private OnClickListener clickListener = new ActivityClickListener(this);
	private OnMenuItemClickListener menuItemClickListener = new ShowDialogMenuListener(this);
	private MovieListener locationListener = new BaseActivityLocationCallback(this);

	/**
	 * Set by onConfirmState and consumed by the next onTabSelected call, which resets it and
	 * returns without switching fragments.
	 */
	private boolean suppressTabSelection;
	/**
	 * True only while ACCOUNT was the last tab handled. showPurchases, showSavedCard, showSignIn,
	 * showAbout and the sign-in callbacks act only when it is true.
	 */
	private boolean accountTabActive;
	/**
	 * Holds the loading flag exposed through isLoading and setLoading; nothing else here reads it.
	 */
	private boolean active;

	private AppStorageManager storageManager;
	private CustomerManager customerManager;
	private CustomerManager2 customerLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Logger.log(TAG, "Trying Omniture Test2");
		Logger.log(
				TAG,
				"ALDEN: Saved state = "
						+ ((savedInstanceState == null) ? "NULL" : savedInstanceState.toString()));

		super.onCreate(savedInstanceState);

		// The content view must be set before the carousel and account fragments are looked up by
		// id below.
		this.setContentView(R.layout.base_layout);

		this.windowController = new WindowController(this);
		this.loadingDialog = LoadingDialogFragment.newInstance();

		fragmentManager = getFragmentManager();

		theaterCarousel = (TheaterCarouselFragment) fragmentManager
				.findFragmentById(R.id.theater_carousel);
		accountFragment = (MyAccountFragment) fragmentManager
				.findFragmentById(R.id.account_fragment);
		noFavoritesFragment = new CarouselItemFragment(new TheaterSelection(
				TheaterListType.NoFavoritesCell, null));

		actionBar = getActionBar();

		actionBar.setTitle("");
		actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowHomeEnabled(true);

		tabInTheaters = actionBar.newTab().setText("IN THEATERS").setTabListener(this);
		tabComingSoon = actionBar.newTab().setText("COMING SOON").setTabListener(this);
		tabPulse = actionBar.newTab().setText("THE PULSE").setTabListener(this);
		tabAccount = actionBar.newTab().setText(getResources().getString(R.string.tab_account))
				.setTabListener(this);
		tabMyMovies = actionBar.newTab().setText(getResources().getString(R.string.tab_my_movies))
				.setTabListener(this);

		// The first tab added becomes selected and fires onTabSelected, which already uses
		// theaterCarousel, accountFragment and fragmentManager, so these must be assigned above.
		// Adding tabs in this order fixes their positions 0 to 4.
		actionBar.addTab(tabInTheaters);
		actionBar.addTab(tabComingSoon);
		actionBar.addTab(tabMyMovies);
		actionBar.addTab(tabPulse);
		actionBar.addTab(tabAccount);

		// storageManager and customerManager must exist before onClose and checkAppVersion run
		// below.
		ServiceLocator appsc = getServiceLocator();

		storageManager = appsc.getLoyaltyManager(this);
		customerManager = appsc.getDataStore();
		customerLoader = appsc.getCacheManager();

		// At startup this reopens the saved Brabelio account when it is active.
		onClose();
		checkAppVersion();
	}

	public boolean isLoading() {
		return active;
	}

	public void setLoading(boolean v) {
		active = v;
	}

	public void setCurrentTag(String tag) {
		currentTag = tag;
	}

	String getCurrentTag() {
		return currentTag;
	}

	@Override
	public void onResume() {
		super.onResume();
		windowController.apply(getWindow()); 
		// Location is fetched only when the finder is not already active for the stored data; the
		// answer arrives later through locationListener.
		if (!getLocationFinder().isActive(storageManager)) {
			// This is the only place the field is assigned, and resolveLocation uses it directly,
			// so it must run before any coordinates arrive.
			this.locationFinder = getLocationFinder();

			// Without a GPS provider the user is asked for a place, and the return skips the
			// automatic request.
			if (!DeviceHelper2.hasGpsProvider(getBaseContext())) {
				showLocationDialog();
				return;
			}

			this.locationFinder.requestLocation(this, locationListener);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		 refreshLocation();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with the unregister in onStop, so busListener receives BooleanResult events only
		// while the activity is started.
		EventBus.register(BooleanResult.class, busListener);
		
	}

	@Override
	protected void onStop() {
		super.onStop();

		EventBus.unregister(BooleanResult.class, busListener);
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {

		// A selection caused by onConfirmState is swallowed once, leaving the current fragments
		// untouched.
		if (suppressTabSelection) {
			suppressTabSelection = false;
			return;
		}

		// Clear the back stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		accountTabActive = false;
		// The ACCOUNT branch does not replace the container, so the performances scroller has to
		// be removed explicitly here.
		removePerformancesFragment(ft);

		// Tabs are told apart by their text, so these strings must match the labels set in
		// onCreate. The ACCOUNT and MY MOVIES branches match only when the resource strings equal
		// those words.
		String title = tab.getText().toString();

		if (title.equals("IN THEATERS")) {
			theaterCarousel.selectPlayingNearby();
			ft.hide(accountFragment);
			ft.show(theaterCarousel);
			inTheatersFragment = InTheatersFragment
					.newInstanceWithItem(new TheaterSelection(TheaterListType.PlayingNearbyCell,
							null));
			ft.replace(CONTAINER_ID, inTheatersFragment, TAG_IN_THEATERS);
			currentTab = TAB_IN_THEATERS;
		} else if (title.equals("COMING SOON")) {
			ft.hide(theaterCarousel);
			ft.hide(accountFragment);
			ComingSoonFragment fragment = new ComingSoonFragment();
			ft.replace(CONTAINER_ID, fragment, TAG_COMING_SOON);
			currentTab = TAB_COMING_SOON;
		} else if (title.equals("THE PULSE")) {
			ft.hide(theaterCarousel);
			ft.hide(accountFragment);
			PulseFragment fragment = new PulseFragment();
			ft.replace(CONTAINER_ID, fragment, TAG_PULSE);
			currentTab = TAB_PULSE;
		} else if (title.equals("ACCOUNT")) {
			// This branch leaves the container's contents in place and only swaps the carousel for
			// the account panel.
			accountTabActive = true;
			ft.hide(theaterCarousel);

			ft.show(accountFragment);
			currentTab = TAB_ACCOUNT;
		} else if (title.equals("MY MOVIES")) {
			ft.hide(theaterCarousel);
			ft.hide(accountFragment);

			MyMoviesFragment fragment = new MyMoviesFragment();
			ft.replace(CONTAINER_ID, fragment, TAG_MY_MOVIES);
		}
	}

	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		// Only position 0, In Theaters, reacts to a reselect, by returning to the home state.
		switch (tab.getPosition()) {
		case 0:
			goHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onEmailAction() {
		// Pops one back stack entry; the pop runs asynchronously.
		fragmentManager.popBackStack();
	}

	@Override
	public void onShareAction() {
		// Switches to tabs without the up arrow before selecting Account. The flag that
		// onConfirmState sets makes the next onTabSelected call return early.
		onConfirmState(true, false);
		actionBar.selectTab(tabAccount);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		getMenuInflater().inflate(R.menu.actionbar_menu, menu);

		MenuItem locationMenuItem = menu.findItem(R.id.menu_item_location);

		View locationView = locationMenuItem.getActionView();
		// locationButton exists only once the menu is inflated; updateLocationLabel does nothing
		// while it is still null.
		locationButton = (Button) locationView.findViewById(R.id.location_button);
		locationButton.setOnClickListener(clickListener);

		favoritesMenuItem = menu.findItem(R.id.favorites);
		favoritesMenuItem.setOnMenuItemClickListener(menuItemClickListener);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The label is refreshed each time the menu is prepared.
		refreshLocation();

		return true;
	}

	public void refreshLocation() {

		// The label is updated only when the finder is active for the stored data.
		if (getLocationFinder().isActive(storageManager)) {
			BrabelioLocation userLoc = getLocationFinder().getCurrentLocation(storageManager);
			updateLocationLabel(userLoc);
		}
	}

	public void updateLocationLabel(BrabelioLocation currentLocation) {

		// The location getters run before the null check on the button, so currentLocation must be
		// non-null even when the button is not there yet.
		String country = currentLocation.getCountry();
		String state = currentLocation.getState();
		String addr = currentLocation.getAddress();
		String city = currentLocation.getCity();

		boolean hasState = !GeneralUtils.isEmpty(state);
		boolean hasCity = !GeneralUtils.isEmpty(city);

		double lat = currentLocation.getLatitude();
		double lon = currentLocation.getLongitude();

		if (locationButton == null) {
			return;
		}

		// Picks the first available of state plus city, state, city, address, country, then
		// coordinates. For example, state "S" and city "C" show "S C", while a location with only
		// a country shows that country.
		if (hasState && hasCity) {
			locationButton.setText(String.format("%s %s", state, city));
		} else if (hasState) {
			locationButton.setText(state);
		} else if (hasCity) {
			locationButton.setText(city);
		} else if (!GeneralUtils.isEmpty(addr)) {
			locationButton.setText(addr);
		} else if (!GeneralUtils.isEmpty(country)) {
			locationButton.setText(country);
		} else if (lat == 0 || lon == 0) {
			locationButton.setText("Please set your location to find nearby theaters");
		} else {
			locationButton.setText("Current location");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;

		switch (item.getItemId()) {
		case android.R.id.home:

			// With the up arrow shown, Home acts as back; without it, Home goes to the first tab.
			if ((getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
				if (webPurchaseFragment != null && !webPurchaseFragment.isReady()
						&& webPurchaseFragment.isVisible()) {
					// A visible web purchase that is not ready decides the outcome through
					// awaitSignIn, and the break keeps handled at that result instead of forcing
					// true.
					handled = webPurchaseFragment.awaitSignIn(fragmentManager);
					break;
				} else {
					fragmentManager.popBackStackImmediate();
				}
			} else {
				goHome();
			}
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	public void goHome() {

		// Resets the action bar to tabs without the up arrow before anything else.
		onConfirmState(true, false);

		// Depends on inTheatersFragment, which the first onTabSelected call during onCreate
		// assigns.
		if (fragmentManager.getBackStackEntryCount() == 0 && inTheatersFragment.isVisible()) {
			Logger.log(TAG, "goHome did nothing");
			return;
		}

		ActionBar actionBar = getActionBar();

		if (actionBar == null) {
			return;
		}

		if (actionBar.getSelectedNavigationIndex() == 0) {
			Logger.log(TAG, "bar.getSelectedNavigationIndex() == 0");
			// Already on first tab
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			theaterCarousel.selectPlayingNearby();

			FragmentTransaction fr = fragmentManager.beginTransaction();
			removePerformancesFragment(fr);
			fr.show(theaterCarousel);

			try {
				// noFavoritesFragment may never have been added, so any exception from removing it
				// is ignored.
				fr.remove(noFavoritesFragment);
			} catch (Exception e) {
				// Ignored.
			}
			inTheatersFragment = InTheatersFragment
					.newInstanceWithItem(new TheaterSelection(TheaterListType.PlayingNearbyCell,
							null));
			fr.replace(CONTAINER_ID, inTheatersFragment, TAG_IN_THEATERS);
			fr.commit();

		} else {
			Logger.log(TAG, "bar.getSelectedNavigationIndex() != 0");
			// Selecting tab 0 hands the rebuild to onTabSelected.
			actionBar.setSelectedNavigationItem(0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 66 is handled. On RESULT_OK the label shows
		// SessionState.getOrderSource().
		switch (requestCode) {
		case 66:
			if (resultCode == Activity.RESULT_OK) {
				updateLocationLabel(SessionState.getOrderSource());
			}
			break;
		}
	}

	private void resolveLocation(double latitude, double longitude) {

		// Uses the locationFinder assigned in onResume; the answer goes to a LocationResultHandler
		// holding this activity.
		locationFinder.requestLocationByCoords(this, latitude, longitude,
				new LocationResultHandler(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.change_location_button:
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			GoogleMapLocationDialog locationDialog = new GoogleMapLocationDialog();
			// DialogFragment.show with a transaction commits it; the back stack entry lets Back
			// dismiss the dialog by popping.
			transaction.addToBackStack(null);
			locationDialog.show(transaction, null);
			break;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the intent so later getIntent calls see it; nothing else reacts.
		setIntent(intent);
	}

	// SearchView Actions

	@Override
	public void onSearchSubmitted(String query) {

		// A visible search fragment is reused for the new query. Otherwise a new one replaces the
		// container on the back stack, which onSearchCancelled pops.
		if (searchFragment != null && searchFragment.isVisible()) {
			searchFragment.newSearch(query);
		} else {
			this.searchFragment = SearchFragment.newInstance(query);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			removePerformancesFragment(ft);
			if (theaterCarousel.isVisible()) {
				ft.hide(theaterCarousel);
			}
			if (accountFragment.isVisible()) {
				ft.hide(accountFragment);
			}
			ft.replace(CONTAINER_ID, searchFragment, TAG_SEARCH_RESULTS);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A visible purchase or photo player fragment may consume the back key.
		boolean skipLetThrough;
		// Both checks run. A visible photo player is popped and consumes the key even when the
		// purchase fragment declined it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			skipLetThrough = false;

			WebPurchaseFragment fragment = (WebPurchaseFragment) fragmentManager
					.findFragmentByTag(TAG_WEB_PURCHASE);

			if (fragment != null && fragment.isVisible()) {
				skipLetThrough = fragment.handleBackKey(keyCode, event);
			}

			PhotoPlayerFragment playerFragment = (PhotoPlayerFragment) fragmentManager
					.findFragmentByTag(TAG_PHOTO_PLAYER);
			if (playerFragment != null && playerFragment.isVisible()) {
				fragmentManager.popBackStackImmediate();
				skipLetThrough = true;
			}
		} else {
			skipLetThrough = false;
		}

		if (!skipLetThrough) {
			return super.onKeyDown(keyCode, event);
		} else {
			// Returning true stops the default Back handling, which would otherwise pop or finish
			// the activity.
			return true;
		}
	}

	@Override
	public void onTheaterClicked(TheaterSelection item) {
		Logger.log(TAG, "onTheaterCarouselItemLoaded with item: " + item.getType().toString());
		// Only moves the carousel's selection; no fragment in the container changes.
		theaterCarousel.setSelectedTheater(item);
	}

	@Override
	public void onTheaterSelected(TheaterSelection item) {
		Logger.log(TAG, "onTheaterCarouselItemClick with item: " + item.getType().toString());
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		removePerformancesFragment(transaction);
		if (!theaterCarousel.isVisible()) {
			transaction.show(theaterCarousel);
		}
		if (accountFragment.isVisible()) {
			transaction.hide(accountFragment);
		}
		// Three outcomes: the nearby list, the single shared no-favorites fragment, or a new
		// poster fragment for the chosen theater. Each is pushed on the back stack.
		TheaterListType listType = item.getType();
		if (listType == TheaterListType.PlayingNearbyCell) {
			inTheatersFragment = InTheatersFragment
					.newInstanceWithItem(new TheaterSelection(TheaterListType.PlayingNearbyCell,
							null));
			transaction.replace(CONTAINER_ID, inTheatersFragment, TAG_IN_THEATERS);
			transaction.addToBackStack(null);
		} else if (listType == TheaterListType.NoFavoritesCell) {
			// The same no-favorites instance is reused each time. It is removed and committed in
			// its own transaction first, because adding a fragment that is already added throws.
			// The replace then runs in a fresh transaction.
			try {
				transaction.remove(noFavoritesFragment);
				transaction.commit();
				transaction = fragmentManager.beginTransaction();
			} catch (Exception e) {
				// Ignored.
			}
			transaction.replace(CONTAINER_ID, noFavoritesFragment, TAG_NO_FAVORITES);
			transaction.addToBackStack(null);
		} else {
			theaterInfoFragment = TheaterPosterFragment.newInstance(item);
			transaction.replace(CONTAINER_ID, theaterInfoFragment, TAG_THEATER_INFO);
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	@Override
	public void onSearchCancelled() {
		if (fragmentManager != null) {
			// Pops the entry that onSearchSubmitted pushed.
			fragmentManager.popBackStack();
		}
	}

	@Override
	public void onLocationDialogDone() {
		refreshLocation();

		// When theater info or search results are showing, goHome rebuilds the In Theaters list.
		if ((theaterInfoFragment != null && theaterInfoFragment.isVisible())
				|| searchFragment != null && searchFragment.isVisible()) {
			goHome();
		}
	}

	@Override
	public void onOrderSelected(Movie2 movie) {
		MovieInfoFragment movieInfoFragment = MovieInfoFragment.newInstance(movie);
		PerformancesScrollerFragment perfScrollerFragment = PerformancesScrollerFragment
				.newInstance(movie);
		FragmentTransaction fragTran = fragmentManager.beginTransaction();
		if (theaterCarousel.isVisible()) {
			fragTran.hide(theaterCarousel);
		}
		if (accountFragment.isVisible()) {
			fragTran.hide(accountFragment);
		}
		fragTran.replace(CONTAINER_ID, movieInfoFragment, TAG_MOVIE_INFO);
		// Movie info replaces the container and the scroller is added on top of it in one back
		// stack entry, so one Back press removes both. The scroller is found later by its tag.
		fragTran.add(CONTAINER_ID, perfScrollerFragment, TAG_PERFORMANCES_SCROLLER);
		fragTran.addToBackStack(null);
		fragTran.commit();
	}

	@Override
	public void onPhotoSelected(Movie2 movie, ArrayList photos, int startIndex) {
		PhotoPlayerFragment fragment = PhotoPlayerFragment.newInstance(movie, photos, startIndex);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The scroller is removed, and the photo player is later closed by Back through onKeyDown.
		removePerformancesFragment(ft);
		ft.replace(CONTAINER_ID, fragment, TAG_PHOTO_PLAYER);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onPhotosClosed() {
	}

	@Override
	public void onReviewsRequested(ReviewTab show, EnumSet allowedTabs) {

		// In airplane mode an apology dialog is shown instead of reviews.
		if (!DeviceHelper2.isAirplaneModeOn(getBaseContext())) {
			showReviewsDialog(show, allowedTabs);
		} else {
			SorryDialogs.showSorryDialog(this);
		}
	}

	public void showReviewsDialog(ReviewTab show, EnumSet allowedTabs) {

		ReviewTabsFragment fragment;

		DialogFragment frag = (DialogFragment) fragmentManager
				.findFragmentByTag(TAG_REVIEWS_DIALOG);
		// The tag lookup keeps a second reviews dialog from stacking while one is visible.
		if (frag == null || !frag.isVisible()) {
			fragment = ReviewTabsFragment.newInstance(show, allowedTabs);
			fragment.show(getFragmentManager(), TAG_REVIEWS_DIALOG);
		}
	}

	public void showLocationDialog() {

		DialogFragment fragment;

		GoogleMapLocationDialog fragDataLocation = (GoogleMapLocationDialog) fragmentManager
				.findFragmentByTag(TAG_LOCATION_DIALOG);
		// The same tag check keeps the location dialog to a single visible copy.
		if (fragDataLocation == null || !fragDataLocation.isVisible()) {
			fragment = new GoogleMapLocationDialog();
			fragment.show(getFragmentManager(), TAG_LOCATION_DIALOG);
		}
	}

	public void launchSignInDialog() {

		Logger.log(TAG, "launchSignInDialog");

		Intent intent = new Intent(this, DialogActivity.class);
		intent.putExtra(DialogActivity.EXTRA_FRAGMENT_TAG, DialogActivity.SIGN_IN_FRAGMENT_TAG);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an already running DialogActivity in
		// the task instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog pops its back stack entry at once.
		fragmentManager.popBackStackImmediate();
	}

	@Override
	public void onConfirmState(boolean navModeTabs, boolean asUp) {

		// Both branches set the flag, so the next onTabSelected is skipped whichever mode is
		// chosen.
		if (navModeTabs) {
			this.suppressTabSelection = true;
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		} else {
			this.suppressTabSelection = true;
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}

		actionBar.setDisplayHomeAsUpEnabled(asUp);
	}

	public void flickTweets(View view) {
		// Opens a fixed web address through ACTION_VIEW, which needs an app on the device that can
		// handle it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://moviechatter.example"));
		startActivity(intent);
	}

	public void goToMetacritic(View view) {
		// Spaces become hyphens and the result is lowercased; for example, "The Big Movie" becomes
		// "the-big-movie".
		String title = SessionState.getPaymentProvider().getTitle();
		String urlTitle = title.replaceAll(" ", "-");

		Logger.log(TAG, title);

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
				"http://metacritic.com/movie/%s", urlTitle.toLowerCase())));
		startActivity(intent);
	}

	@Override
	public void showPurchases() {

		if (accountTabActive) {
			PurchasesFragment p = new PurchasesFragment();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			// The account subpages replace the container without a back stack entry, so Back does
			// not return to the previous subpage.
			ft.replace(CONTAINER_ID, p);
			ft.commit();
		}
	}

	@Override
	public void showSavedCard() {

		if (accountTabActive) {
			SavedCreditCardFragment f = new SavedCreditCardFragment();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(CONTAINER_ID, f);
			ft.commit();
		}
	}

	@Override
	public void showSignIn() {

		if (accountTabActive) {
			SignInFragment f = new SignInFragment();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(CONTAINER_ID, f);
			ft.commit();
		}
	}

	@Override
	public void showAbout() {

		if (accountTabActive) {
			AboutFragment f = new AboutFragment();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(CONTAINER_ID, f);
			ft.commit();
		}
	}

	@Override
	public void onSignedIn() {

		if (accountTabActive) {
			accountFragment.setLoginText(true);
		}
		// Runs after every sign-in, whether or not the Account tab is active.
		syncMovieHeader();
	}

	@Override
	public void onSignedOut() {

		if (accountTabActive) {
			accountFragment.setLoginText(false);
		}
	}

	@Override
	public void onMovieLoaded(Movie2 movie) {
		MovieInfoFragment f = (MovieInfoFragment) fragmentManager.findFragmentByTag(TAG_MOVIE_INFO);
		if (f != null) {
			f.setMovie(movie);
		}
	}

	@Override
	public void onMovieChanged(Movie2 item) {
		Logger.trace("ENTER");
		PerformancesScrollerFragment scroller = (PerformancesScrollerFragment) fragmentManager
				.findFragmentByTag(TAG_PERFORMANCES_SCROLLER);
		// Expects the scroller that onOrderSelected added to still be in the fragment manager.
		scroller.loadPerformances(item, null);
	}

	/**
	 * Only queues a removal in the caller's transaction; the caller must commit it.
	 */
	private void removePerformancesFragment(FragmentTransaction ft) {
		PerformancesScrollerFragment frag = (PerformancesScrollerFragment) fragmentManager
				.findFragmentByTag(TAG_PERFORMANCES_SCROLLER);
		if (frag != null) {
			try {
				ft.remove(frag);
			} catch (Exception e) {
				// Ignored.
			}
		}
	}

	@Override
	public void onStepOne() {
		FragmentTransaction ft;
		try {
			// Remove the dialog before showing it again.
			ft = fragmentManager.beginTransaction();
			// loadingDialog is one instance reused across steps. It is removed first because
			// showing a fragment that is already added throws.
			ft.remove(loadingDialog).commit();
		} catch (Exception ignore) {
			// Ignored.
		}

		loadingDialog.show(fragmentManager, null);
	}

	@Override
	public void onStepTwo() {
		try {
			// dismiss may throw when the dialog is not showing; that is ignored.
			loadingDialog.dismiss();
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onStepThree() {
		try {
			loadingDialog.dismiss();
		} catch (Exception ignore) {
		}
	}

	@Override
	public ServiceLocator getServiceLocator() {
		return ((BrabelioTabletApplication) getApplication()).getServiceLocator();
	}

	public LocationFinder getLocationFinder() {
		// The finder comes from getLoyaltyManager() of the locator, while storageManager comes
		// from its getLoyaltyManager(this) overload.
		return getServiceLocator().getLoyaltyManager();
	}

	public CachedAgentManager getAgentManager() {
		return getServiceLocator().getSessionManager();
	}

	@Override
	public void onClose() {

		// Loads the stored accounts through customerManager and storageManager. openWithOptions is
		// called only when the Brabelio entry is active, with the result going to
		// AccountLoginCallback.
		Booking brabelioAccount = customerManager.loadAccount(this, storageManager).getAccount(
				SharingService.Brabelio);

		if (brabelioAccount.isActive()) {

			brabelioAccount.openWithOptions(this, storageManager, customerManager, customerLoader,
					new AccountLoginCallback(this));
		} else {
			Logger.log(TAG, "account not logged in");
		}
	}

	private void syncMovieHeader() {

		final BrabelioTabletApplication app = (BrabelioTabletApplication) getApplication();
		final MovieInfoFragment movieInfoFragment = (MovieInfoFragment) fragmentManager
				.findFragmentByTag(TAG_MOVIE_INFO);

		// Runs only when a movie is waiting, movie info is showing, and its header controller
		// exists.
		if (app.getSelectedMovie() != null && movieInfoFragment != null
				&& movieInfoFragment.getHeaderController() != null) {
			movieInfoFragment.getHeaderController().setMovie(app.getSelectedMovie());
			movieInfoFragment.getHeaderController().setClickLocked(false);
			// The handoff is cleared before loading, so a later sign-in does not apply the same
			// movie again.
			app.setSelectedMovie(null);
			movieInfoFragment.getHeaderController().checkLoginAndLoadMyMovies();
		}
	}

	/**
	 * A location found by the automatic request: the label shows it once it is stored.
	 */
	public void onLocationUpdated(BrabelioLocation location) {
		updateLocationLabel(location);
	}

	/**
	 * The automatic location request failed, so the user is asked for a place instead.
	 */
	public void onLocationError() {
		showLocationDialog();
	}

	/**
	 * These static helpers give outside listener classes access to private fields and methods.
	 */
	public static FragmentManager fragmentManagerOf(BaseActivity activity) {
		return activity.fragmentManager;
	}

	public static Fragment primaryFragmentOf(BaseActivity activity) {
		return activity.theaterCarousel;
	}

	public static Fragment secondaryFragmentOf(BaseActivity activity) {
		return activity.accountFragment;
	}

	public static WebPurchaseFragment webPurchaseFragmentOf(BaseActivity activity) {
		return activity.webPurchaseFragment;
	}

	public static void setFragmentTransaction(BaseActivity activity, FragmentTransaction transaction) {
		activity.fragmentTransaction = transaction;
	}

	public static AppStorageManager getLocationStore(BaseActivity activity) {
		return activity.storageManager;
	}

	public static void onCoordinatesReceived(BaseActivity activity, double latitude, double longitude) {
		activity.resolveLocation(latitude, longitude);
	}

	/**
	 * Returns the activity itself, which receives location updates and errors.
	 */
	public static BaseActivity getLocationListener(BaseActivity activity) {
		return activity;
	}

	private void checkAppVersion() {

		int currentVersion = DeviceHelper2.getVersionCode(this);
		int storedVersion = storageManager.getAppVersion();

		// A stored version of 0 means none was saved yet, so the rate-my-app flag is reset only on
		// an upgrade. For example, stored 12 with current 13 resets it, while stored 0 does not.
		// The current version is then saved either way.
		if (storedVersion != 0 && storedVersion < currentVersion) {
			storageManager.setShownRateMyApp(false);
		}

		storageManager.setAppVersion(currentVersion);
	}

	// Static accessors for the listener classes that were once nested in this class.
	public static void setWebPurchaseFragment(BaseActivity baseActivity, WebPurchaseFragment value) {
		baseActivity.webPurchaseFragment = value;
	}
}
