/*
 * Dialog that shows one list under three radio tabs: fan reviews, critic reviews and tweets.
 * newInstance stores the tab to open and the visible tabs as arguments. onActivityCreated reads
 * them, picks a fan-review adapter by release date, registers itself as the tab listener and
 * checks the opening tab. Each tab switch hides the list, shows a progress view, swaps the adapter
 * and fetches; the matching callback later hides progress, fills its adapter through
 * package-visible fields and shows the list. pageNumber is shared with NextPageListener for
 * further fan-review pages.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;

public class ReviewTabsFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Argument keys written by newInstance and read back in onActivityCreated.
     */
    public static final String EXTRA_OPEN_TAB = "extra.open.tab";
    public static final String EXTRA_ENABLED_TABS = "extra.enabled.tabs";

    public static final int TAB_FAN_REVIEWS_INDEX = 0;
    public static final int TAB_CRITIC_REVIEWS_INDEX = 1;
    public static final int TAB_MOVIE_TWEETS_INDEX = 2;

    public static final int FLAG_FAN_REVIEWS = 1;
    public static final int FLAG_CRITIC_REVIEWS = 2;
    public static final int FLAG_MOVIE_TWEETS = 4;

    private static final String METACRITIC_URL_FORMAT = "http://metacritic.com/movie/%s";
    private static final String FLICK_TWEETS_URL = "http://flicktweets.com";
    private static final String SOURCE_NAME = "Cinemate";

    /**
     * Taken from SessionState at creation and replaced by MovieLoadCallback when critic data
     * arrives; every fetch and both link methods read it.
     */
    Movie2 movie;
    ListView listView;
    private RadioGroup tabGroup;
    View progressView;
    private ServiceLocator managerFactory;
    private AppStorageManager criticManager;
    private MovieManager2 fanReviewsManager;
    private PerformanceManager criticReviewsManager;
    /**
     * Typed as ResultListener so either paging adapter fits; it is cast to ListAdapter when
     * attached to the list.
     */
    ResultListener fanReviewsAdapter;
    ReviewListAdapter criticReviewsAdapter;
    ReviewAdapter tweetsAdapter;
    private ReviewTab openTab;
    private EnumSet enabledTabs;
    /**
     * Next fan-review page to request; starts at 1 and is advanced only by NextPageListener.
     */
    int pageNumber = 1;

    /**
     * The set is stored as a Serializable; it should hold ReviewTab values, since setTabVisibility
     * checks membership with those constants.
     */
    public static ReviewTabsFragment newInstance(ReviewTab tab, EnumSet tabs) {
        ReviewTabsFragment result = new ReviewTabsFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_OPEN_TAB, tab);
        args.putSerializable(EXTRA_ENABLED_TABS, tabs);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(2130903083, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            managerFactory = ((ServiceLocatorProvider) activity)
                    .getServiceLocator();
            // Fetched here from the activity because loadCriticReviews passes it to the critic
            // fetch.
            criticManager = managerFactory.getLoyaltyManager(activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ManagerFactoryProvider");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both arguments must have been set by newInstance; a null open tab makes the switch in
        // selectTab throw NullPointerException.
        openTab = (ReviewTab) getArguments().getSerializable(EXTRA_OPEN_TAB);
        enabledTabs = (EnumSet) getArguments().getSerializable(EXTRA_ENABLED_TABS);
        // Sizes the dialog root from two dimension resources, truncated to whole pixels; the top
        // margin of 10 is in pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) getResources().getDimension(2131296294),
                (int) getResources().getDimension(2131296295));
        lp.topMargin = 10;
        getView().setLayoutParams(lp);

        movie = SessionState.getPaymentProvider();
        fanReviewsManager = this.managerFactory.getPurchaseManager();
        criticReviewsManager = this.managerFactory.getTrackingManager();
        listView = (ListView) getView().findViewById(2131099663);
        tabGroup = (RadioGroup) getView().findViewById(2131099879);
        progressView = getView().findViewById(2131099878);
        // Registered before selectTab, so when the opening button changes to checked, the group
        // calls onCheckedChanged and the first load starts.
        tabGroup.setOnCheckedChangeListener(this);

        // init adapters
        tweetsAdapter = new ReviewAdapter(getActivity());
        criticReviewsAdapter = new ReviewListAdapter(getActivity());
        // Released movies get an adapter built from vote totals and fan rate; unreleased ones get
        // thumb counts with up and down votes. Both share a NextPageListener bound to this
        // fragment.
        if (isReleased(movie)) {
            fanReviewsAdapter = new PagedKeyedListAdapter(getActivity(),
                    movie.getTotalVotes(), movie.getFanRate(), new NextPageListener(this));
        } else {
            fanReviewsAdapter = new PagedListAdapter(getActivity(),
                    movie.getTotalThumbs(), movie.getUpVotes(),
                    movie.getDownVotes(), new NextPageListener(this));
        }

        // Visibility is applied after selection, so the opening tab is checked even if the enabled
        // set hides its button.
        selectTab(openTab);
        setTabVisibility(enabledTabs);
    }

    private void selectTab(ReviewTab tab) {
        // Each case only checks a button; the loading itself happens in onCheckedChanged.
        switch (tab) {
        case FAN_REVIEWS: {
            RadioButton fanButton = (RadioButton) getView().findViewById(
                    R.id.reviewTabFanReviewsButton);
            fanButton.setChecked(true);
            break;
        }
        case CRITIC_REVIEWS: {
            RadioButton tabCriticReviewsButton = (RadioButton) getView()
                    .findViewById(R.id.reviewTabCriticReviewsButton);
            tabCriticReviewsButton.setChecked(true);
            break;
        }
        case MOVIE_TWEETS: {
            RadioButton tabMovieTweetsButton = (RadioButton) getView()
                    .findViewById(R.id.reviewTabMovieTweetsButton);
            tabMovieTweetsButton.setChecked(true);
            break;
        }
        }
    }

    private void setTabVisibility(EnumSet enabledTabs) {
        // Tabs missing from the set become GONE rather than INVISIBLE, so they take no space in
        // the group.
        int fan = (enabledTabs.contains(ReviewTab.FAN_REVIEWS) ? View.VISIBLE
                : View.GONE);
        int critic = (enabledTabs.contains(ReviewTab.CRITIC_REVIEWS) ? View.VISIBLE
                : View.GONE);
        int tweets = (enabledTabs.contains(ReviewTab.MOVIE_TWEETS) ? View.VISIBLE
                : View.GONE);
        RadioButton tabFanReviewsButton = (RadioButton) getView().findViewById(
                R.id.reviewTabFanReviewsButton);
        RadioButton tabCriticReviewsButton = (RadioButton) getView()
                .findViewById(R.id.reviewTabCriticReviewsButton);
        RadioButton tabMovieTweetsButton = (RadioButton) getView()
                .findViewById(R.id.reviewTabMovieTweetsButton);
        tabFanReviewsButton.setVisibility(fan);
        tabCriticReviewsButton.setVisibility(critic);
        tabMovieTweetsButton.setVisibility(tweets);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first two cases match checked ids given as numbers and load fan and critic reviews;
        // the third matches the tweets button. Unknown ids do nothing. Each loading case calls an
        // image-loader method with the movie, then hides the list and shows progress until its
        // callback reverses that.
        switch (checkedId) {
        case 2131099880:
            managerFactory.getImageLoader().openMovie(movie);
            listView.setVisibility(ListView.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // Uses the current counter, which paging may have moved past 1, so returning to this
            // tab requests the page it had reached.
            loadFanReviews(pageNumber);
            break;
        case 2131099881:
            managerFactory.getImageLoader().shareMovie(movie);
            listView.setVisibility(ListView.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            loadCriticReviews();
            break;
        case R.id.reviewTabMovieTweetsButton:
            managerFactory.getImageLoader().saveMovie(movie);
            listView.setVisibility(ListView.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            loadMovieTweets();
            break;
        default:
            break;
        }
    }

    /*
     * Fan reviews are loaded from fan reviews service
     */
    private void loadFanReviews(int pageNumber) {
        // The fan adapter is reattached here but not in reloadFanReviews, so later pages go to the
        // same adapter instance.
        listView.setAdapter((ListAdapter) fanReviewsAdapter);
        fanReviewsManager.fetchMovieShowtimes(movie, pageNumber,
                new FanReviewsCallback(this));
    }

    final void reloadFanReviews(int pageNumber) {
        // Called by NextPageListener; fetches without resetting the list adapter or toggling
        // progress.
        fanReviewsManager.fetchMovieShowtimes(movie, pageNumber,
                new FanReviewsCallback(this));
    }

    private void loadCriticReviews() {
        listView.setAdapter(criticReviewsAdapter);
        // Requests performances for the movie on the current business date using the object from
        // onAttach; results go to MovieLoadCallback.
        criticReviewsManager.fetchPerformancesByMovie(criticManager, movie,
                BusinessDates.getBusinessDate(), new MovieLoadCallback(this));
    }

    private void loadMovieTweets() {
        listView.setAdapter(tweetsAdapter);
        // The tweets adapter is filled by CriticReviewsCallback from this movie-info fetch.
        fanReviewsManager.fetchMovieInfo(movie, new CriticReviewsCallback(this));
    }

    /**
     * Method to call on a movie to know if it has been released already.
     * 
     * @return true if the movie has been released
     */
    private boolean isReleased(Movie2 movie) {
        // by default assume it's not released
        boolean isReleased = false;

        // today at midnight
        Calendar tonight = Calendar.getInstance();
        // Clearing millisecond, second and minute and setting hour 0 leaves the start of today in
        // the default time zone.
        tonight.clear(Calendar.MILLISECOND);
        tonight.clear(Calendar.SECOND);
        tonight.clear(Calendar.MINUTE);
        tonight.set(Calendar.HOUR_OF_DAY, 0);

        // the actual date of the movie
        Calendar movieReleaseDate = Calendar.getInstance();
        Date theDate = movie.getReleaseDate();
        if (theDate != null) {
            movieReleaseDate.setTime(theDate);
            // Release times at or before that instant count as released: yesterday 18:00
            // qualifies, today 09:00 does not. A null date counts as not released.
            if (movieReleaseDate.compareTo(tonight) <= 0) {
                isReleased = true;
            }
        }

        return isReleased;
    }

    /*
     * Flick tweets button listener
     */
    public void flickTweets(View view) {
        // ACTION_VIEW with an http URI hands the fixed address to whatever app handles it,
        // typically a browser.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(FLICK_TWEETS_URL));
        startActivity(browserIntent);
    }

    /*
     * Metacritic button listener
     */
    public void goToMetacritic(View view) {
        String movieTitle = movie.getTitle();
        // Spaces become hyphens and the result is lowercased before formatting, so "The Big Day"
        // yields the path segment "the-big-day"; other characters pass through, and a null title
        // throws.
        String movieTitleFormatted = movieTitle.replaceAll(" ", "-");
        // Logs the unformatted title under SOURCE_NAME.
        Log2.log(SOURCE_NAME, movieTitle);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(METACRITIC_URL_FORMAT,
                        movieTitleFormatted.toLowerCase())));
        startActivity(browserIntent);

    }

}
