/*
 * Adapts an AnimationOptions2 to the AnimationOptions type, forwarding toBundle, and merges an
 * update only when it is also a BundleState; any other kind is ignored.
 */
package unnamed;

import android.os.Bundle;

class BundleState extends AnimationOptions {
	private final AnimationOptions2 state;

	BundleState(AnimationOptions2 state) {
		this.state = state;
	}

	@Override
	public Bundle toBundle() {
		return state.toBundle();
	}

	@Override
	public void update(AnimationOptions update) {
		if (update instanceof BundleState) {
			BundleState updateState = (BundleState) update;
			state.update(updateState.state);
		}
	}
}
