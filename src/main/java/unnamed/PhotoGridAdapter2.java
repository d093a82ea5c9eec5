/*
 * Supplies one ImageView per photo to an adapter view. ImageDownloader loads each image, showing a
 * placeholder bitmap meanwhile. The constructor fixes the item count and picks a requested image
 * size once: 1.6 times the screen size in each dimension, snapped by the downloader to its closest
 * size. getView then rewrites every photo URL to that size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class PhotoGridAdapter2 extends BaseAdapter {

	private Context context;
	private List photos;
	private ImageDownloader loader;
	private Bitmap placeholder;
	private int count;
	private int targetHeight;
	private int targetWidth;

	public PhotoGridAdapter2(Context context, List photos) {
		this.context = context;
		this.photos = photos;
		// The count is captured once, so later changes to the list don't change it.
		this.count = this.photos.size();
		this.loader = new ImageDownloader();
		this.placeholder = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.PLACEHOLDER);
		double factor = 1.6;
		
		// A 720x1280 screen gives 1152x2048 here, before findClosestSize snaps each value.
		this.targetWidth = (int) (this.context.getResources().getDisplayMetrics().widthPixels * factor);
		this.targetHeight = (int) (this.context.getResources().getDisplayMetrics().heightPixels * factor);
		this.targetWidth = this.loader.findClosestSize(targetWidth, Dimension.WIDTH);
		this.targetHeight = this.loader.findClosestSize(targetHeight, Dimension.HEIGHT);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// A recycled FrameLayout is replaced by a new ImageView; any other recycled view is reused
		// and cast to ImageView.
		if (convertView == null || convertView instanceof FrameLayout) {
			view = new ImageView(context);
			view.setBackgroundColor(Color.BLACK);
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		} else {
			view = convertView;
		}

		final Photo photo = (Photo) photos.get(position);
		String imageUrl = photo.getImageUrl();
		imageUrl = this.loader.replaceSize(imageUrl, targetWidth, targetHeight);
		// The callback sets the loaded bitmap on this view.
		loader.load(context, imageUrl, ImageCategory.PHOTO, (ImageView) view, placeholder, new PhotoLoadCallback(this));

		return view;
	}

}
