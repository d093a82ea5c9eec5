/*
 * Bitmap-processing callback that passes a loaded bitmap, its text, overlay text and fallback
 * drawable to a UiUpdateRunnable posted on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

public class TextImageCallback implements BitmapProcessor
{

    private TextView         textView;
    private String           text;
    private String           overlayText;
    private BitmapDrawable   drawable;

    public TextImageCallback(TextView tv, String tvTxt, BitmapDrawable imageDrawable)
    {
        this.textView = tv;
        this.text = tvTxt;
        this.drawable = imageDrawable;
    }

    public TextImageCallback(TextView tv, String tvTxt, String ovTxt, BitmapDrawable imageDrawable)
    {
        this.textView = tv;
        this.text = tvTxt;
        this.drawable = imageDrawable;
        this.overlayText = ovTxt;
    }

    @Override
    public void process(Bitmap bitmap, ScanTask task)
    {
        // The image view's context must be an Activity, because the update is posted through its
        // runOnUiThread; a null bitmap is handled by UiUpdateRunnable.
        final ImageView imageView = task.getImageView();
        ((Activity) imageView.getContext()).runOnUiThread(new UiUpdateRunnable(this, textView, imageView, bitmap, text, overlayText, drawable));
    }

}
