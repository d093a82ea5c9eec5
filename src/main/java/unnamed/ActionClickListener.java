/*
 * Handles a tap on the second button of the showtime popup: it hands the bound movie to the
 * adapter's ShowtimeActionListener, then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A click listener to receive selection callbacks for more detailed information.
 */
class ActionClickListener implements View.OnClickListener {

	final ShowtimeGridAdapter adapter;

    private Movie2 movie;

    private PopupWindow popup;

    ActionClickListener(ShowtimeGridAdapter showtimeGridAdapter, Movie2 movie, PopupWindow popup) {
        this.adapter = showtimeGridAdapter;
    	this.movie = movie;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so it must not be null when the
        // user taps.
        adapter.listener.onActionClicked(this.movie);
        popup.dismiss();
    }
}
