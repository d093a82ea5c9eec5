/*
 * Shows a grid of photo thumbnails. The constructor reads the thumbnail size from dimension
 * resources and asks ImageManager for the closest image size it supports. That size is used to
 * build the URL of every image request. setItems swaps in a new list and refreshes the grid.
 * getView sizes each thumbnail, hides the label and issues a load request into the thumbnail's
 * ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Photo> photos;
	private int thumbWidth;
	private int thumbHeight;
	private int photoWidth;
	private int photoHeight;
	
	public PhotoGridAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		this.thumbWidth = (int)context.getResources().getDimension(2131296302);
		this.thumbHeight = (int)context.getResources().getDimension(2131296303);
		// The requested image size can differ from the thumbnail size: the view is laid out at
		// thumbWidth by thumbHeight, while the fetched image uses the nearest size ImageManager
		// supports.
		this.photoWidth = ImageManager.closestDimension(this.thumbWidth, Dimension2.Width);
		this.photoHeight = ImageManager.closestDimension(this.thumbHeight, Dimension2.Height);
	}
	
	public void setItems(List<Photo> photos) {
		// The list is kept by reference, and notifyDataSetChanged makes the grid re-query getCount
		// and getView.
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count;
		if(!GeneralUtils.isEmpty(this.photos)) {
			count = this.photos.size();
		} else {
			count = 0;
		}
	
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item;
		// Positions at or past the end return null instead of throwing.
		if(this.photos != null && this.photos.size() > position) {
			item = this.photos.get(position);
		} else {
			item = null;
		}
	
		return item;
	}

	@Override
	public long getItemId(int position) {
		return (long)position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PhotoGridViewHolder holder;
		if(view == null) {
			view = this.inflater.inflate(2130903085, (ViewGroup)null);
			holder = new PhotoGridViewHolder();
			holder.thumbnail = (ImageView)view.findViewById(2131099884);
			holder.label = (TextView)view.findViewById(2131099885);
			// The label is hidden once, when the cell is inflated, and nothing in this adapter
			// shows it again.
			holder.label.setVisibility(8);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.thumbWidth, this.thumbHeight);
			holder.thumbnail.setLayoutParams(params);
			view.setTag(holder);
		} else {
			holder = (PhotoGridViewHolder)view.getTag();
		}
	
		if(holder != null) {
			String url = ImageManager.buildSizedUrl(((Photo)this.photos.get(position)).getImageUrl(), this.photoWidth, this.photoHeight);
			// A new request is issued on every bind, so a recycled cell's ImageView is pointed at
			// the photo for its new position.
			ImageManager.load(new ImageRequest(ImageType.PHOTO, url, BrabelioApplication.getCachedDirectory(), holder.thumbnail));
		}
	
		return view;
	}

}
