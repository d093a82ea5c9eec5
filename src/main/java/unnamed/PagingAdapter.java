/*
 * Appends a loading row after the wrapped adapter's rows and uses the display of that row to drive
 * page fetching. getView starts one background thread per fetch. run calls requestPage on that
 * thread and posts its answer to the main-looper handler. handleMessage then calls loadMore,
 * records whether more pages follow, and refreshes the list. The requesting flag is set in getView
 * and cleared in handleMessage, both on the main thread, and it keeps a second fetch from starting
 * while one is pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds one row at its end. When that row is shown, requestPage runs on a
 * background thread (it may wait for the page); loadMore then adds the page on the main thread.
 * The row goes away once requestPage answers false.
 */
public abstract class PagingAdapter extends BaseAdapter implements Runnable, Handler.Callback {
   private final ListAdapter innerAdapter;
   /**
    * Bound to the main looper, so handleMessage, and with it loadMore, runs on the UI thread
    * whatever thread sends the message.
    */
   private final Handler handler = new Handler(Looper.getMainLooper(), this);
   /**
    * Created once and returned every time the loading row is shown.
    */
   private View pendingView;
   /**
    * Once this is false, getCount drops the loading row, so getView never reaches the fetch branch
    * again.
    */
   private volatile boolean keepOnAppending = true;
   private boolean requesting;

   protected PagingAdapter(ListAdapter innerAdapter) {
      this.innerAdapter = innerAdapter;
   }

   protected ListAdapter getInnerAdapter() {
      return innerAdapter;
   }

   /** The view of the row shown while the next page loads. */
   protected abstract View createView(ViewGroup parent);

   /** Adds the page that requestPage fetched; runs on the main thread. */
   protected abstract void loadMore();

   /** Fetches the next page; runs off the main thread. False when no more pages follow. */
   protected abstract boolean requestPage();

   @Override
   public int getCount() {
      // Example: 20 inner rows with more pages to come gives 21, with position 20 as the loading
      // row; after the last page it gives 20.
      return innerAdapter.getCount() + (keepOnAppending ? 1 : 0);
   }

   @Override
   public Object getItem(int position) {
      return position < innerAdapter.getCount() ? innerAdapter.getItem(position) : null;
   }

   @Override
   public long getItemId(int position) {
      return position < innerAdapter.getCount() ? innerAdapter.getItemId(position) : -1;
   }

   @Override
   public int getViewTypeCount() {
      // One extra type is counted for the loading row. getItemViewType reports that row as
      // ignored, which keeps it out of view recycling.
      return innerAdapter.getViewTypeCount() + 1;
   }

   @Override
   public int getItemViewType(int position) {
      return position < innerAdapter.getCount() ? innerAdapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
   }

   @Override
   public boolean areAllItemsEnabled() {
      return false;
   }

   @Override
   public boolean isEnabled(int position) {
      // The loading row is never clickable or selectable.
      return position < innerAdapter.getCount() && innerAdapter.isEnabled(position);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (position < innerAdapter.getCount()) {
         return innerAdapter.getView(position, convertView, parent);
      }
      if (pendingView == null) {
         pendingView = createView(parent);
      }
      // Showing the row again while a fetch runs just returns the same view without starting
      // another thread.
      if (!requesting) {
         requesting = true;
         new Thread(this).start();
      }
      return pendingView;
   }

   @Override
   public void run() {
      boolean more = requestPage();
      // The answer travels as a Boolean in the message, so all state changes happen in
      // handleMessage on the main thread.
      handler.sendMessage(handler.obtainMessage(0, Boolean.valueOf(more)));
   }

   @Override
   public boolean handleMessage(Message msg) {
      // loadMore runs before keepOnAppending changes, so the final page is still added when it
      // reports no more pages.
      loadMore();
      keepOnAppending = ((Boolean) msg.obj).booleanValue();
      // This is cleared only after the page is added; the next showing of the loading row starts
      // the next fetch.
      requesting = false;
      // Lets the list pick up the new rows and the changed count, which may have lost the loading
      // row.
      notifyDataSetChanged();
      return true;
   }
}
