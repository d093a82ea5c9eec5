/*
 * Base list adapter with a header at position 0 and one row per map entry after it. When the map
 * is empty and callbacks are set, a single footer row appears instead. On first creation, getView
 * inflates a row view and tags it with a holder; recycled views reuse the tag, and binding goes to
 * subclass hooks with item positions shifted by one past the header. updateSections swaps the map
 * and extra and forces the header to bind again. With an empty map and callbacks, getCount is 2;
 * with 3 entries it is 4.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Map;

public abstract class MapBackedAdapter extends BaseAdapter {

	/**
	 * Types must stay within 0 to getViewTypeCount()-1, because BaseAdapter uses them to pick
	 * recycled views.
	 */
	private final static int TYPE_HEADER = 0;
	private final static int TYPE_ITEM = 1;
	private final static int TYPE_FOOTER = 2;

	/**
	 * Starts empty so that getCount and getItemViewType work before updateSections.
	 */
	private Map sections = CollectionUtils.newEmptyMap();
	private Object extra;
	private BaseException callbacks;
	private LayoutInflater inflater;
	/**
	 * One flag shared by all header views; it resets when a new header view is inflated or the
	 * data is replaced.
	 */
	private boolean headerBound;

	public MapBackedAdapter(Context context, Object extra, BaseException callbacks) {
		this.extra = extra;
		this.callbacks = callbacks;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerBound = false;
	}

	@Override
	public final int getItemViewType(int position) {
		int type;

		if (position == 0) {
			type = TYPE_HEADER;
		} else {
			// Row 1 is the footer only when the map is empty and callbacks are set.
			if (sections.isEmpty() && callbacks != null && position == 1) {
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
				headerBound = false;
			} else {
				header = rowView.getTag();
			}
			// The header is bound once; recycled header views skip rebinding until a new header
			// view is inflated or updateSections brings a new extra.
			if (!headerBound && header != null) {
				bindHeader(header, extra);
				headerBound = true;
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
				// Subtracts the header so that the first item row is position 0.
				bindItem(item, getSections(), position - 1);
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

	@Override
	public final int getCount() {
		int count;

		if (sections == null) {
			count = 0;
		} else {
			count = sections.size();
		}

		// when empty with callbacks set, reserve a row for the footer view
		if (count == 0 && callbacks != null) {
			count = 1;
		}

		// row 0 is the header
		count++;

		return count;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the map value keyed by the adapter position, boxed, with no header offset;
		// positions past the last row give null.
		return position > getCount() - 1 ? null : sections.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	protected Map getSections() {
		return sections;
	}

	/**
	 * A null map is ignored, so the old map and extra both stay.
	 */
	public void updateSections(Map sections, Object extra) {
		if (sections != null) {
			this.sections = sections;
			this.extra = extra;
			headerBound = false;
			notifyDataSetChanged();
		}
	}
	
	public Object getExtra() {
		return this.extra;
	}

	protected abstract View newHeaderView(LayoutInflater inflater);

	protected abstract Object createHeaderHolder(View rowView);

	protected abstract void bindFooter(Object footer, BaseException callbacks);

	protected abstract void bindHeader(Object header, Object extra);

	protected abstract void bindItem(Object item, Map sections, int position);

	protected abstract View newItemView(LayoutInflater inflater);

	protected abstract Object createItemHolder(View rowView);

	protected abstract View newFooterView(LayoutInflater inflater);

	protected abstract Object createFooterHolder(View rowView);
}
