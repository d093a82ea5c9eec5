/*
 * Gives the three amenity label string resources short names, kept in one place.
 */
package unnamed;

import com.brabelio.R;

/**
 * String ids of the amenity labels that AmenityViewFactory shows when a label row is tapped.
 */
public final class LabelIds
{
    public static final int DATA_NONE = R.string.data_none;
    public static final int DATA_SEAT = R.string.data_seat;
    public static final int DATA_AUDIT = R.string.data_audit;
}
