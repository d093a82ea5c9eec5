package unnamed;

import android.view.View;

/**
 * Handle the selection of the movie row and pass the movie to the selection listener.
 */
class PurchaseClickListener implements View.OnClickListener {

	final PurchasesAdapter adapter;

	PurchaseClickListener(PurchasesAdapter purchasesAdapter) {
		this.adapter = purchasesAdapter;
	}

	@Override
    public void onClick(View view) {
        // The tag is the Movie2 set on movieRow in getView. Only the movie is passed on.
        Movie2 movie = (Movie2) view.getTag();
        adapter.listener.onOrderSelected(movie);
    }
}
