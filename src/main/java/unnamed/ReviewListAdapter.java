/*
 * Adapts critic reviews into a list with a rating header at position 0, followed by one row per
 * review. setReviews replaces the list and the overall rating together and refreshes the view.
 * getView inflates the header or the review layout by view type and keeps review views in a
 * ReviewViewHolder tag. The header shows the rating as an icon and a truncated number. Each review
 * row hides any field whose value is empty.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.views.LinkedTextView;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends BaseAdapter {

  static final int TYPE_REVIEW = 0;
  /**
   * The header is type 1 and reviews are type 0; both must stay below TYPE_COUNT, as ListView
   * requires.
   */
  static final int TYPE_HEADER = 1;

  static final int TYPE_COUNT = 2;

  private static final String BYLINE_FORMAT = "by %s";

  private LayoutInflater inflater;
  private List reviews;

  // Header specific items
  TextView headerText;
  LinearLayout container;
  private ImageView starIcon;
  private TextView ratingLabel;
  private float rating;

  public ReviewListAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
    this.reviews = new ArrayList();
  }

  @Override
  public int getViewTypeCount() {
    return TYPE_COUNT;
  }

  public int getItemViewType(int position) {
    return position == 0 ? TYPE_HEADER : TYPE_REVIEW;
  }

  public int getCount() {
    // An empty list shows no rows at all, not even the header. Otherwise one row is added for the
    // header, so three reviews give four rows.
    return GeneralUtils.isEmpty(reviews) ? 0 : reviews.size() + 1;
  }

  public Review2 getReview(int position) {
    return (Review2) reviews.get(position);
  }

  public Object getItem(int position) {
    // Position 0 is the header and has no item; position p maps to review p - 1.
    return position == 0 ? null : getReview(position - 1);
  }

  public long getItemId(int position) {
    return position;
  }

  public boolean isEnabled(int position) {
    return true;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    View v;
    ReviewViewHolder holder = null;

    int type = getItemViewType(position);

    if (null == convertView) {

      switch (type) {
        case TYPE_HEADER:
          v = inflater.inflate(R.layout.reviews_header, null);
          break;
        case TYPE_REVIEW:
          v = inflater.inflate(R.layout.review_list_item, null);

          holder = new ReviewViewHolder();
          holder.scoreText = (TextView) v.findViewById(R.id.score_text);
          holder.titleText = (TextView) v.findViewById(R.id.review_source_text);
          holder.dateText = (TextView) v.findViewById(R.id.review_date_text);
          holder.authorText = (TextView) v.findViewById(R.id.review_author_text);
          holder.bodyText = (LinkedTextView) v.findViewById(R.id.review_body_text);

          v.setTag(holder);
          break;
        default:
          v = null;
          break;
      }
    } else {
      v = convertView;
      holder = (ReviewViewHolder) v.getTag();
    }

    if (type == TYPE_HEADER) {
      // Header views are looked up on each header bind. The rating comes from the last setReviews
      // call and is truncated for display, so 7.8 shows as 7.
      this.starIcon = (ImageView) v.findViewById(R.id.critics_score_image);
      this.ratingLabel = (TextView) v.findViewById(R.id.rating);
      starIcon.setImageResource(MovieIcons.getScoreLargeIconRes(rating));
      ratingLabel.setText(String.valueOf((int) rating));
    }

    if (type == TYPE_REVIEW) {

      Review2 item = getReview(position - 1);
      if (item != null) {

        // The review's URL fills titleText and its title fills dateText. Each view is hidden when
        // its value is empty, so a recycled row does not show text left from an earlier review.
        String source = item.getUrl();
        if (!GeneralUtils.isEmpty(source)) {
          holder.titleText.setText(source);
          holder.titleText.setVisibility(View.VISIBLE);
        } else {
          holder.titleText.setVisibility(View.GONE);
        }

        String date = item.getTitle();

        if (!GeneralUtils.isEmpty(date)) {
          holder.dateText.setText(date);
          holder.dateText.setVisibility(View.VISIBLE);
        } else {
          holder.dateText.setVisibility(View.GONE);
        }

        UserProfile profile = item.getAuthor();
        // A missing author hides the byline; an author with no name is shown as "by Anonymous".
        if (profile != null) {
          String author = profile.getName();
          if (GeneralUtils.isEmpty(author)) {
            author = "Anonymous";
          }

          holder.authorText.setText(String.format(BYLINE_FORMAT, author));
          holder.authorText.setVisibility(View.VISIBLE);
        } else {
          holder.authorText.setVisibility(View.GONE);
        }

        String body = item.getBody();

        if (!GeneralUtils.isEmpty(body)) {
          holder.bodyText.setUrl(body);
          holder.bodyText.setVisibility(View.VISIBLE);
        } else {
          holder.bodyText.setVisibility(View.GONE);
        }

        // The score is truncated to a whole number, so 8.9 shows as 8.
        int rating = (int) item.getRating();
        holder.scoreText.setText(String.valueOf(rating));
      }
    }
    return v;
  }

  public void setReviews(List reviews, float rating) {
    this.reviews = reviews;
    this.rating = rating;
    super.notifyDataSetChanged();
  }
}
