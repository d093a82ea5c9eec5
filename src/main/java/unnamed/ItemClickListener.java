/*
 * Sends a tap on a grid cell to the adapter's listener, with the movie that was bound when the
 * cell was last drawn.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

	final ShowtimeGridAdapter adapter;
    private Movie2 movie;
    public ItemClickListener(ShowtimeGridAdapter showtimeGridAdapter, Movie2 movie) {
            this.adapter = showtimeGridAdapter;
        
    	this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(this.movie);
    }
}
