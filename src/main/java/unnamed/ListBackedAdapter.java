package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Row 0 is the header. When the list is empty and callbacks are set, one footer row follows, so
 * the count is 2.
 */
public abstract class ListBackedAdapter extends RowAdapter {

	private List items;

	public ListBackedAdapter(Context context, Object extra, BaseException callbacks) {
		super(context, extra, callbacks);
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public final Object getItem(int position) {
		return position < 1 || position > GeneralUtils.sizeOf(items) ? null : items.get(position - 1);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getCount() {
		int count = GeneralUtils.sizeOf(items);

		// when empty with callbacks set, reserve a row for the footer view
		if (count == 0 && getCallbacks() != null) {
			count = 1;
		}

		// row 0 is the header
		count++;

		return count;
	}
}
