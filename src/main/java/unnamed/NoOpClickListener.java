package unnamed;

import android.view.View;

/**
 * A callback to simply prevent the theater name row from handling click events
 * that would otherwise be passed up to the parent list.
 */
class NoOpClickListener implements View.OnClickListener {

	final PurchasesAdapter adapter;

	NoOpClickListener(PurchasesAdapter purchasesAdapter) {
		this.adapter = purchasesAdapter;
	}

	/**
	 * Setting any listener makes the row clickable, so taps stop here.
	 */
	@Override
    public void onClick(View view) {
        // no op
    }
}
