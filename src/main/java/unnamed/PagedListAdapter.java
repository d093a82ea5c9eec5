/*
 * Wraps a RatingListAdapter, built from the page size and the positive and negative counts, in a
 * PagingAdapter that pulls pages from a PageLoader. requestPage marks a load in progress, starts
 * the loader and spins until onResult delivers a page. onResult stores that page and flags the end
 * of data when a page comes back empty. loadMore hands the stored page to the inner adapter's
 * addReviews while the inner adapter has fewer than 100 rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PagedListAdapter extends PagingAdapter implements ResultListener {
   private static final int MAX_ITEMS = 100;
   private PagedResults results;
   private LayoutInflater inflater;
   private PageLoader loader;
   /**
    * Volatile makes the flag cleared in onResult visible to the thread looping in requestPage.
    */
   private volatile boolean loading;
   private volatile boolean noMoreResults;

   public PagedListAdapter(Context context, int pageSize, int positive, int negative, PageLoader loader) {
      // The positive and negative counts go only to the inner adapter.
      super(new RatingListAdapter(context, pageSize, positive, negative));
      this.inflater = LayoutInflater.from(context);
      this.loader = loader;
   }

   @Override
   protected View createView(ViewGroup parent) {
      return this.inflater.inflate(2130903093, (ViewGroup)null);
   }

   @Override
   protected void loadMore() {
      // The limit compares against the inner adapter's row count. Once that count reaches 100,
      // later pages are requested but not appended.
      if(this.getInnerAdapter().getCount() < 100) {
         ((RatingListAdapter)this.getInnerAdapter()).addReviews(this.results);
      }

   }

   @Override
   public void onResult(PagedResults results) {
      this.results = results;
      this.loading = false;
      if(this.results.getResults().size() == 0) {
         // An empty page sets noMoreResults permanently, because nothing here clears it.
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

      // Paging continues only while pages keep arriving non-empty and the inner adapter has fewer
      // than 100 rows.
      return !this.noMoreResults && this.getInnerAdapter().getCount() < 100;
   }
}
