/*
 * Animation listener tied to a ScaleAnimationListener. It acts only on the end event, when it
 * clears whatever animation the outer listener's view holds; the start and repeat events are left
 * empty.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Clears the view's animation once the scale is back at 1.0, ending the bounce.
 */
final class ScaleResetListener implements Animation.AnimationListener {
    final ScaleAnimationListener outer;

    ScaleResetListener(final ScaleAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(final Animation anim) {
    }

    @Override
    public void onAnimationRepeat(final Animation anim) {
    }

    @Override
    public void onAnimationEnd(final Animation anim) {
        outer.view.clearAnimation();
    }
}
