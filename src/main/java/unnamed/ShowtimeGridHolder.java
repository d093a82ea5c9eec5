package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A holder class to maintain individual references of view cells that will be
 * modified when a row is redrawn.
 */
class ShowtimeGridHolder {

    TextView title;

    /**
     * Sized 7 to match ShowtimeGridAdapter.COLUMNS. Changing one without the other overflows these
     * arrays.
     */
    FrameLayout[] cells = new FrameLayout[7];

    ImageView[] posters = new ImageView[7];

    TextView[] labels = new TextView[7];
}
