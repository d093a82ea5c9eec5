package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A cached view holder that can locate the movie poster and associated movie data
 * from a given position in the list.
 */
public class ItemViewHolder {

    /**
     * Public fields with no logic. Each reference stays null until a caller assigns it.
     */
    public View container;
    public ImageView poster;
    public TextView title;
    public TextView subtitle;
    public TextView rating;
    public TextView showtime;
    public TextView details;

}
