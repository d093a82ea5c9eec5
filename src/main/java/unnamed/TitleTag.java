package unnamed;

import android.widget.TextView;

/**
 * A tag containing references to sub-elements of the view hierarchy.
 */
class TitleTag {

    TextView title;

    /**
     * Column index within the row, 0 to 6, not the adapter row.
     */
    int position;

    /**
     * @param title The label that shows the movie title.
     * @param position The column of the cell within its row.
     */
    public TitleTag(TextView title, int position) {
        this.title = title;
        this.position = position;
    }
}
