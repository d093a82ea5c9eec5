/*
 * Builds its list in code, sends clicks through ListItemClickListener to handleItemClick, and
 * keeps the list in viewGroup for later use.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A fragment that shows a list. A tapped item goes to handleItemClick, which subclasses override;
 * the list offers itself for focus once it is attached.
 */
class FocusableHost extends Fragment {
	ViewGroup viewGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		list.setOnItemClickListener(new ListItemClickListener(this));
		viewGroup = list;
		// post runs FocusableRunnable on a later turn of the UI thread's message queue, after
		// onCreateView has returned the list.
		list.post(new FocusableRunnable(this));
		return list;
	}

	/**
	 * Called for a tapped item of the list; does nothing here.
	 */
	void handleItemClick(ListView list, View view, int position, long id) {
	}
}
