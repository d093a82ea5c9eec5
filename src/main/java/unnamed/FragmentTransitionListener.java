/*
 * Animation listener that, when a fragment's animation ends, clears its mAnimatingAway marker and
 * asks the FragmentHost to move the fragment to the saved mStateAfterAnimating.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

class FragmentTransitionListener implements Animation.AnimationListener
{
    final Fragment fragment;
    final FragmentHost manager;
    
    FragmentTransitionListener(FragmentHost fragmenthost, Fragment fragment)
    {
        super();
        manager = fragmenthost;
        this.fragment = fragment;
    }

    // Completes the deferred state change once the fragment's animation has finished
    public void onAnimationEnd(Animation animation)
    {
        // The null check makes the state move happen at most once; if the marker is already
        // cleared, nothing happens.
        if(fragment.mAnimatingAway != null)
        {
            fragment.mAnimatingAway = null;
            manager.moveToState(fragment, fragment.mStateAfterAnimating, 0, 0, false);
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
