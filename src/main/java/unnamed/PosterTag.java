/*
 * Tag set on each poster ImageView that links it to the title view in the same frame and to its
 * slot, 0 to 6, within the row.
 */
package unnamed;

import android.widget.TextView;

class PosterTag
{
	
	TextView titleView;
	int position;

	public PosterTag(TextView textview, int i)
	{
		super();
		titleView = textview;
		position = i;
	}
}
