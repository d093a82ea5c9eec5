/*
 * Base holder whose container is the LinearLayout that AmenityListAdapter clears and refills on
 * each bind.
 */
package unnamed;

import android.widget.LinearLayout;

public abstract class SectionHolder {

	public LinearLayout container;

	public SectionHolder() {
	}

}
