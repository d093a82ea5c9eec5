/*
 * Wraps a FanReviewListAdapter in a PagingAdapter and feeds it pages from a PageLoader.
 * requestPage sets the loading flag, asks the loader for the next page and spins until onResult
 * clears the flag. onResult keeps the delivered page and records the end of data when the page is
 * empty. loadMore then appends the kept page to the inner adapter while that adapter has fewer
 * than 100 rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PagedKeyedListAdapter extends PagingAdapter implements ResultListener {
   private static final int MAX_ITEMS = 100;
   private PagedResults results;
   private LayoutInflater inflater;
   private PageLoader loader;
   /**
    * Both flags are volatile so that the thread spinning in requestPage sees the writes made in
    * onResult.
    */
   private volatile boolean loading;
   private volatile boolean noMoreResults;

   public PagedKeyedListAdapter(Context context, int pageSize, String rating, PageLoader loader) {
      // pageSize becomes the inner adapter's reviewCount, which is the number shown in its header
      // text.
      super(new FanReviewListAdapter(context, pageSize, rating));
      this.inflater = LayoutInflater.from(context);
      this.loader = loader;
   }

   @Override
   protected View createView(ViewGroup parent) {
      return this.inflater.inflate(2130903093, (ViewGroup)null);
   }

   @Override
   protected void loadMore() {
      // The inner count includes the header row. At 99 rows (98 reviews) one more batch is
      // appended, and addReviews then caps the reviews at 100.
      if(this.getInnerAdapter().getCount() < 100) {
         ((FanReviewListAdapter)this.getInnerAdapter()).addReviews(this.results);
      }

   }

   @Override
   public void onResult(PagedResults results) {
      this.results = results;
      this.loading = false;
      if(this.results.getResults().size() == 0) {
         // The flag is never reset, so one empty page ends paging for the life of this adapter.
         this.noMoreResults = true;
      }

   }

   @Override
   protected boolean requestPage() {
      this.loading = true;
      this.loader.loadNextPage();

      // Block until onResult() delivers the requested page
      while(this.loading) {
         continue;
      }

      // Returns true only when the last page was non-empty and the inner adapter still has fewer
      // than 100 rows.
      return !this.noMoreResults && this.getInnerAdapter().getCount() < 100;
   }
}
