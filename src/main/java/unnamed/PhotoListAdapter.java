/*
 * Adapts a list of user profiles into photo rows that each show a profile picture and a name.
 * setItems replaces the list and refreshes the view. getView inflates a row once and keeps its
 * views in a PhotoViewHolder tag. On every bind it either starts an ImageManager request for the
 * profile's photo or shows the placeholder and the name. Thumbnail sizes come from dimension
 * resources and are fixed at construction.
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

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private List items;
  private Drawable placeholderDrawable;
  private int imageWidth;
  private int imageHeight;
  /**
   * Sizes passed to buildSizedUrl, snapped by closestDimension from the resource sizes; the row
   * layout uses the unsnapped imageWidth and imageHeight.
   */
  private int scaledWidth;
  private int scaledHeight;

  public PhotoListAdapter(Context context) {
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.placeholderDrawable = context.getResources().getDrawable(R.drawable.default_portrait);
    imageWidth = (int) context.getResources().getDimension(R.dimen.photobarThumbnailWidth);
    imageHeight = (int) context.getResources().getDimension(R.dimen.photobarThumbnailHeight);
    scaledWidth = ImageManager.closestDimension(imageWidth, Dimension2.Width);
    scaledHeight = ImageManager.closestDimension(imageHeight, Dimension2.Height);
  }

  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public int getCount() {
    // When GeneralUtils.isEmpty reports the list empty, the adapter shows no rows.
    return !GeneralUtils.isEmpty(items) ? items.size() : 0;
  }

  public Object getItem(int position) {
    // Only the upper bound is checked: with three items, position 3 returns null rather than
    // throwing.
    return items != null && position < items.size() ? items.get(position) : null;
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View row, ViewGroup parent) {
    View v;
    PhotoViewHolder holder;

    if (row == null) {
      v = inflater.inflate(R.layout.marker_photo, null);
      holder = new PhotoViewHolder();
      holder.layout = (RelativeLayout) v.findViewById(R.id.photoMarkerRelativeLayout);
      holder.image = (ImageView) v.findViewById(R.id.photoMarkerImage);
      holder.title = (TextView) v.findViewById(R.id.photoMarkerTitle);
      holder.image.setImageDrawable(placeholderDrawable);
      // Every row's layout is fixed to the thumbnail size from resources.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
      holder.layout.setLayoutParams(params);
      v.setTag(holder);

    } else {
      v = row;
      holder = (PhotoViewHolder) v.getTag();
    }

    if (holder != null) {
      // Each entry is cast to UserProfile, so setItems must be given a list of UserProfile
      // objects.
      UserProfile profile = (UserProfile) items.get(position);
      Photo photo = profile.getProfileImage();
      // With no photo no request is made, and the row shows the placeholder and the profile's name.
      if (photo != null) {
        // The URL is sized to the snapped dimensions, and the request targets this row's image
        // view and the cache directory; the callback is given the title view, the profile's name
        // and the placeholder.
        String url = ImageManager.buildSizedUrl(photo.getImageUrl(), scaledWidth, scaledHeight);
        ImageRequest request = new ImageRequest(ImageType.PHOTO, url, BrabelioApplication.getCachedDirectory(), holder.image);
        TextImageCallback callback = new TextImageCallback(holder.title, profile.getName(), (BitmapDrawable) placeholderDrawable);
        request.setListener(callback);
        ImageManager.load(request);
      } else {
        holder.image.setImageDrawable(placeholderDrawable);
        holder.title.setText(profile.getName());
      }
    }
    return v;
  }

}
