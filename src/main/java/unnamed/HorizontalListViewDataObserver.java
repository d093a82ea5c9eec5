/*
 * When the adapter data changes or is invalidated, lays the HorizontalListView out again from its
 * selection. On a change it then posts the list's layout runnable, and on invalidation its
 * touch-delay runnable, so each runs on a later UI pass.
 */
package unnamed;

import android.database.DataSetObserver;

import com.brabelio.common.views.HorizontalListView;

public class HorizontalListViewDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	public HorizontalListViewDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onChanged() {
		HorizontalListView.layoutFromSelection(listView);
		listView.post(HorizontalListView.getLayoutRunnable(listView));
	}

	@Override
	public void onInvalidated() {
		HorizontalListView.layoutFromSelection(listView);
		listView.post(HorizontalListView.getTouchDelayRunnable(listView));
	}
}
