/*
 * Shows details for one movie: poster, title, runtime, release date, director, genres, rating
 * text, synopsis, and a header for adding the movie to the user's lists. The movie comes from the
 * arguments as a SerializableMovie, or from saved state on re-creation, and is saved again in
 * onSaveInstanceState. onActivityCreated finds the views and builds the header controller, which
 * setMovie later reuses to bind details, load photos and reviews, and refresh the header. onResume
 * rebinds the basic info and, if the application holds a pending selected movie, adds it once and
 * clears it.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.common.application.BrabelioApplication;
import com.brabelio.common.views.TextViewMultilineEllipse;
import com.brabelio.views.PhotosAndReviewsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MovieInfoFragment extends Fragment {
    private final static String TAG = "MovieInfoActivity";
    public static final String EXTRA_THEATER = "extra.theater.selected";
    public static final String EXTRA_MOVIE  = "extra.movie";
    /**
     * Pixel size requested for the poster in the image URL.
     */
    private static final int POSTER_WIDTH = 170;
    private static final int POSTER_HEIGHT = 250;
    /**
     * Shared static formatter for release dates, giving day of week, short month, day and year.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE, MMM d, yyyy");
    /**
     * Package-visible so the callbacks and synopsis listeners can read the current movie.
     */
    Movie2 movie;
    private OrderDetailsListener photosController;
    private ImageView posterView;
    private TextView runtimeView;
    private TextView releaseDateView;
    private TextView directorView;
    private TextView titleView;
    private TextView castView;
    private TextView genresView;
    private TextViewMultilineEllipse synopsisView;
    TextView synopsisMoreButton;
    private TextView ratingView;
    private ConfirmStateListener loadingDialogController;
    private ImageView firstImageView;
    private ImageView secondImageView;
    /**
     * Package-visible so MovieInfoCallbacks can toggle it.
     */
    TextView statusView;
    private PhotosListener photosListener;
    private NavigationListener managerProvider;
    private MyMoviesController headerController;


    private PhotosAndReviewsView photosAndReviewsView;
    ServiceLocator managerFactory;

    /**
     * Format strings loaded in onActivityCreated; bindMovieInfo inserts the formatted release date
     * into one of them.
     */
    private String upcomingFormat;
    private String releaseFormat;

    public MovieInfoFragment(){
        Log2.debug(TAG, "JORDAN: ********** EMPTY CONSTRUCTOR CALLED *************  MOVIE IS NULL");
    }

    /**
     * Wraps the movie in a SerializableMovie so it can be stored in the argument bundle.
     */
    public static MovieInfoFragment newInstance(Movie2 movie){
        MovieInfoFragment fragment = new MovieInfoFragment();

        Bundle args = new Bundle();

        args.putSerializable(EXTRA_MOVIE, new SerializableMovie(movie));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement all four casts; any failed cast is rethrown with the
        // activity's name.
        try {
            managerProvider = (NavigationListener) activity;
            photosListener = (PhotosListener) activity;
            loadingDialogController = (ConfirmStateListener) activity;
            managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ManagerFactoryProvider" +
                    ", LoadingDialogController" +
                    ", PhotosAndReviewsOnClickListener" +
                    ", ActionBarEditor" +
                    " and OnMovieFormatSwitchListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_movieinfo, null);
        // Sizes the root to the container's full width and half its height, so an 1200x800
        // container gives 1200x400; container must be non-null because its size is read.
        view.setLayoutParams(new ViewGroup.LayoutParams(container.getWidth(), (int) (container.getHeight() / 2.00)));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle instance) {
        super.onActivityCreated(instance);

        releaseFormat = getResources().getString(R.string.fragment_in_theaters_format_release_date);
        upcomingFormat = getResources().getString(R.string.fragment_in_theaters_format_upcoming);

        // Movie from the arguments; saved state replaces it below when the fragment is re-created.
        movie = (Movie2) getArguments().getSerializable(EXTRA_MOVIE);


        loadingDialogController.onConfirmState(false, true);
        getActivity().setTitle("");

        // Saved state takes priority over the arguments and uses the key written in
        // onSaveInstanceState.
        if(instance != null){
            Log2.debug(TAG, "JORDAN: ********** Load Instanced called ************* ");
            movie = (Movie2) instance.getSerializable(Movie2.class.getName());
        }

        photosAndReviewsView = ((PhotosAndReviewsView) getView().findViewById(R.id.activity_detail_photo_review_panel));
        // The photo panel also serves as the photos controller that setMovie loads.
        photosController = photosAndReviewsView;
        photosAndReviewsView.setPhotosListener(photosListener);

        posterView = (ImageView) getView().findViewById(R.id.activity_detail_poster);
        runtimeView = (TextView) getView().findViewById(R.id.activity_detail_details_runtime);
        releaseDateView = (TextView) getView().findViewById(R.id.activity_detail_details_released);
        directorView = (TextView) getView().findViewById(R.id.activity_detail_details_director);
        genresView = (TextView) getView().findViewById(R.id.activity_detail_details_genre);
        titleView = (TextView) getView().findViewById(R.id.activity_movie_title);
        castView = (TextView) getView().findViewById(R.id.activity_detail_details_cast);
        synopsisView = (TextViewMultilineEllipse) getView().findViewById(R.id.activity_detail_synopsis_value);
        synopsisMoreButton = (TextView) getView().findViewById(R.id.activity_detail_synopsis_more_);
        ratingView = (TextView) getView().findViewById(R.id.activity_detail_details_rating);
        firstImageView = (ImageView) getView().findViewById(R.id.activity_detail_header_addmovie_btn);
        secondImageView = (ImageView) getView().findViewById(R.id.activity_detail_header_watchlist_btn);
        statusView = (TextView) getView().findViewById(R.id.activity_detail_header_status);

        // The more button starts hidden; the ellipsize listener shows it only when four lines
        // cannot hold the synopsis.
        synopsisMoreButton.setVisibility(View.GONE);
        synopsisView.setMaxLines(4);
        synopsisView.setEllipsizeListener(new SynopsisToggleListener(this));
        synopsisMoreButton.setOnClickListener(new SynopsisClickListener(this));

        // The customer is loaded once here and passed to the header controller together with the
        // movie known at this point.
        CustomerManager accountManager= managerFactory.getDataStore();
        Customer customer = accountManager.loadAccount(getActivity(), managerFactory.getLoyaltyManager(getActivity()));

        headerController = new MyMoviesController(
                movie,
                managerFactory,
                customer, firstImageView, secondImageView, posterView,
                getActivity(), new MovieInfoCallbacks(this), getString(R.string.movie_detail_add_movie), getString(R.string.movie_detail_added_to_watchlist));
    }

    /**
     * Replaces the current movie and refreshes everything tied to it. It requires
     * onActivityCreated to have run, because it uses the views, photos controller and header
     * controller created there.
     */
    public void setMovie(Movie2 movie) {
        this.movie = movie;

        bindMovieDetails(this.movie);

        photosController.loadMovie(movie, managerFactory.getPurchaseManager());

        // Notifies the host's navigation listener after the details and photos are loaded.
        managerProvider.onStepTwo();

        headerController.setMovie(this.movie);
        headerController.checkLoginAndLoadMyMovies();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log2.debug(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.debug(TAG, "onResume");

        // Sort selection is applied only while the activity is alive and all three services are
        // available.
        if(getActivity() != null && !getActivity().isFinishing()){
            LocationFinder locationFinder = managerFactory.getLoyaltyManager();
            AppStorageManager appStorageManager = managerFactory.getLoyaltyManager(getActivity());
            ListingActions listingActions = managerFactory.getImageLoader();
            if((appStorageManager != null) && (locationFinder != null) && (listingActions != null)){
                listingActions.selectMovieSort(movie, locationFinder.getCurrentLocation(appStorageManager));
            }
        }

        // Runs even when the movie is null; bindMovieInfo then only logs.
        bindMovieInfo(movie);

        // A selected movie stored by MovieInfoCallbacks.showSignUp is added once and then cleared,
        // so later resumes do not add it again.
        if (getActivity() != null && ((BrabelioTabletApplication) getActivity().getApplication()).getSelectedMovie() != null) {
            BrabelioTabletApplication application = (BrabelioTabletApplication) getActivity().getApplication();
            headerController.addMovie(false);
            application.setSelectedMovie(null);
        }
    }

    public MyMoviesController getHeaderController(){
        return this.headerController;
    }
    @Override
    public void onStop() {
        super.onStop();
        Log2.debug(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        // Detaches background callbacks and empties view groups before the view is dropped, then
        // asks the runtime to collect garbage.
        super.onDestroyView();
        Log2.debug(TAG, "onDestroyView");
        View view = getView();
        recycleViews(view);
        System.gc();
    }

    /**
     * Removes all views from a view after clearing their callbacks
     *
     * @param view
     *            view to remove views from
     */
    private void recycleViews(View view) {
        // Clears the background drawable's callback to this view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        // Children are recycled before their parent is emptied, so every descendant is visited.
        if (view instanceof ViewGroup) {
            // Recycle all it's children
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViews(((ViewGroup) view).getChildAt(i));
            }

            // Determine if we should remove views from this view
            if (!(view instanceof AdapterView<?>)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.debug(TAG, "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves a serializable copy under the Movie2 class name, the same key onActivityCreated
        // reads back.
        super.onSaveInstanceState(outState);
        Log2.debug(TAG, "JORDAN: ********** Save Instanced called ************* ");
        outState.putSerializable(Movie2.class.getName(), new SerializableMovie(movie));
    }

    private void bindMovieInfo(Movie2 movie2){
        Log2.debug(TAG, "setMovieInfo");
        // With a null movie nothing is bound and only a debug line is logged.
        if(movie2 != null) {
            // The poster URL is built from getTheaterName at the fixed 170x250 size.
            String posterUrl = ImageManager.buildSizedUrl(movie2.getTheaterName(), POSTER_WIDTH, POSTER_HEIGHT);

            ImageRequest imageRequest = new ImageRequest(ImageType.MOVIE_POSTER, posterUrl, BrabelioApplication.getCachedDirectory(), this.posterView);
            ImageManager.load(imageRequest);

            titleView.setText(movie2.getTitle());
            String runtime = movie2.getRuntimeString();
            // Optional fields are set only when they have a value, so views keep their previous
            // text when a field is missing.
            if(!GeneralUtils.isEmpty(runtime)) {
                runtimeView.setText(Html.fromHtml(String.format("<b>Runtime:</b> %s", runtime)));
            }

            Date release = movie2.getReleaseDate();
            // Unset dates are skipped; otherwise the formatted date goes into one of the two
            // format strings, chosen by isUpcoming.
            if(!GeneralUtils.isUnsetDate(release)) {
                String releaseStr = DATE_FORMAT.format(release);
                if(!GeneralUtils.isEmpty(releaseStr)) {
                    String format = (movie2.isUpcoming()) ? releaseFormat : upcomingFormat;
                    releaseDateView.setText(Html.fromHtml(String.format(format, releaseStr)));
                }
            }

        }else{
            Log2.debug(TAG, "setMovieInfo movie is null");
        }
    }

    /**
     * Binds the full detail set. It calls bindMovieInfo first and then uses movie without a null
     * check, so the movie must be non-null.
     */
    private void bindMovieDetails(Movie2 movie) {
        Log2.debug(TAG, "onMovieInfoChanged");
        this.movie = movie;

        bindMovieInfo(movie);

        String director = null;
        List<UserProfile> directors = movie.getDirectors();
        // Only the first listed director is shown.
        if(!GeneralUtils.isEmpty(directors)) {
            director = directors.get(0).getName();
        }

        if(!GeneralUtils.isEmpty(director)) {
            directorView.setText(Html.fromHtml(String.format("<b>Director:</b> %s", director)));
        }

        String genres = movie.getGenre();
        // Keeps at most the first two comma-separated genres, joined by a comma:
        // "Drama,Comedy,Action" gives "Drama,Comedy", and "Drama" stays "Drama". Parts are not
        // trimmed, so any spaces after commas remain.
        if(!GeneralUtils.isEmpty(genres)) {
            String[] array = genres.split(",");
            StringBuilder genreText = new StringBuilder();
            for(int i = 0; i < array.length; i++) {
                if(i < 2) {
                    genreText.append(array[i]);
                    if(i == 0 && array.length >= 2) {
                        genreText.append(",");
                    }
                }
            }
            genresView.setText(Html.fromHtml(String.format("<b>Genres:</b> %s", genreText.toString())));
        }

        String mpaa = movie.getMpaaRating();
        String castText = movie.getMpaaComment();
        // The rating is bold and followed by the comment when one exists; with no rating neither
        // is shown, even if a comment exists.
        if(!GeneralUtils.isEmpty(mpaa)) {
            if(!GeneralUtils.isEmpty(castText)) {
                castView.setText(Html.fromHtml(String.format("<b>%s</b> , %s", mpaa, castText)));
            } else {
                castView.setText(Html.fromHtml(String.format("<b>%s</b>", mpaa)));
            }
        }

        String synopsis = movie.getSynopsisLong();
        if(!GeneralUtils.isEmpty(synopsis)) {
            // The long synopsis is treated as HTML.
            synopsisView.setText(Html.fromHtml(synopsis));
        }

        // This view is visible only for 3D movies.
        ratingView.setVisibility((this.movie.is3D())? View.VISIBLE : View.GONE);
    }
}
