/*
 * Lets code look up an Android View by integer id from any implementing object.
 */
package unnamed;

import android.view.View;

public interface ViewFinder {
	View findViewById(int viewId);
}
