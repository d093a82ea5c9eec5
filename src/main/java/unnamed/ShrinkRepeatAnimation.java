/*
 * Empty animation used as a repeating timer by ShrinkAnimation.
 */
package unnamed;

import android.view.animation.Animation;

class ShrinkRepeatAnimation extends Animation {
	final ShrinkAnimation owner;

	ShrinkRepeatAnimation(ShrinkAnimation owner) {
		super();
		this.owner = owner;
	}

}
