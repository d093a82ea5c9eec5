/*
 * Empty animation used only as a repeating timer whose repeats drive GrowAnimationListener.
 */
package unnamed;

import android.view.animation.Animation;

class GrowRepeatAnimation extends Animation {
	final GrowAnimation owner;

	GrowRepeatAnimation(GrowAnimation owner) {
		super();
		this.owner = owner;
	}

}
