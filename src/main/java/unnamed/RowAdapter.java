/*
 * Base adapter with a header at position 0 and item rows after it. The row count comes from
 * getCount, which a subclass defines. Position 1 is a footer only when the total count is exactly
 * 2 and callbacks are set. Unlike MapBackedAdapter, the header is bound again on every getView
 * call with the constructor's data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class RowAdapter extends BaseAdapter {

	private final static int TYPE_HEADER = 0;
	private final static int TYPE_ITEM = 1;
	private final static int TYPE_FOOTER = 2;
	
	private Object data;
	private BaseException callbacks;
	private LayoutInflater inflater;

	public RowAdapter(Context context, Object data, BaseException callbacks) {
		this.data = data;
		this.callbacks = callbacks;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public BaseException getCallbacks() {
		return callbacks;
	}
	
	@Override
	public final int getItemViewType(int position) {
		int type;

		if (position == 0) {
			type = TYPE_HEADER;
		} else {
			// The footer choice rests on the total count being 2, not on checking the item source.
			if (getCount() == 2 && callbacks != null && position == 1) {
				type = TYPE_FOOTER;
			} else {
				type = TYPE_ITEM;
			}
		}

		return type;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		int type = getItemViewType(position);

		if (type == TYPE_HEADER) {
			Object header;
			if (rowView == null) {
				rowView = newHeaderView(inflater);
				header = createHeaderHolder(rowView);
				rowView.setTag(header);
			} else {
				header = rowView.getTag();
			}
			if (header != null) {
				// The header is rebound on each call, including for recycled views.
				bindHeader(header, data);
			}
		} else if (type == TYPE_ITEM) {
			Object item;
			if (rowView == null) {
				rowView = newItemView(inflater);
				item = createItemHolder(rowView);
				rowView.setTag(item);
			} else {
				item = rowView.getTag();
			}
			if (item != null) {
				// Subtracts the header so that the first item is position 0.
				bindItem(item, position - 1);
			}
		} else {
			Object footer;
			if (rowView == null) {
				rowView = newFooterView(inflater);
				footer = createFooterHolder(rowView);
				rowView.setTag(footer);
			} else {
				footer = rowView.getTag();
			}
			if (footer != null) {
				bindFooter(footer, callbacks);
			}
		}

		return rowView;
	}
	
	protected abstract View newHeaderView(LayoutInflater inflater);

	protected abstract Object createHeaderHolder(View rowView);

	protected abstract void bindItem(Object item, int position);

	protected abstract void bindFooter(Object footer, BaseException callbacks);

	protected abstract void bindHeader(Object header, Object extra);

	protected abstract View newItemView(LayoutInflater inflater);

	protected abstract Object createItemHolder(View rowView);

	protected abstract View newFooterView(LayoutInflater inflater);

	protected abstract Object createFooterHolder(View rowView);
}
