/*
 * Adapts fan reviews into a list whose first row is a summary header and whose other rows are
 * single reviews. The constructor fixes the header figures from the totals it receives. addReviews
 * appends pages of reviews up to a cap and recomputes the row count. Position 0 is the header and
 * position p is review p - 1. getView inflates one of two layouts by view type and keeps review
 * views in a RatingViewHolder tag.
 */
package unnamed;

import com.brabelio.R;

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

public class RatingListAdapter extends BaseAdapter {

  static final int TYPE_HEADER = 0;
  static final int TYPE_ITEM = 1;

  static final int TYPE_COUNT = 2;

  /**
   * Upper limit on stored reviews; addReviews stops appending once the list holds this many.
   */
  static final int MAX_REVIEWS = 100;

  private static final String BYLINE_FORMAT = "by %s - %s";

  private static final String BASED_ON_FORMAT = "Based on %d Fan Reviews";

  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy");

  private LayoutInflater inflater;
  private List items;

  // Header data
  private TextView positiveText;
  private TextView negativeText;
  private TextView basedOnText;

  private int totalReviews;
  private int positivePercent;
  private int negativePercent;

  /**
   * Stays 0 until the first addReviews call, so before then no rows appear, not even the header.
   * Afterwards it is the review count plus one for the header.
   */
  private int count = 0;

  public RatingListAdapter(Context context, int total, int positive, int negative) {

    this.totalReviews = total;
    // The positive share is rounded up and the negative one down: total 40, positive 13 and
    // negative 27 give 32.5 to 33 and 67.5 to 67.
    this.positivePercent = (int) Math.ceil(((float) positive / (float) total) * 100);
    this.negativePercent = (int) Math.floor(((float) negative / (float) total) * 100);
    this.inflater = LayoutInflater.from(context);
    this.items = new ArrayList();

    this.count = 0;

  }

  @Override
  public int getViewTypeCount() {
    return TYPE_COUNT;
  }

  public int getItemViewType(int position) {
    return position == 0 ? TYPE_HEADER : TYPE_ITEM;
  }

  public int getCount() {
    return count;
  }

  public Review getReviewItem(int position) {
    return (Review) items.get(position);
  }

  public Object getItem(int position) {
    return position == 0 ? null : getReviewItem(position - 1);
  }

  public long getItemId(int position) {
    return position;
  }

  public boolean isEnabled(int position) {
    return true;
  }

  public View getView(int position, View row, ViewGroup parent) {

    View v;
    RatingViewHolder holder = null;

    int type = getItemViewType(position);

    // Because two view types are declared, a recycled row comes from the layout of its position's
    // type, so its tag is the matching holder, or null for the header.
    if (null == row) {

      switch (type) {
        case TYPE_HEADER:
          v = inflater.inflate(R.layout.rating_header, null);
          break;
        case TYPE_ITEM:
          v = inflater.inflate(R.layout.rating_list_item, null);

          holder = new RatingViewHolder();
          holder.title = (TextView) v.findViewById(R.id.review_title);
          holder.subtitle = (TextView) v.findViewById(R.id.review_date_text);
          holder.details = (TextView) v.findViewById(R.id.review_content);
          holder.icon = (ImageView) v.findViewById(R.id.wait_icon);

          v.setTag(holder);
          break;
        default:
          v = null;
          break;
      }
    } else {
      v = row;
      holder = (RatingViewHolder) v.getTag();
    }

    // Header views are looked up again on every header bind and filled with the figures fixed at
    // construction.
    if (type == TYPE_HEADER) {
      this.positiveText = (TextView) v.findViewById(R.id.percentage);
      this.negativeText = (TextView) v.findViewById(R.id.negative_percentage);
      this.basedOnText = (TextView) v.findViewById(R.id.based_on);
      basedOnText.setText(String.format(BASED_ON_FORMAT, totalReviews));
      positiveText.setText(positivePercent + "%");
      negativeText.setText(negativePercent + "%");
    }

    // Only if this is a review list item
    if (type == TYPE_ITEM) {
      // Shifts past the header, so row 1 shows review 0.
      Review item = getReviewItem(position - 1);
      if (item != null) {

        String title = item.getHeadline();

        if (!GeneralUtils.isEmpty(title)) {
          holder.title.setText(title);
          holder.title.setVisibility(View.VISIBLE);
        } else {
          holder.title.setVisibility(View.GONE);
        }

        String subtitle = item.getBody();

        if (!GeneralUtils.isEmpty(subtitle)) {
          holder.subtitle.setText(subtitle);
          holder.subtitle.setVisibility(View.VISIBLE);
        } else {
          holder.subtitle.setVisibility(View.GONE);
        }

        UserProfile profile = item.getPerson();
        String author = profile.getName();
        if (GeneralUtils.isEmpty(author)) {
          author = "Anonymous";
        }

        String date = DATE_FORMAT.format(item.getDate());

        // The byline joins author and date, e.g. "by Anonymous - " followed by the date in MMM d,
        // yyyy form.
        holder.details.setText(String.format(BYLINE_FORMAT, author, date));

        holder.icon.setImageResource(MovieIcons.getWaitIconRes(item.getFanbuzz()));

      }
    }

    return v;
  }

  public void addReviews(PagedResults results) {

    // Items accumulate across calls. The cap is checked before each add, and the loop stops when
    // the list reaches MAX_REVIEWS.
    for (Review review : (ArrayList<Review>) results.getResults()) {
      // Example: with 95 stored and a page of 10, five are added, the list stops at 100 and count
      // becomes 101.
      if (items.size() >= MAX_REVIEWS) {
        break;
      }
      items.add(review);
    }
    this.count = items.size() + 1;
  }

}
