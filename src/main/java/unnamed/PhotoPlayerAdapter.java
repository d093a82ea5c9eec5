/*
 * Shows photos one per row with captions, sized relative to the screen. The constructor sets the
 * target size to 80% of the screen's width and height and snaps each value to the closest size
 * ImageManager supports. It also loads a placeholder drawable. For each row, getView sets the
 * image's minimum size and the caption's maximum width to that target, fills in the caption, dims
 * the image and starts a load request. The request carries a TextImageCallback built with the
 * placeholder and an "Image not available" message.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.Collection;
import java.util.List;

public class PhotoPlayerAdapter extends BaseAdapter {
   protected static final String TAG = "PhotoPlayerAdapter";
   private LayoutInflater inflater;
   private List photos;
   private int photoWidth;
   private int photoHeight;
   private BitmapDrawable placeholder;

   @Override
   public Object getItem(int index) {
      return this.getPhoto(index);
   }

   public PhotoPlayerAdapter(Context context, List photos) {
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      // The list is kept by reference and must not be null, because the log line below calls
      // size() on it.
      this.photos = photos;
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Rounded to the nearest pixel: a screen 720 pixels wide gives 0.8*720 + 0.5 = 576.5,
      // truncated to 576.
      int desiredWidth = (int)(0.8D * (double)metrics.widthPixels + 0.5D);
      this.photoWidth = ImageManager.closestDimension(desiredWidth, Dimension2.Width);
      int desiredHeight = (int)(0.8D * (double)metrics.heightPixels + 0.5D);
      this.photoHeight = ImageManager.closestDimension(desiredHeight, Dimension2.Height);
      this.placeholder = (BitmapDrawable)context.getResources().getDrawable(2130837529);
      Logger.log("PhotoPlayerAdapter", "list count=" + photos.size() + " desiredWidth=" + desiredWidth + " photoWidth=" + this.photoWidth + " desiredHeight=" + desiredHeight + " photoHeight" + this.photoHeight);
   }

   @Override
   public int getCount() {
      return GeneralUtils.isEmpty((Collection)this.photos)?0:this.photos.size();
   }

   public Photo getPhoto(int index) {
      Photo result;
      // Out-of-range indexes yield null. getView uses the result without a check, so it relies on
      // the list giving it only positions below getCount.
      if(this.photos != null && index < this.photos.size()) {
         result = (Photo)this.photos.get(index);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public long getItemId(int index) {
      return (long)index;
   }

   @Override
   public View getView(int position, View view, ViewGroup viewGroup) {
      PhotoPlayerViewHolder viewholder = null;
      if(view == null) {
         view = this.inflater.inflate(2130903090, (ViewGroup)null);
         viewholder = new PhotoPlayerViewHolder();
         viewholder.image = (ImageView)view.findViewById(2131099884);
         viewholder.image.setMinimumWidth(this.photoWidth);
         viewholder.image.setMinimumHeight(this.photoHeight);
         viewholder.caption = (TextView)view.findViewById(2131099893);
         viewholder.caption.setMaxWidth(this.photoWidth);
         view.setTag(viewholder);
      } else {
         viewholder = (PhotoPlayerViewHolder)view.getTag();
      }

      Photo photo = this.getPhoto(position);
      viewholder.caption.setText(photo.getCaption());
      String url = ImageManager.buildSizedUrl(photo.getImageUrl(), this.photoWidth, this.photoHeight);
      // Alpha is set to 64 of 255 on every bind, so a recycled row starts dimmed instead of
      // keeping the previous photo's alpha.
      viewholder.image.setAlpha(64);
      ImageRequest request = new ImageRequest(ImageType.PHOTO, url, BrabelioApplication.getCachedDirectory(), viewholder.image);
      request.setListener(new TextImageCallback(null, null, "Image not available", this.placeholder));
      ImageManager.load(request);
      return view;
   }

}
