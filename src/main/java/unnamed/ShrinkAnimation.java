/*
 * Starts an endlessly repeating 33 ms ShrinkRepeatAnimation on the view as a timer, with a
 * ShrinkAnimationListener given step 20 to handle each repeat; a null view does nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public class ShrinkAnimation extends Animation {

    public static final String TAG = "ShrinkAnimation";

    View view;

    public ShrinkAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        if (this.view != null) {
            ShrinkRepeatAnimation a = new ShrinkRepeatAnimation(this);
            a.setDuration((long) 33);
            a.setRepeatCount(Animation.INFINITE);
            a.setAnimationListener(new ShrinkAnimationListener(this, this.view, 20));
            this.view.startAnimation(a);

            Log2.log(TAG, "starting shrink animation");
        }
    }

}
