package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * On each repeat of the timer animation, grows the view's layout height by step pixels, clamped to
 * owner.targetHeight. Reaching the target sets the repeat count to 0, which ends the timer. For
 * example, a measured height of 90 with step 20 gives 110, which is clamped to 100 and stops.
 */
class GrowAnimationListener implements Animation.AnimationListener {
	final GrowAnimation owner;
	View view;
	int step;

	public GrowAnimationListener(GrowAnimation owner, View view, int step) {
		this.owner = owner;
		this.step = step;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		Log2.log(owner.tag, "ending grow animation");
	}

	@Override
	public void onAnimationRepeat(Animation a) {
		// Uses the measured height, so progress depends on a layout pass having run since the last
		// step.
		int currentHeight = this.view.getMeasuredHeight();
		Log2.log(owner.tag, "grow animation repeat: " + currentHeight);
		currentHeight = currentHeight + this.step;
		
		if (currentHeight >= owner.targetHeight) {
			currentHeight = owner.targetHeight;
			a.setRepeatCount(0);
			Log2.log(owner.tag, "grow animation complete");
		}
		
		ViewGroup.LayoutParams lp = null;
		Class c = view.getLayoutParams().getClass();

		if (c == LinearLayout.LayoutParams.class) {
			lp = (LinearLayout.LayoutParams) this.view.getLayoutParams();
		}
		else if (c == RelativeLayout.LayoutParams.class) {
			lp = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
		} else {
			// Any other params type ends the repetition without resizing.
			a.setRepeatCount(0);
		}
		
		if (lp != null) {
			lp.height = currentHeight;
			this.view.setLayoutParams(lp);
		}
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		Log2.log(owner.tag, "starting grow animation");
	}
}
