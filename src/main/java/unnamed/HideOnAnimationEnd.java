/*
 * Animation listener that removes a view group from layout once its animation finishes. Start and
 * repeat events do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class HideOnAnimationEnd implements Animation.AnimationListener
{
	final ViewGroup vg;
	
	HideOnAnimationEnd(ViewGroup v)
	{
		vg = v;
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// GONE gives up the group's layout space, unlike INVISIBLE, so siblings reflow after the
		// animation.
		vg.setVisibility(ViewGroup.GONE);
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
