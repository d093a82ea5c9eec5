/*
 * Backs a list whose row 0 is a header and whose later rows are fan reviews. Reviews arrive in
 * batches through addReviews, which stores at most 100 of them and sets the row count to the
 * stored reviews plus one. Until the first addReviews call, getCount reports zero, so not even the
 * header is shown. getView picks the header or review layout by position. The header shows the
 * rating and total given to the constructor. Each later row shows review position-1 through a
 * FanReviewViewHolder kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FanReviewListAdapter extends BaseAdapter {
   static final int MAX_REVIEWS = 100;
   static final int VIEW_TYPE_COUNT = 2;
   static final int VIEW_TYPE_REVIEW = 0;
   static final int VIEW_TYPE_HEADER = 1;
   private static final String TAG = "TabFanReviewListAdapter";
   private static final String AUTHOR_FORMAT = "by %s - %s";
   private static final String SUMMARY_FORMAT = "Based on %d Fan Reviews";
   /**
    * One static formatter is shared by all instances; its pattern gives an abbreviated month name,
    * the day without padding and a four-digit year.
    */
   private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy");
   private List reviews;
   private LayoutInflater inflater;
   private ImageView headerRatingImage;
   private TextView headerCountText;
   /**
    * Starting at zero keeps the list empty, header included, until addReviews has run once.
    */
   private int count = 0;
   /**
    * Used only for the header text; it is the figure handed to the constructor, not the number of
    * reviews loaded so far.
    */
   private int reviewCount;
   private String rating;

   public FanReviewListAdapter(Context ctx, int reviewCount, String rating) {
      this.reviewCount = reviewCount;
      this.rating = rating;
      this.inflater = LayoutInflater.from(ctx);
      this.reviews = new ArrayList();
   }

   @Override
   public int getViewTypeCount() {
      return VIEW_TYPE_COUNT;
   }

   @Override
   public int getItemViewType(int position) {
      // The two values stay within 0..VIEW_TYPE_COUNT-1, which lets the list hand getView only
      // recycled rows of the same layout.
      return position == 0?VIEW_TYPE_HEADER:VIEW_TYPE_REVIEW;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   @Override
   public Object getItem(int index) {
      // The header has no item, and later rows shift down by one: row 3 returns reviews index 2.
      return index == 0?null:this.getReview(index - 1);
   }

   public Review getReview(int index) {
      return (Review)this.reviews.get(index);
   }

   @Override
   public long getItemId(int index) {
      return (long)index;
   }

   @Override
   public boolean isEnabled(int position) {
      return true;
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      int viewtype = this.getItemViewType(position);
      FanReviewViewHolder viewholder = null;
      if(view == null) {
         switch(viewtype) {
         case 0:
            view = this.inflater.inflate(2130903092, (ViewGroup)null);
            viewholder = new FanReviewViewHolder();
            viewholder.titleText = (TextView)view.findViewById(2131099898);
            viewholder.bodyText = (TextView)view.findViewById(2131099896);
            viewholder.authorText = (TextView)view.findViewById(2131099899);
            viewholder.ratingImage = (ImageView)view.findViewById(2131099839);
            view.setTag(viewholder);
            break;
         case 1:
            view = this.inflater.inflate(2130903071, (ViewGroup)null);
            // The header views go into fields, not a tag. When a header row is recycled,
            // viewholder stays null and the review branch below is skipped, so header content is
            // set only when the header is inflated.
            this.headerRatingImage = (ImageView)view.findViewById(2131099839);
            this.headerCountText = (TextView)view.findViewById(2131099838);
            this.headerRatingImage.setImageResource(MovieIcons.getGoRatingLargeIconRes(this.rating));
            this.headerCountText.setText(String.format("Based on %d Fan Reviews", new Object[]{Integer.valueOf(this.reviewCount)}));
         }
      } else {
         viewholder = (FanReviewViewHolder)view.getTag();
      }

      if(viewtype == 0) {
         // Position 0 is the header, so reviews start one row later
         Review review = this.getReview(position - 1);
         if(review != null) {
            String title = review.getHeadline();
            // Visibility 0 is VISIBLE and 8 is GONE, so an empty headline takes no space rather
            // than leaving a blank line.
            if(!GeneralUtils.isEmpty(title)) {
               viewholder.titleText.setText(title);
               viewholder.titleText.setVisibility(0);
            } else {
               viewholder.titleText.setVisibility(8);
            }

            String body = review.getBody();
            if(!GeneralUtils.isEmpty(body)) {
               viewholder.bodyText.setText(body);
               viewholder.bodyText.setVisibility(0);
            } else {
               viewholder.bodyText.setVisibility(8);
            }

            String author = review.getPerson().getName();
            // A review whose person has an empty name is credited to "Anonymous" rather than
            // showing "by  - ".
            if(GeneralUtils.isEmpty(author)) {
               author = "Anonymous";
            }

            // Produces "by <author> - <formatted date>" using the shared DATE_FORMAT.
            viewholder.authorText.setText(String.format("by %s - %s", new Object[]{author, DATE_FORMAT.format(review.getDate())}));
            // Reviews that have buzz but no rating get the wait icon keyed by their buzz value;
            // all others get the rating icon keyed by their fan rating.
            if(review.hasBuzzWithoutRating()) {
               viewholder.ratingImage.setImageResource(MovieIcons.getWaitIconRes(review.getFanbuzz()));
            } else {
               viewholder.ratingImage.setImageResource(MovieIcons.getGoRatingIconRes(review.getFanrating()));
            }
         }
      }

      return view;
   }

   public void addReviews(PagedResults results) {
      for(Review review : (ArrayList<Review>)results.getResults()) {
         // The cap is checked before each add, so any extra reviews in a batch are dropped: with
         // 95 stored, a batch of 10 adds 5 and the count becomes 101.
         if(this.reviews.size() >= 100) {
            break;
         }
         this.reviews.add(review);
      }

      // One extra row for the header
      this.count = this.reviews.size() + 1;
      Logger.log("TabFanReviewListAdapter", "Set size to: " + this.count);
   }
}
