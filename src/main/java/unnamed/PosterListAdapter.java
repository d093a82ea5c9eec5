/*
 * Shows movie posters in a grid seven wide. setPosters splits the movie list into rows held in
 * postersByRow by row index, and each list item is a LinearLayout of seven frames that is built
 * once and reused through a PosterViewHolder. getView fills the frames for the row's movies and
 * requests sized images with the row index as progress, so that PosterImageLoadListener and
 * PosterImageUpdater can find titles when a load fails. Taps go through PosterClickListener to the
 * PosterSelectListener given at construction.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.List;
import java.util.Map;

public class PosterListAdapter extends BaseAdapter {
	private static final String TAG = "MoviePosterListAdapter";
	private static final int POSTER_VIEW_ID = 123;
	private static final int TITLE_VIEW_ID = 456;
	/**
	 * Must match the seven-slot arrays in PosterViewHolder.
	 */
	private static final int POSTERS_PER_ROW = 7;
	private static final float POSTER_ASPECT_RATIO = 2f / 3f;
	private static final float PADDING_DP = 11;
	private static final float POSTER_SCALE = 0.5f;

	private Context context;
	private int posterHeight;
	private int posterWidth;
	private int imageWidth;
	private int imageHeight;
	private int posterSpacing;
	private int horizontalPadding;

	private PosterImageLoadListener imageLoadListener;
	PosterSelectListener clickListener;
	Map postersByRow;

	private Drawable placeholder;
	/**
	 * Static, so the last adapter constructed sets it for all instances.
	 */
	private static int titlePaddingTop;

	public Object getItem(int position) {
		return getRow(position);
	}

	public PosterListAdapter(Context context, PosterSelectListener listener) {
		this.context = context;
		clickListener = listener;

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		
		// Worked example with a 1080 px screen at density 3: padding 33 px, width 1080/7-12 = 142,
		// height 142/(2/3) = 213, title padding 106.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				PADDING_DP, displayMetrics);
		
		posterWidth = (getScreenWidth(displayMetrics) / POSTERS_PER_ROW) - 12;
		
		posterHeight = (int) (posterWidth / POSTER_ASPECT_RATIO);
		titlePaddingTop = (int) (posterHeight * POSTER_SCALE);
		
		// The space left after the padding and seven posters is split over the six gaps, e.g.
		// (1080-66-994)/6 = 3 px.
		posterSpacing = (int) ((((float)(getScreenWidth(displayMetrics)) - (float)(horizontalPadding * 2)) - (float)posterWidth * POSTERS_PER_ROW) / 6);
		
		// The image request sizes differ from the view sizes; frames use posterWidth and
		// posterHeight, and URLs use these values.
		imageWidth = ImageManager
				.closestDimension(posterWidth, Dimension2.Width);
		imageHeight = ImageManager.closestDimension(posterHeight,
				Dimension2.Height);
		imageLoadListener = new PosterImageLoadListener(this);
		placeholder = context.getResources().getDrawable(
				R.drawable.movie_poster_placeholder);
	}

	private int getScreenWidth(DisplayMetrics displayMetrics) {
		// Check to see if this is a Kindle Fire
		int screenWidthPx = displayMetrics.widthPixels;
		
		boolean isKindleFire = DeviceHelper2.isKindleFire();
		// Takes 90 px off the usable width when DeviceHelper2.isKindleFire() reports true, which
		// shrinks every size derived from the width.
		if (isKindleFire) {
			// Reduce the usable width on the Kindle Fire
			screenWidthPx = screenWidthPx - 90;
		}
		
		return screenWidthPx;
	}

	public int getCount() {
		return postersByRow != null ? postersByRow.size() : 0;
	}

	public Map getPostersByRow() {
		return postersByRow;
	}

	/**
	 * Returns null when no posters are set or the position lies past the last row.
	 */
	public List getRow(int position) {
		List list = null;
		if (postersByRow != null && position < postersByRow.size()) {
			list = (List) postersByRow.get(Integer.valueOf(position));
		}
		return list;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PosterViewHolder holder;
		LinearLayout container = (LinearLayout) convertView;
		if (convertView == null) {
			holder = new PosterViewHolder();

			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			container = new LinearLayout(context);
			container.setLayoutParams(layoutParams);
			container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
			container.setTag(holder);

			for (int i = 0; i < POSTERS_PER_ROW; i++) {
				FrameLayout frame = new FrameLayout(context);
				LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
						posterWidth, posterHeight);
				// Only the first six frames get a right margin, so the last poster sits against
				// the padding.
				if (i < POSTERS_PER_ROW - 1) {
					frameParams.rightMargin = posterSpacing;
				}
				frame.setLayoutParams(frameParams);
				// The same Drawable instance is the background of every frame.
				frame.setBackgroundDrawable(placeholder);
				holder.frames[i] = frame;

				ImageView imageView = new ImageView(context);
				imageView.setId(POSTER_VIEW_ID);
				FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
				imageView.setLayoutParams(imageViewParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.images[i] = imageView;

				TextView titleView = new TextView(context);
				titleView.setId(TITLE_VIEW_ID);
				FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
				titleView.setLayoutParams(titleViewParams);
				titleView.setGravity(Gravity.CENTER_HORIZONTAL);
				// Top padding of half the poster height places the title in the lower half of the
				// frame.
				titleView.setPadding(6, titlePaddingTop, 6, 6);
				holder.titles[i] = titleView;

				frame.addView(imageView);
				frame.addView(titleView);

				// Links the image to its title view and slot so that PosterImageUpdater can label
				// a failed load.
				imageView.setTag(new PosterTag(titleView, i));

				container.addView(frame);
			}
		} else {
			holder = (PosterViewHolder) container.getTag();
		}

		List movies = getRow(position);

		// Each slot is reset first, so slots past the last movie of a short final row stay hidden
		// and keep no stale click listener.
		for (int i = 0; i < POSTERS_PER_ROW; i++) {
			holder.images[i].setImageBitmap(null);
			holder.titles[i].setVisibility(View.GONE);
			holder.frames[i].setVisibility(View.GONE);
			holder.frames[i].setOnClickListener(null);

			Movie2 movie = null;
			if (i < movies.size()) {
				movie = (Movie2) movies.get(i);
			}

			if (movie != null) {
				holder.frames[i].setVisibility(View.VISIBLE);
				holder.frames[i]
						.setOnClickListener(new PosterClickListener(this, movie));

				String url = ImageManager.buildSizedUrl(movie.getTheaterName(),
						imageWidth, imageHeight);
				if (holder.images[i].getDrawingCache() != null) {
					holder.images[i].getDrawingCache().recycle();
				}
				ImageRequest request = new ImageRequest(ImageType.MOVIE_POSTER,
						url, BrabelioApplication.getCachedDirectory(),
						holder.images[i]);

				request.setListener(imageLoadListener);
				// Carries the row index to PosterImageLoadListener, which hands it to
				// PosterImageUpdater for the title lookup.
				request.setProgress(position);
				ImageManager.load(request);
			}
		}

		return container;
	}

	/**
	 * Replaces the map on each call, and a null list leaves it empty so the count is 0.
	 */
	public void setPosters(List movies) {
		postersByRow = CollectionUtils.newHashMap();

		List row = CollectionUtils.newArrayList();
		int rowIndex = 0;

		if (movies != null) {
			for (int i = 0; i < movies.size(); i++) {
				row.add((Movie2) movies.get(i));

				// Closes a row every seven movies and at the end, e.g. 16 movies give rows 0 and 1
				// of seven movies each and row 2 of two.
				if ((i + 1) % POSTERS_PER_ROW == 0 || i == movies.size() - 1) {
					// Works out to i/7 in integer division, e.g. i = 15 gives row 2.
					rowIndex = (int) Math.ceil((float) (i / POSTERS_PER_ROW));
					postersByRow.put(rowIndex, row);
					row = CollectionUtils.newArrayList();
				}
			}
		}

		super.notifyDataSetChanged();
	}
}
