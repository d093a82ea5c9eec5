/*
 * Shows video thumbnails with the caption drawn onto each image and a highlight behind the
 * selected one. A cache miss in getView requests a sized photo and hands it to
 * TextOverlayCallback. That callback draws the caption, stores a soft reference in imageCache
 * under the position, and schedules SelectionHighlighter. A cache hit sets the cached bitmap and
 * the highlight directly. selectedIndex, textSize, highlightDrawable and imageCache are
 * package-visible so those helpers can read and write them.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brabelio.common.application.BrabelioApplication;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoControllerAdapter extends BaseAdapter {
	
	private static final String TAG = "VideoControllerAdapter";
	private LayoutInflater inflater;
	private List items;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;
	int textSize;
	/**
	 * Start as dp values; the constructor replaces them with snapped pixel sizes.
	 */
	private int thumbWidth = 230;
	private int thumbHeight = 131;
	final Drawable highlightDrawable;
	Map imageCache;

	public VideoControllerAdapter(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Converts dp to pixels, truncated by the cast. At density 2.0, 230x131 dp becomes 460x262
		// px before snapping.
		int callWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbWidth, metrics);
		int callHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbHeight, metrics);
		// The caption size in pixels: 16 sp scaled by the font scale, read by TextOverlayCallback.
		textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16 ,metrics);
		thumbWidth = ImageManager.closestDimension(callWidth, Dimension2.Width);
		thumbHeight = ImageManager.closestDimension(callHeight, Dimension2.Height);
		highlightDrawable = context.getResources().getDrawable(R.drawable.highlight);
		
	}

	public void setItems(List items) {
		this.items = items;
		 // Each call starts an empty cache, so bitmaps drawn for the previous list are dropped.
		 // The list must not be null, since its size is read here.
		 imageCache = new HashMap( this.items.size() );
		notifyDataSetChanged();
	}

    @Override
	public int getCount() {
		return !GeneralUtils.isEmpty((Collection) items) ? items.size() : 0;
	}

    @Override
	public Object getItem(int i) {
		return items != null && i < items.size() ? items.get(i) : null;
	}

    @Override
	public long getItemId(int i) {  
		return i;
	}

    @Override
	public View getView(final int position, View container, ViewGroup viewGroup) {
		VideoViewHolder holder;
		if (container == null) {
			container = inflater.inflate(R.layout.home_video_item, null);
			holder = new VideoViewHolder();
			holder.thumbnail = (ImageView) container.findViewById(R.id.video_thumbnail);
			container.setTag(holder);
		} else {
			holder = (VideoViewHolder) container.getTag();
		}
		if (holder != null) {
			VideoContent video = (VideoContent) items.get(position);
			String caption = video.getCaption();
			SoftReference ref = null;
			Bitmap bit = null;
			// A hit needs the position to be below the number of cached entries and a reference
			// that has not been cleared; otherwise bit stays null.
			if(position < imageCache.size() && (ref = (SoftReference) imageCache.get(position)) != null   ){
				bit = (Bitmap) ref.get();
			}
			// On a miss, the image and background are cleared so a recycled view does not show
			// another row's thumbnail while the new one loads.
			if (bit == null) {
				holder.thumbnail.setImageBitmap(null);
				holder.thumbnail.setBackgroundDrawable(null);
				// Every item must have an extra photo here; unlike PhotoAdapter, no null check
				// guards it.
				String photoUrl = ImageManager.buildSizedUrl(video.getExtra().getImageUrl(), thumbWidth, thumbHeight);
               Logger.debug(TAG,"Photot Url: " + photoUrl);
				ImageRequest request = new ImageRequest(ImageType.PHOTO, photoUrl, BrabelioApplication.getCachedDirectory(), holder.thumbnail);
                request.setListener(new TextOverlayCallback(this, position, caption));
				ImageManager.load(request);
			} else {
				holder.thumbnail.setImageBitmap(bit);
				if (position == selectedIndex) {
					holder.thumbnail.setBackgroundDrawable(highlightDrawable);
				} else {
					holder.thumbnail.setBackgroundDrawable(null);
				}
			}
		}
		return container;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Does not notify observers; highlights already on screen change only when rows are rebound or
	 * a pending load finishes.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
}
