/*
 * Expands a view from 1 pixel to a target height by stepping its layout height. animate collapses
 * the view, then starts an endlessly repeating 16 ms GrowRepeatAnimation as a timer. The
 * GrowAnimationListener attached to it adds 20 pixels on each repeat and stops at targetHeight.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class GrowAnimation extends Animation {
	public final String tag = "GrowAnimation";
	
	View banner;
	int targetHeight;
	
	public GrowAnimation(View banner) {
		this.banner = banner;
		// Taken at construction, so a view that has not been laid out yet gives 0.
		this.targetHeight = this.banner.getHeight();
	}
	
	public GrowAnimation(View banner, int targetHeight) {
		this.banner = banner;
		this.targetHeight = targetHeight;
	}
	
	public GrowAnimation(View banner, int targetHeight, DisplayMetrics metrics) {
		this.banner = banner;
		// The target is given in dp; for example, 50 dp at density 2 becomes 100 px.
		this.targetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetHeight, metrics);
	}
	
	public void animate() {
		Log2.log(tag, "grow animation animate");
		ViewGroup.LayoutParams lp = null;
		if (this.banner != null) {
			
			// The match is on the exact class, so other params types leave lp null. In that case
			// the view is not collapsed, but the timer still starts.
			Class c = this.banner.getLayoutParams().getClass();

			if (c == LinearLayout.LayoutParams.class) {
				lp = (LinearLayout.LayoutParams) this.banner.getLayoutParams();
			}
			else if (c == RelativeLayout.LayoutParams.class) {
				lp = (RelativeLayout.LayoutParams) this.banner.getLayoutParams();
			}
			Log2.log(tag, "banner original height: " + this.banner.getMeasuredHeight());
			
			if (lp != null) {
				// Collapses the view to 1 pixel and makes it visible so the listener's steps grow
				// it from there.
				lp.height = 1;
				this.banner.setLayoutParams(lp);
				this.banner.setVisibility(View.VISIBLE);
			}
			
			GrowRepeatAnimation a = new GrowRepeatAnimation(this);
			a.setDuration((long)16);
			a.setRepeatCount(Animation.INFINITE);
			a.setAnimationListener(new GrowAnimationListener(this, this.banner, 20));
			this.banner.startAnimation(a);
			
			Log2.log(tag, "grow animation startAnimation called");
		}
	}
	


}
