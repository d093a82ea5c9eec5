/*
 * Paints a radial grey gradient as this frame's background. The gradient is rendered into a bitmap
 * at the first layout where width and height are both positive, and that bitmap is reused on every
 * later layout. Later size changes keep the first bitmap.
 */
package com.brabelio.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.Logger;

public class FragmentContainerLayout extends FrameLayout
{
   private static final String logTag = "FragmentContainerLayout";
   private Bitmap cachedBackground;

   public FragmentContainerLayout(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      setDrawingCacheEnabled(true);
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b)
   {
      super.onLayout(changed, l, t, r, b);
      Logger.debug(logTag, "onLayout()");
      if (cachedBackground != null)
      {
         Logger.debug(logTag, "using cache");
         // Wraps the cached bitmap in a new drawable on each layout.
         setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), cachedBackground));
      } else if (getWidth() > 0 && getHeight() > 0)
      {
         int width = getWidth();
         int heightTopColor = (width / 2);
         int heightBottomColor = (width / 2);
         int[] colors = new int[] { 0xFFAFAFAF, 0xFFAFAFAF, 0xFF686868, 0xFF3A3A3A };
         // The centre is (width/2, 0) on the top edge and the radius is width/2. With null
         // positions the four colours are spread evenly, and CLAMP keeps the darkest colour beyond
         // the radius. A width of 800 gives centre (400, 0) and radius 400.
         RadialGradient radialOpaque = new RadialGradient(heightBottomColor, 0, heightTopColor, colors, null,
               Shader.TileMode.CLAMP);
         Paint paint = new Paint();
         paint.setShader(radialOpaque);
         Canvas c = new Canvas();
         cachedBackground = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
         c.setBitmap(cachedBackground);
         Rect r2 = new Rect(0, 0, getWidth(), getHeight());
         c.drawRect(r2, paint);
         setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), cachedBackground));
      }
   }
}
