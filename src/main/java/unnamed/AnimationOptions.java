/*
 * Builds activity-transition options through three factory methods. From API 16 each returns a
 * BundleState wrapping an AnimationOptions2 result; below 16 each returns a bare AnimationOptions.
 * Callers then ask the result for its bundle through toBundle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class AnimationOptions
{
    
    protected AnimationOptions() {}
    
    public static AnimationOptions makeCustomAnimation( Context context, int enterResId, int exitResId )
    {
        // From API 16 the result of AnimationOptions2 is wrapped. Older platforms get the
        // empty base, so callers must not depend on an animation running there.
        return Build.VERSION.SDK_INT >= 16 ? new BundleState( AnimationOptions2.createCustomAnimation( context, enterResId, exitResId ) ) : new AnimationOptions();
    }
    
    /**
     * The source view and rectangle are used only on the API 16 path and are dropped below it.
     */
    public static AnimationOptions makeScaleUpAnimation( View source, int startX, int startY, int width, int height )
    {
        return Build.VERSION.SDK_INT >= 16 ? new BundleState( AnimationOptions2.createScaleUpAnimation( source, startX, startY, width, height ) ) : new AnimationOptions();
    }
    
    public static AnimationOptions makeThumbnailScaleUpAnimation( View source, Bitmap thumbnail, int startX, int startY )
    {
        return Build.VERSION.SDK_INT >= 16 ? new BundleState( AnimationOptions2.createThumbnailScaleUpAnimation( source, thumbnail, startX, startY ) ) : new AnimationOptions();
    }
    
    /**
     * This base result is what callers get on the pre-16 path, so anything passing the bundle on
     * must accept null.
     */
    public Bundle toBundle()
    {
        return null;
    }
    
    public void update( AnimationOptions other ) {}
    
}
