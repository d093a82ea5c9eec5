/*
 * Lists the user's purchases in a ListView whose header holds a sync view that shows loading and
 * error states. On attach, the fragment takes its services and callbacks from the host activity.
 * Once the activity exists, it builds the list and adapter and starts a loader that refreshes and
 * loads data; the loader loads tickets again on each resume. The loader reports back through the
 * PurchaseViewCallbacks methods, which pass items to the adapter and state changes to the sync
 * view.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brabelio.views.SyncView;

import java.util.List;

/**
 * Fragment for the list view which shows the user's purchases
 */
public class PurchasesFragment extends Fragment implements AdapterView.OnItemClickListener, PurchaseViewCallbacks
{
   private static final String TAG = "MyPurchasesFragment";
   private PurchasesAdapter adapter;
   private ListView purchasesList;

   private ShowtimeListLoader loader;
   private TheaterSelectionListener itemClickListener;
   private OrderSelectionListener movieSelectedListener;
   private ServiceLocator managerFactory;
   private AppStorageManager creditCardManager;
   private SyncView syncView;

   @Override
   public void onAttach( final Activity activity )
   {
      super.onAttach(activity);

      // This makes sure that the container activity has implemented
      // the callback interfaces. If not, it throws an exception
      try
      {
         // The provider cast runs first, so a host that is not a ServiceLocatorProvider fails
         // before any service is fetched. Each failed cast is rethrown with the activity named in
         // the message.
         managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
         creditCardManager = managerFactory.getLoyaltyManager(activity);
         itemClickListener = (TheaterSelectionListener) activity;
         movieSelectedListener = (OrderSelectionListener) activity;
      }
      catch (final ClassCastException e)
      {
         throw new ClassCastException(activity.toString()
                  + " must implement OnTheaterCarouselItemClickListener and OnMovieSelectedListener");
      }
   }

   @Override
   public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
   {
      return inflater.inflate(R.layout.purchased_tickets, null);
   }

   @Override
   public void onActivityCreated( final Bundle savedInstanceState )
   {
      super.onActivityCreated(savedInstanceState);
      //
      // Get handles for our custom views
      purchasesList = (ListView) getView().findViewById(R.id.purchased_tickets_listview);
      //
      // Add the header
      final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      // This footer layout is added as the list's header, marked unselectable by the false
      // argument, and it carries the sync view.
      final View footerLayout = inflater.inflate(R.layout.nearby_theaters_list_footer, null);
      // Focus goes to child views before the list itself, and items may take focus, so views
      // inside rows can receive focus and clicks.
      purchasesList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      purchasesList.setItemsCanFocus(true);
      purchasesList.addHeaderView(footerLayout, null, false);

      // Get the sync view from the header
      syncView = (SyncView) footerLayout.findViewById(R.id.theater_screen_placeholder);

      // Reassigns the listener that onAttach already cast, this time taking it from the current
      // activity.
      movieSelectedListener = (OrderSelectionListener) getActivity();

      // Create our list adapter & configure the list view
      adapter = new PurchasesAdapter(getActivity(), itemClickListener, movieSelectedListener);
      purchasesList.setAdapter(adapter);
      purchasesList.setOnItemClickListener(this);

      // The loader gets this fragment as its callback target, so it is created only after the
      // adapter and sync view exist; showItems and the loading methods use them.
      loader = new ShowtimeListLoader(this, managerFactory, getActivity());
      // The refresh runs before the location-based load, and both use the storage manager obtained
      // in onAttach.
      loader.refreshList(getActivity(), creditCardManager);

      final CachedAgentManager sessionManager = managerFactory.getSessionManager();
      loader.loadLocationBasedList(getActivity(), sessionManager, creditCardManager);
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // Runs on every resume. The platform calls onActivityCreated before onResume, so the loader
      // already exists here.
      loader.loadTicketsInto(getActivity(), managerFactory.getImageLoader());
   }

   @Override
   public void onItemClick( final AdapterView adapter, final View view, final int position, final long id )
   {
      // no-op
   }

   @Override
   public void showItems( final List items )
   {
      // Replaces the adapter's contents with the loader's items. The call must come after
      // onActivityCreated, which creates the adapter.
      adapter.setPurchases(items);
   }

   @Override
   public void showLoading()
   {
      // Each sync-view call is guarded because the view is looked up by id in the header and is
      // null before onActivityCreated or if the header lacks it.
      if (syncView != null)
      {
         syncView.showLoading();
      }
   }

   @Override
   public void setLoadingVisible( final boolean visible )
   {
      if (syncView != null)
      {
         syncView.setLoadingVisible(visible);
      }
   }

   @Override
   public void showError()
   {
      if (syncView != null)
      {
         syncView.showError();
      }
   }

   @Override
   public void hideLoading()
   {
      if (syncView != null)
      {
         syncView.hideLoading();
      }
   }

   @Override
   public void refresh()
   {
      if (syncView != null)
      {
         syncView.refresh();
      }
   }
}
