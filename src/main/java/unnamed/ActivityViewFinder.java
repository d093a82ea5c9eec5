package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Activity class can be used to find views in the layout
 */
public class ActivityViewFinder implements ViewFinder {

	final FragmentActivity activity;

	/**
	 * Creates a finder for the given activity.
	 */
	public ActivityViewFinder(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public View findViewById(int id) {
		// Searches the activity's whole content view; a missing id yields null.
		return this.activity.findViewById(id);
	}
}
