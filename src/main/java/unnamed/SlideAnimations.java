/*
 * Static helpers that build fade and slide animations for views and view groups. The "Layout" and
 * "slideInFrom" helpers that take a Context install a LayoutAnimationController. That plays on
 * each child in turn at the group's next layout pass, not immediately. The other helpers call
 * startAnimation on the group itself. The fade-out and slide-to-bottom helpers attach
 * HideOnAnimationEnd, so the group ends up GONE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class SlideAnimations
{
	public static void fadeInLayout(ViewGroup vg, long duration)
	{
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		// A delay of 0.25 starts each child a quarter of the duration after the previous one. For
		// example, with 400 ms the children start 100 ms apart.
		vg.setLayoutAnimation(new LayoutAnimationController(animation, 0.25f));
	}

	public static void fadeInView(View v, long duration)
	{
		// Starts at 0.1 alpha rather than 0, so the view never fully disappears at the first
		// frame.
		Animation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(duration);
		v.startAnimation(animation);
	}

	public static void fadeOutLayout(ViewGroup vg, long duration)
	{
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(duration);
		// The alpha returns to 1 after the animation ends, so hiding the group is what keeps it
		// out of sight.
		animation.setAnimationListener(new HideOnAnimationEnd(vg));

		vg.startAnimation(animation);
	}

	public static void slideInFromLeft(ViewGroup vg, Context context)
	{
		// X runs from -2 to 0 of each child's own width, so each child starts two of its widths to
		// the left and ends in place.
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// Fixed 1000 ms, unlike the "WithDuration" variants.
		inFromLeft.setDuration(1000);
		vg.setLayoutAnimation(new LayoutAnimationController(inFromLeft, 0.25f));
	}

	public static void slideInFromRight(ViewGroup vg, Context context)
	{
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromRight.setDuration(1000);

		vg.setLayoutAnimation(new LayoutAnimationController(inFromRight, 0.25f));
	}

	public static void slideInFromBottom(ViewGroup vg, Context context)
	{
		Animation inFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromBottom.setDuration(1000);
		vg.setLayoutAnimation(new LayoutAnimationController(inFromBottom, 0.25f));
	}

	public static void slideInFromTop(ViewGroup vg, Context context)
	{
		Animation inFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromTop.setDuration(1000);
		vg.setLayoutAnimation(new LayoutAnimationController(inFromTop, 0.25f));
	}

	public static Animation createSlideUpAnimation()
	{
		// Y runs from 0 to -2 of the view's own height, so the view moves upward, out of its
		// place. The animation is returned unstarted and without a listener.
		Animation inFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -2.0f);
		inFromBottom.setDuration(1000);

		return inFromBottom;
	}

	public static void slideInFromLeftWithDuration(ViewGroup vg, long duration)
	{

		// Starts one full width to the left, so the whole group enters from its left edge.
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		inFromLeft.setDuration(duration);
		vg.startAnimation(inFromLeft);
	}

	public static void slideInFromRightWithDuration(ViewGroup vg, long duration)
	{
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromRight.setDuration(duration);
		// Fill-after holds the final frame once the animation finishes.
		inFromRight.setFillAfter(true);
		// The group is handed to SlideInEndListener, which receives the animation's events.
		inFromRight.setAnimationListener(new SlideInEndListener(vg));
		vg.startAnimation(inFromRight);
	}

	public static void slideOutToBottom(ViewGroup vg, long duration)
	{
		Animation inFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		inFromBottom.setDuration(duration);
		// Fill-after holds the shifted frame until the listener hides the group.
		inFromBottom.setFillAfter(true);
		inFromBottom.setAnimationListener(new HideOnAnimationEnd(vg));
		vg.startAnimation(inFromBottom);
	}
}
