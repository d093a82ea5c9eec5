package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

/**
 * Manage a search operation. Display the movies and theaters that match the
 * search criteria.
 */
public class SearchFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener {

	/** The view where search results are displayed */
	private View tabContainer;

	/** Total search results found */
	private TextView resultsTitle;

	/**
	 * A line of text displayed when search is finished. With error or not
	 * found message
	 */
	private TextView messageText;

	/** Please wait... message */
	View progressIndicator;

	/** Search results view */
	private View resultsPanel;

	/** Results grid to display movies or theaters */
	private GridView resultsGrid;

	/** Search tab group */
	private RadioGroup tabGroup;

	/** Movies tab */
	private RadioButton movieTab;

	/** Theaters tab */
	private RadioButton theaterTab;

	/** Access to the application services */
	private ServiceLocator appComponents;

	/** User account service */
	AppStorageManager favoritesManager;

	/** Movie results adapter */
	MovieSearchAdapter movieAdapter;

	/** Theater results adapter */
	TheaterSearchAdapter theaterAdapter;

	/** Movies that matched search criteria */
	List movies;

	/** Theaters that matched search criteria */
	List theaters;

	/**
	 * Reference on the listener of TheaterCarouselItemClicked event object
	 */
	TheaterSelectionListener theaterListener;

	/** Movie order selection event listener */
	OrderSelectionListener movieListener;

	/** Search text passed in the fragment arguments */
	private String searchText;

	/**
	 * This listener gets notified when the user selects a Theater or a Ticket
	 * (a movie).
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchResultClickListener(
			this);

	private static final String TAG = "SearchActivity";

	/**
	 * Rendered through Html.fromHtml, so the bold and line-break tags display as formatting.
	 */
	private static final String NO_RESULTS_FORMAT = "Sorry, we couldn't find any movies or theaters results for <b>\"%s\"</b>. <br><br>Please check your spelling or try a different search.";

	/**
	 * Chosen when the count is above 1; a count of 1 uses the singular form, e.g. 3 gives "Showing
	 * 3 results".
	 */
	private static final String MULTIPLE_RESULTS_FORMAT = "Showing %d results for <b>\"%s\"</b>";

	private static final String SINGLE_RESULT_FORMAT = "Showing %d result for <b>\"%s\"</b>";

	/**
	 * Indices for selectTab, not radio button ids.
	 */
	private static final int TAB_MOVIES = 0;

	private static final int TAB_THEATERS = 1;

	private static final String ARG_SEARCH_TEXT = "extra.search.text";

	/** Interface to display when search state changes */
	private ConfirmStateListener actionBarController;

	/** Theater search results events come through the service interface */
	private SearchManager searchService;

	/** Search callback object */
	private MovieListener searchCallback = new SearchResultsHandler(this);

	/**
	 * A filter that keeps the theaters at a distance of at most 250 from the
	 * user
	 */
	ItemFilter theaterFilter;

	public SearchFragment() {
		super();
		// The filter is created here so it exists before any search result arrives.
		theaterFilter = new MaxDistanceFilter(this);
	}

	/**
	 * The search text travels in the arguments bundle, which onActivityCreated reads back.
	 */
	public static SearchFragment newInstance(String searchText) {
		SearchFragment fragment = new SearchFragment();

		Bundle args = new Bundle();
		args.putString(ARG_SEARCH_TEXT, searchText);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement ServiceLocatorProvider, TheaterSelectionListener,
		// OrderSelectionListener and ConfirmStateListener; any missing one is rethrown as
		// ClassCastException.
		try {
			appComponents = ((ServiceLocatorProvider) activity)
					.getServiceLocator();
			favoritesManager = appComponents.getLoyaltyManager(activity);
			theaterListener = (TheaterSelectionListener) activity;
			movieListener = (OrderSelectionListener) activity;
			actionBarController = (ConfirmStateListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(
					activity.toString()
							+ " must implement OnTheaterCarouselItemClickListener, OnMovieSelectedListener and ActionBarEditor");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.results_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Requires creation through newInstance; without arguments getArguments returns null and
		// this throws.
		searchText = getArguments().getString(ARG_SEARCH_TEXT);

		// Display search mode action bar
		actionBarController.onConfirmState(false, true);

		tabContainer = getView().findViewById(R.id.tab_container);
		resultsTitle = (TextView) getView().findViewById(R.id.title);
		messageText = (TextView) getView().findViewById(R.id.message_text);
		progressIndicator = getView().findViewById(R.id.progress);

		tabGroup = (RadioGroup) getView().findViewById(R.id.header_tabs);
		resultsPanel = getView().findViewById(R.id.results_panel);
		resultsGrid = (GridView) getView().findViewById(R.id.results_grid);
		movieTab = (RadioButton) getView().findViewById(R.id.movie_tab);
		theaterTab = (RadioButton) getView().findViewById(R.id.theater_tab);

		tabGroup.setOnCheckedChangeListener(this);
		resultsGrid.setOnItemClickListener(itemClickListener);

		// Adapters exist before the search starts because the results callback fills them.
		searchService = appComponents.getNetworkManager();
		movieAdapter = new MovieSearchAdapter(getActivity());
		theaterAdapter = new TheaterSearchAdapter(getActivity());

		// Everything result-related stays hidden until showResults runs.
		hideResults();

		// Results come back through searchCallback, which sets movies and theaters and then calls
		// showResults.
		searchService.loadSearchResults(searchText, searchCallback);
	}

	/**
	 * Only valid after onActivityCreated, which sets the views and searchService used here.
	 */
	public void newSearch(String newSearchText) {
		this.searchText = newSearchText;
		hideResults();
		progressIndicator.setVisibility(View.VISIBLE);
		searchService.loadSearchResults(searchText, searchCallback);
	}

	/** Hide all the views that come along with search results */
	private void hideResults() {
		resultsPanel.setVisibility(View.GONE);
		tabContainer.setVisibility(View.GONE);
		movieTab.setVisibility(View.GONE);
		theaterTab.setVisibility(View.GONE);
	}

	/**
	 * Search is completed - display the results. Display tabs for each result
	 * set (movies and theaters)
	 */
	final void showResults() {
		// size() is called on both lists below, so movies and theaters must both be non-null here.
		boolean hasMovies = !GeneralUtils.isEmpty((Collection) movies);
		boolean hasTheaters = !GeneralUtils.isEmpty((Collection) theaters);
		int totalResults = movies.size() + theaters.size();

		resultsPanel.setVisibility(View.VISIBLE);

		// With no results the grid is hidden, the tabs stay hidden from hideResults, and only the
		// message shows.
		if (!hasMovies && !hasTheaters) {
			resultsGrid.setVisibility(View.INVISIBLE);
			Spanned message = Html.fromHtml(String.format(NO_RESULTS_FORMAT,
					searchText));
			messageText.setText(message);
		} else {
			if (hasMovies) {
				movieTab.setVisibility(View.VISIBLE);
			}
			if (hasTheaters) {
				theaterTab.setVisibility(View.VISIBLE);
			}
			if (hasMovies || hasTheaters) {
				tabContainer.setVisibility(View.VISIBLE);
			}
			// Movies take precedence when both result sets are present.
			if (hasMovies) {
				selectTab(TAB_MOVIES);
				showMovieResults();
			} else if (hasTheaters) {
				selectTab(TAB_THEATERS);
				showTheaterResults();
			}
		}
	}

	/** Select a tab. Show the corresponding results */
	private void selectTab(int index) {
		switch (index) {
		case TAB_MOVIES:
			movieTab.setChecked(true);
			break;
		case TAB_THEATERS:
			theaterTab.setChecked(true);
			break;
		}
	}

	/** Display results for the selected tab */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The grid is hidden before its adapter is swapped; the show methods make it visible
		// again.
		switch (checkedId) {
		case R.id.movie_tab:
			resultsGrid.setVisibility(View.INVISIBLE);
			showMovieResults();
			break;
		case R.id.theater_tab:
			resultsGrid.setVisibility(View.INVISIBLE);
			showTheaterResults();
			break;
		}
	}

	/**
	 * Clears any earlier message; a single movie gives "Showing 1 result".
	 */
	private void showMovieResults() {
		messageText.setText(null);
		Spanned message = Html.fromHtml(String.format(
				movies.size() > 1 ? MULTIPLE_RESULTS_FORMAT
						: SINGLE_RESULT_FORMAT, movies.size(), searchText));
		resultsTitle.setText(message);
		resultsGrid.setAdapter(movieAdapter);
		resultsGrid.setVisibility(View.VISIBLE);
	}

	private void showTheaterResults() {
		messageText.setText(null);
		Spanned message = Html.fromHtml(String.format(
				theaters.size() > 1 ? MULTIPLE_RESULTS_FORMAT
						: SINGLE_RESULT_FORMAT, theaters.size(), searchText));
		resultsTitle.setText(message);
		resultsGrid.setAdapter(theaterAdapter);
		resultsGrid.setVisibility(View.VISIBLE);
	}
}
