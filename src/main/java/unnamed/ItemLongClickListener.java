/*
 * A long press opens the adapter's action popup, anchored on the pressed cell, for its bound
 * movie.
 */
package unnamed;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	final ShowtimeGridAdapter adapter;
	
    private Movie2 movie;

    public ItemLongClickListener(ShowtimeGridAdapter showtimeGridAdapter, Movie2 movie) {
        this.adapter = showtimeGridAdapter;
    	this.movie = movie;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showPopup(view, this.movie);
        // Returning true consumes the long press.
        return true;
    }
}
