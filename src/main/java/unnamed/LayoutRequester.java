/*
 * Runnable that requests a new layout of the list when the posted task runs.
 */
package unnamed;

import com.brabelio.common.views.HorizontalListView;

public class LayoutRequester implements Runnable {
	final HorizontalListView listView;

	public LayoutRequester(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void run() {
		listView.requestLayout();
	}
}
