/*
 * Forwards each list item click to the FocusableHost given at construction after casting the
 * parent to ListView, so any other AdapterView makes the cast throw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final FocusableHost owner;
	
	ListItemClickListener(FocusableHost p) {
		owner = p;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Pass the selected item on to the owner
		owner.handleItemClick((ListView) parent, v, position, id);
	}

}
