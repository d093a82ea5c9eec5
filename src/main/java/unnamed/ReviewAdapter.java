/*
 * Lists reviews under a single header row: position 0 shows a tinted star image and the rating as
 * a percentage, and each later position n shows review n-1 with its author name, comment and
 * avatar. setReviews replaces the list, stores the rating and rebuilds the tinted bitmap before it
 * notifies the list. With no reviews the count is 0, so the header is not shown either.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {

	static final int VIEW_TYPE_REVIEW = 0;
	static final int VIEW_TYPE_HEADER = 1;
	/**
	 * Two view types, so the list recycles header and review views separately.
	 */
	static final int VIEW_TYPE_COUNT = VIEW_TYPE_HEADER + 1;

	private static final String PLAIN_FORMAT = "%s";
	private static final String PERCENT_FORMAT = "%s%%";

	private Resources resources;
	private LayoutInflater inflater;
	private List reviews;
	private int rating;

	private Bitmap ratingBitmap;

	private TextView headerText;
	private ImageView headerImage;
	
	@Override
	public Object getItem(int position) {
		// The header row has no item, so position 0 returns null.
		return position == 0 ? null : getReview(position - 1);
	}

	public ReviewAdapter(Context context) {
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		reviews = new ArrayList<>();
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_REVIEW;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 rows; otherwise the header adds one, e.g. 3 reviews give 4 rows.
		return GeneralUtils.isEmpty(reviews) ? 0 : reviews.size() + 1;
	}

	/**
	 * Indexes the list directly, without the header offset, so callers subtract 1.
	 */
	public Post getReview(int position) {
		return (Post) reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Only review views carry a holder; for the header it stays null and is never used.
		ReviewViewHolder2 holder = null;
		int viewType = getItemViewType(position);

		if (view == null) {
			switch (viewType) {
			case VIEW_TYPE_HEADER:
				view = inflater.inflate(R.layout.review_header, null);
				break;
			case VIEW_TYPE_REVIEW:
				view = inflater.inflate(R.layout.movie_review, null);
				holder = new ReviewViewHolder2();
				holder.avatar = (ImageView) view.findViewById(R.id.avatar);
				holder.nameView = (TextView) view.findViewById(R.id.user_name);
				holder.commentView = (TextView) view.findViewById(R.id.comment);
				view.setTag(holder);
				break;
			}
		} else {
			holder = (ReviewViewHolder2) view.getTag();
		}

		if (viewType == VIEW_TYPE_HEADER) {
			// The fields are refreshed on each header bind and point at the latest header view.
			headerImage = (ImageView) view.findViewById(R.id.rating_image);
			headerText = (TextView) view.findViewById(R.id.rating_number);
			headerImage.setImageBitmap(ratingBitmap);
			// A rating of 85, for example, shows as "85%".
			headerText.setText(String.format(PERCENT_FORMAT, rating));
		}

		if (viewType == VIEW_TYPE_REVIEW) {
			// The header occupies position 0, so reviews are shifted by one
			Post post = getReview(position - 1);
			if (post != null) {
				String comment = post.getBody();
				if (!GeneralUtils.isEmpty(comment)) {
					holder.commentView.setText(comment);
					holder.commentView.setVisibility(View.VISIBLE);
				} else {
					holder.commentView.setVisibility(View.GONE);
				}

				String name = post.getAuthor().getName();
				if (GeneralUtils.isEmpty(name)) {
					// An empty author name is shown as "Anonymous".
					name = "Anonymous";
				}
				holder.nameView.setText(String.format(PLAIN_FORMAT, name));
				// The avatar loads from the author's profile image URL into the recycled view.
				ImageRequest request = new ImageRequest(ImageType.PHOTO, post
						.getAuthor().getProfileImageUrl(),
						BrabelioApplication.getCachedDirectory(), holder.avatar);
				ImageManager.load(request);
			}
		}

		return view;
	}

	public void setReviews(List reviews, int rating) {
		this.reviews = reviews;
		this.rating = rating;
		int color = resources.getColor(R.color.review_rating);
		// Decodes the star drawable again on every call and passes the color and the rating to
		// BitmapHelper.applyColorTint.
		ratingBitmap = BitmapHelper.applyColorTint(
				BitmapFactory.decodeResource(resources, R.drawable.star_aqua),
				color, rating);

		super.notifyDataSetChanged();
	}
}
