/*
 * Shows the signed-in customer's saved movies. onAttach takes the confirm-state callback, the
 * navigator and the service locator from the host activity. onActivityCreated finds the views,
 * adds the footer, builds the adapter and turns the activity's loading state on. Each onResume
 * reloads the customer. If its Brabelio account is active, the list is fetched and
 * MoviesResponseListener fills the adapter; otherwise the activity goes home or reselects its
 * current tab. The retry button and the remove action both clear the cached list before fetching
 * again.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.brabelio.activities.BaseActivity;

public class MyMoviesFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MyMoviesFragment";

    private ConfirmStateListener actionBarEditor;
    ShowtimeGridAdapter moviesAdapter;
    ListView moviesList;
    View emptyView, contentView;
    Button retryButton;
    protected FanAlertDialog2 loadingDialog;

    ServiceLocator managerFactory;
    Customer customer;

    OrderSelectionListener navigator;
    /**
     * One handler serves every row. It is created with the fragment, so it already exists when
     * onActivityCreated passes it to the adapter.
     */
    private ShowtimeActionListener movieActionListener = new MovieActionHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks any of the three interfaces fails here at attach with a
        // ClassCastException naming the activity, instead of failing later when the member is
        // first used.
        try {
            actionBarEditor = (ConfirmStateListener) activity;
            navigator = (OrderSelectionListener) activity;
            managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ActionBarEditor and ManagerFactoryProvider");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        return inflater.inflate(R.layout.my_movies_screen, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionBarEditor.onConfirmState(true, false);
        retryButton = (Button) getView().findViewById(R.id.RetryMyMoviesButton);
        retryButton.setOnClickListener(this);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View footer = inflater.inflate(R.layout.movie_footer, null);
        moviesList = (ListView) getView().findViewById(R.id.MovieList);
        // The footer layout is added as a header view, so it sits above the movie rows rather than
        // below them.
        moviesList.addHeaderView(footer);
        emptyView = getView().findViewById(R.id.emptyMoviesView);
        contentView = getView().findViewById(R.id.moviesContentView);
        // The adapter is built here but attached to the list only when MoviesResponseListener
        // receives a non-empty result.
        moviesAdapter = new ShowtimeGridAdapter(getActivity(), managerFactory, movieActionListener);
        ((BaseActivity) getActivity()).setLoading(true);

    }

    /**
     * isToHomeTab is the activity's isLoading() value at onResume. An inactive account with it
     * true sends the activity home; with it false, the action bar reselects the activity's current
     * tab.
     */
    private void refreshMovies(boolean isToHomeTab) {
        customer = managerFactory.getDataStore().loadAccount(getActivity(),
                managerFactory.getLoyaltyManager(getActivity()));

        // The reloaded customer must have a Brabelio account entry; whether it is active decides
        // between fetching and leaving the screen.
        if (customer.getAccount(SharingService.Brabelio).isActive()) {
            ((BaseActivity) getActivity()).setLoading(false);
            fetchMovies();
        } else {
            if (isToHomeTab) {
                ((BaseActivity) getActivity()).setLoading(false);
                ((BaseActivity) getActivity()).goHome();
            } else {
                getActivity().getActionBar().setSelectedNavigationItem(((BaseActivity) getActivity())
                        .getCurrentTab());
            }
        }
    }

    /**
     * Marks the first loading step, then requests the movies for customer, which refreshMovies
     * must already have loaded. The reply goes to a new MoviesResponseListener that marks step
     * two.
     */
    final void fetchMovies() {
        ((BaseActivity) getActivity()).onStepOne();
        managerFactory.getLocationManager().fetchMyMovies(customer, null,
                managerFactory.getLoyaltyManager().getCurrentLocation(managerFactory.getLoyaltyManager(getActivity())),
                new MoviesResponseListener(this));
    }

    /**
     * Called by MovieCallback after a successful send. The dialog is dismissed only when
     * onActionClicked has created one.
     */
    final void showLoadError() {
        Toast.makeText(this.getActivity(), this.getResources().getString(R.string.movieUpdateFailure),
                Toast.LENGTH_LONG).show();
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        refreshMovies(((BaseActivity) getActivity()).isLoading());
    }

    @Override
    public void onClick(View v) {
        // The cache is cleared first so that the retry fetch cannot be answered from the stored
        // list.
        managerFactory.getSettingsManager().clearCacheByType(CacheType.MyMoviesList);
        fetchMovies();
    }
}
