/*
 * Shrinks a view in steps, one per repeat of an animation. Each repeat sets the layout height to
 * the measured height minus targetHeight, until it reaches 0 and repeating is turned off. The
 * start and end callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ShrinkAnimationListener implements Animation.AnimationListener {
    View view;
    int targetHeight;

    final ShrinkAnimation owner;

    public ShrinkAnimationListener(ShrinkAnimation o, View v, int h) {
        owner = o;
        targetHeight = h;
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ViewGroup.LayoutParams layoutParams = null;
        // A measured height of 100 and a targetHeight of 30 give 70. Any result of 0 or less
        // becomes 0 and stops further repeats.
        int target = view.getMeasuredHeight() - targetHeight;

        if (target <= 0) {
            animation.setRepeatCount(0);
            target = 0;
            Log2.c("ShrinkAnimation", "shrink animation complete");
        }

        // Only params whose class is exactly LinearLayout or RelativeLayout LayoutParams are
        // resized. Any other class stops repeating and keeps its height.
        if (view.getLayoutParams().getClass() == LinearLayout.LayoutParams.class)
            layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        else if (view.getLayoutParams().getClass() == RelativeLayout.LayoutParams.class)
            layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        else
            animation.setRepeatCount(0);

        if (layoutParams != null) {
            layoutParams.height = target;
            view.setLayoutParams(layoutParams);
        }
    }
}
