/*
 * Holds the views of one theater search row, filled by TheaterSearchAdapter.createHolder and read
 * in bindHolder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class TheaterSearchHolder {
	View row;
	TextView theaterName;
	TextView address;
	TextView distanceLabel;
	TextView distanceValue;
	TextView openIndicator;
}
