/*
 * Base adapter that fixes the row-recycling pattern and leaves layout and binding to subclasses.
 * For a new row, getView calls createView and then createHolder and stores the holder as the row's
 * tag. For a recycled row, it reuses the tag. In both cases it then calls bindView with the holder
 * and the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter extends BaseAdapter {
    private List items = CollectionUtils.newEmptyList();
    private LayoutInflater inflater;

    public ViewHolderAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Object holder;
        if (convertView == null) {
            view = createView(inflater);
            holder = createHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = view.getTag();
        }

        List items = getItems();

        if (holder != null) {
            // A null holder skips binding, so createHolder may return null for rows that need no
            // binding.
            bindView(holder, items.get(position));
        }

        return view;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        // With three items, position 3 gives null instead of throwing.
        return position > getCount() - 1 ? null : items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    private List getItems() {
        return items;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract Object createHolder(View rowView);

    protected abstract void bindView(Object holder, Object item);

    public void setItems(List items) {
        // A null list keeps the current items and skips the refresh.
        if (items == null) {
            // ignore.
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }
}
