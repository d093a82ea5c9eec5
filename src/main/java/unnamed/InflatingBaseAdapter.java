/*
 * A BaseAdapter that builds each row once through createView and createViewHolder, stores the
 * holder as the view's tag, and passes holder, item and position to bindView on every getView. The
 * rows come from a list supplied through setItems, and the count, item lookup and ids all read
 * that list. Its overridden adapter methods are final.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class InflatingBaseAdapter
        extends     BaseAdapter
{
    private LayoutInflater  inflater;
    private List            items;
    
    public InflatingBaseAdapter( Context context )
    {
        items       = CollectionUtils.newEmptyList();
        inflater    = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }
    
    protected abstract View createView( LayoutInflater inflater );
    
    protected abstract Object createViewHolder( View view );
    
    protected abstract void bindView( Object viewHolder, Object item, int pos );
    
    @Override
    public final View getView( int pos, View convertView, ViewGroup parent )
    {
        View view;
        Object viewHolder;
        List items;
        
        view        = null;
        viewHolder  = null;
        
        if( convertView == null )
        {
            view        = createView( inflater );
            viewHolder  = createViewHolder( view );
            
            view.setTag( viewHolder );
        }
        else
        {
            view        = convertView;
            viewHolder  = view.getTag();
        }
        
        items           = getItems();
        
        // Binding is skipped when createViewHolder returned null or a recycled view has no tag.
        if( viewHolder != null )
        {
            bindView( viewHolder, items.get( pos ), pos );
        }
        
        return view;
    }
    
    @Override
    public final int getCount()
    {
        return items.size();
    }
    
    @Override
    public final Object getItem( int position )
    {
        Object item;
        final int count;
        
        count = getCount();
        item  = null;
        
        // A position past the end gives null: with 3 items, position 2 returns the third item and
        // position 3 returns null.
        if( position <= count - 1 )
        {
            item  = items.get( position );
        }
        
        return item;
    }
    
    @Override
    public final long getItemId( int position )
    {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }
    
    private List getItems()
    {
        return items;
    }
    
    public void setItems( List items )
    {
        // A null list is ignored: the old list stays and observers are not notified. A non-null
        // list is kept by reference, not copied.
        if( items != null )
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }
    
}
