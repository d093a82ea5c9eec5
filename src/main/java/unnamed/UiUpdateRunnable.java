/*
 * Runnable that sets a text view's text and an image view's bitmap on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

class UiUpdateRunnable implements Runnable
{
    final TextImageCallback owner;
    private TextView     textView;
    private Bitmap       bitmap;
    private ImageView    imageView;
    private String       text;

    public UiUpdateRunnable(TextImageCallback outer, TextView tv, ImageView image, Bitmap bmap, String tvTxt, String ovTxt, BitmapDrawable imageDrawable)
    {
        owner = outer;
        this.textView = tv;
        this.imageView = image;
        this.text = tvTxt;
        // The bitmap is chosen in the constructor, on the posting thread. A non-null bitmap is
        // used as is; otherwise the fallback drawable's bitmap is used, with overlay text drawn on
        // top only when it is not blank.
        if (bmap != null)
        {
            bitmap = bmap;
        } else
        {
            BitmapDrawable bitmapDrawable = imageDrawable;
            bitmap = bitmapDrawable.getBitmap();
            if (!GeneralUtils.isBlank(ovTxt))
            {
                bitmap = BitmapHelper.drawTextOnTop(bitmap, ovTxt, -1, 16F, true, false, 0, 0);
            }
        }
    }

    @Override
    public void run()
    {
        // textView may be null and is then skipped, while imageView is required.
        if (textView != null)
        {
            textView.setText(text);
        }
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }

}
