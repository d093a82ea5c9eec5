/*
 * Shows a sortable, filterable list of posters. onActivityCreated wires a sort spinner and a
 * filter view, builds the adapter and starts a fetch whose result lands in ComingSoonLoadCallback.
 * That callback reads sortOrder, filter, emptyView, filterView and resources directly from this
 * fragment, so they must be set before any fetch completes. Changing the sort or filter stores the
 * new choice here and refetches through the same loadCallback. A poster tap is forwarded to the
 * host activity.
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

public class ComingSoonFragment extends Fragment implements PosterSelectListener {
    protected static final String TAG = "ComingSoonFragment";
    private OrderSelectionListener movieSelectListener;
    private ConfirmStateListener navigationListener;
    private ListView listView;
    PosterListAdapter adapter;
    /**
     * Obtained in onActivityCreated; every refetch, including those from the sort and filter
     * listeners, goes through it.
     */
    MovieManager2 moviesLoader;
    ServiceLocator managerFactory;
    /**
     * Default until SortSelectedListener changes it; read only when a non-empty result is sorted.
     */
    SortOrder sortOrder = SortOrder.ReleaseDate;
    Resources resources;
    TextView emptyView;
    BrabelioFilterView filterView;
    /**
     * Null until the filter view reports a parsed filter, so the first fetch passes a null filter
     * to the catalog.
     */
    ItemFilter filter;

    private ParseResultCallback filterCallback = new FilterCallback(this);
    private AdapterView.OnItemSelectedListener sortListener = new SortSelectedListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            // If any of the three casts fails, the same ClassCastException is rethrown with one
            // message.
            movieSelectListener = (OrderSelectionListener) activity;
            navigationListener = (ConfirmStateListener) activity;
            managerFactory = ((ServiceLocatorProvider) activity)
                    .getServiceLocator();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMovieSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(2130903040, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigationListener.onConfirmState(true, false);
        listView = (ListView) getView().findViewById(2131099663);
        resources = getResources();

        Spinner sortSpinner = (Spinner) getView().findViewById(
                R.id.ComingSoon_sort_spinner);

        // The spinner's entries come from a string array resource; their order must match the
        // positions SortSelectedListener switches on (0 release date, 1 fan buzz).
        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter
                .createFromResource(getActivity(), 2131230722,
                        android.R.layout.simple_spinner_item);

        sortAdapter.setDropDownViewResource(2130903104);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(sortListener);
        filterView = (BrabelioFilterView) getView().findViewById(
                R.id.ComingSoon_filter_spinner);
        
        filterView.setFilterListener(filterCallback);
        
        filterView.setDismissListener(new FilterDismissListener(this));
        
        moviesLoader = managerFactory.getPurchaseManager();

        // The adapter is attached before the fetch starts, so the callback always finds one to
        // fill.
        adapter = new PosterListAdapter(getActivity(), this);
        listView.setAdapter(adapter);

        // Looked up before fetchMovieList, since the callback writes to emptyView.
        emptyView = (TextView) getView().findViewById(R.id.comingSoon_empty);
        
        moviesLoader.fetchMovieList(loadCallback);
    }

    /**
     * Field initializers run at construction, so this exists before onActivityCreated uses it even
     * though it is declared below.
     */
    MovieListener loadCallback = new ComingSoonLoadCallback(this);

    @Override
    public void onResume() {
        super.onResume();
        // Passes an empty string when the filter view has not been created yet;
        // FilterDismissListener makes the same call but passes null in that case.
        managerFactory.getImageLoader().search(filterView == null ? "" : filterView.toString());
    }

    @Override
    public void onPosterClicked(Movie2 movie) {
        movieSelectListener.onOrderSelected(movie);
    }

}
