/*
 * Runnable that invalidates the list so it redraws when the posted task runs.
 */
package unnamed;

import com.brabelio.common.views.HorizontalListView;

public class ViewInvalidator implements Runnable {	
	final HorizontalListView listView;

	public ViewInvalidator(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.invalidate();
	}
}
