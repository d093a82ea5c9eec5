/*
 * Builds a 100 ms decelerating scale from normal size to the given factor around the view's
 * center. Its listener then plays the reverse scale, and the caller must start the returned
 * animation. The view's size is read at this point, so the view should already be laid out.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationFactory {

	public static Animation createScaleAnimation(View view, float scale) {
		
		Animation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, view.getWidth()/2, view.getHeight()/2);
		scaleAnimation.setDuration(100);
		scaleAnimation.setInterpolator(new DecelerateInterpolator(0.5f));
		scaleAnimation.initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
		scaleAnimation.setAnimationListener(new ScaleAnimationListener(scale,view));
		
		return scaleAnimation;
	}
}
