/*
 * Wraps an ActivityOptions instance behind static factories for a custom, a scale-up and a
 * thumbnail scale-up activity transition. Each factory passes the platform result to the private
 * constructor. toBundle returns the form handed over when an activity is started, and update
 * merges another wrapper's options into this one.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

class AnimationOptions2 {
    private final ActivityOptions options;

    public static AnimationOptions2 createCustomAnimation(Context context, int enterResId, int exitResId)
    {
        return new AnimationOptions2(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
    }

    public static AnimationOptions2 createScaleUpAnimation(View source, int startX, int startY, int width, int height)
    {
        return new AnimationOptions2(ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height));
    }

    public static AnimationOptions2 createThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY)
    {
        return new AnimationOptions2(ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY));
    }

    private AnimationOptions2(ActivityOptions o)
    {
        options = o;
    }

    public Bundle toBundle()
    {
        return options.toBundle();
    }

    /**
     * Changes this wrapper in place with the argument's wrapped options; the argument must be
     * non-null, since its field is read directly.
     */
    public void update(AnimationOptions2 o)
    {
        options.update(o.options);
    }
}
