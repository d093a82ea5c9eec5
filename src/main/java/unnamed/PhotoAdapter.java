/*
 * Feeds a list of VideoContent items to an adapter view, one photo cell per item. The constructor
 * reads the cell size from resources and snaps it for image requests. setItems swaps the list and
 * notifies observers. getView reuses a cached view holder, then queues an image load whose
 * listener applies the caption and placeholder.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.Collection;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private Drawable placeholder;

	private int posterWidth;
	private int posterHeight;
	private int itemWidth;
	private int itemHeight;
	
	public PhotoAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		placeholder = context.getResources().getDrawable(R.drawable.generic_movie_small);
		
		// need to know what size to load some resolution at
		itemWidth = (int) context.getResources().getDimension(R.dimen.video_item_width);
		itemHeight = (int) context.getResources().getDimension(R.dimen.video_item_height);
		// The snapped sizes go only into the image URL; the raw item sizes are what lay out the
		// cell container.
		posterWidth = ImageManager.closestDimension(itemWidth, Dimension2.Width);
		posterHeight = ImageManager.closestDimension(itemHeight, Dimension2.Height);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list appear
	 * on the next redraw.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

    @Override
	public int getCount() {
		// Reports zero rows unless GeneralUtils.isEmpty finds content in the list.
		return !GeneralUtils.isEmpty((Collection) items) ? items.size() : 0;
	}

    @Override
	public Object getItem(int i) {
		// Gives null for a null list or an index at or past the end, instead of throwing.
		return (items != null && items.size() > i) ? items.get(i) : null;
	}

    @Override
	public long getItemId(int i) {
		// The position is the id, so ids do not follow an item when the list changes.
		return i;
	}

    @Override
	public View getView(int i, View container, ViewGroup viewGroup) {
		PhotoViewHolder2 holder;
		// A view is inflated only when none is offered for recycling. The holder is stored as the
		// tag so a recycled view skips the findViewById lookups.
		if (container == null) {
			container = inflater.inflate(R.layout.home_photo_item, null);
			holder = new PhotoViewHolder2();
			holder.container = (RelativeLayout) container.findViewById(R.id.photo_background);
			holder.poster = (ImageView) container.findViewById(R.id.photo_view);
			holder.title = (TextView) container.findViewById(R.id.photo_caption);
			// The container size is set once per inflated view; recycled views keep it.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
			holder.container.setLayoutParams(params);
			container.setTag(holder);
		} else {
			holder = (PhotoViewHolder2) container.getTag();
		}
		
		if (holder != null) {
			// Items must be VideoContent, or the cast throws ClassCastException.
			VideoContent video = (VideoContent) items.get(i);
			Photo photo = video.getExtra();
			String caption = video.getCaption();
			// Items without an extra photo get no image request.
			if (photo != null) {
				String url = ImageManager.buildSizedUrl(photo.getImageUrl(), posterWidth, posterHeight);
				ImageRequest request = new ImageRequest(ImageType.PHOTO, url, BrabelioApplication.getCachedDirectory(), holder.poster);
				// The caption and placeholder are handed to the listener instead of being set
				// here. The placeholder must be a BitmapDrawable for this cast to succeed.
				request.setListener(new TextImageCallback(holder.title, caption, (BitmapDrawable)placeholder));
				ImageManager.load(request);
			}
		}
		return container;
	}
	
}
