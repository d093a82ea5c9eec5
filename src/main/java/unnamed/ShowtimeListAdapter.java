/*
 * List adapter contract that adds a refresh, per-row selectability and the showtime date.
 */
package unnamed;

import android.widget.ListAdapter;

import java.util.Date;

public interface ShowtimeListAdapter extends ListAdapter
{
    void refreshItems();

    boolean isSelectable(int index);

    Date getShowtimeDate();
}
