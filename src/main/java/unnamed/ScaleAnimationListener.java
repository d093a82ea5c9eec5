/*
 * When the outward scale ends, starts a 100 ms accelerating scale from the factor back to 1.0
 * around the view's center, using the view's current size. With a factor of 1.2, the view goes 1.0
 * to 1.2 and back to 1.0 over about 200 ms.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleAnimationListener implements Animation.AnimationListener {
    final float scale;
    final View view;

    ScaleAnimationListener(final float scale, final View view) {
        super();
        this.scale = scale;
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animation anim) {
    }

    @Override
    public void onAnimationRepeat(final Animation anim) {
    }

    @Override
    public void onAnimationEnd(final Animation anim) {
        final Animation scaleAnim2 = new ScaleAnimation(scale, 1.0f, scale, 1.0f, view.getWidth() / 2, view.getHeight() / 2);
        scaleAnim2.setDuration(100);
        scaleAnim2.setInterpolator(new AccelerateInterpolator(0.5f));
        scaleAnim2.initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
        view.startAnimation(scaleAnim2);
        // ScaleResetListener receives this listener and is attached right after the reverse
        // animation is started.
        scaleAnim2.setAnimationListener(new ScaleResetListener(
                this));
    }
}
