/*
 * Animation listener that acts only when the animation ends, setting its view group to VISIBLE at
 * that point. The start and repeat events are left empty.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Makes the group visible when its slide-in ends, the counterpart of HideOnAnimationEnd.
 */
final class SlideInEndListener implements Animation.AnimationListener
{
	final ViewGroup vg;

	SlideInEndListener(ViewGroup v)
	{
		vg = v;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		vg.setVisibility(ViewGroup.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}
}
