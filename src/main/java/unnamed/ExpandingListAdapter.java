/*
 * Adds two row types to the paging adapter: item rows, which subclasses build and bind through
 * abstract hooks, and a footer row that appears only while some items are still unshown.
 * getItemViewType picks the type by comparing the shown count with the full list, and getView
 * inflates, tags and binds rows to match. The adapter registers itself as the footer's click
 * listener, and since it does not define onClick, each concrete subclass must.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ExpandingListAdapter
        extends     PagedArrayAdapter
        implements  View.OnClickListener
{
    /**
     * ListView recycling needs every value returned by getItemViewType to lie from 0 to TYPE_COUNT
     * - 1, so adding a third type also means raising TYPE_COUNT.
     */
    static final int TYPE_COUNT  = 2;
    static final int TYPE_ITEM   = 0;
    static final int TYPE_FOOTER = 1;
    
    protected static final String TAG = "BaseBrabelioExpandingListAdapter";
    
    private LayoutInflater inflater;
    
    
    public ExpandingListAdapter( Context context, int initialCount, int pageSize )
    {
        super( context, initialCount, pageSize );
        
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }
    
    
    @Override
    public int getViewTypeCount()
    {
        return ExpandingListAdapter.TYPE_COUNT;
    }
    
    @Override
    public int getItemViewType( int pos )
    {
        // The footer is only ever the last shown row. With 11 shown of 25 items, 11 < 25, so
        // position 10 is the footer. With 25 shown of 25, 25 < 25 fails, so it is a plain item.
        if( pos == getCount() - 1 )
        {
            if( getCount() < this.items.size() )
            {
                return ExpandingListAdapter.TYPE_FOOTER;
            }
            else
            {
                return ExpandingListAdapter.TYPE_ITEM;
            }
        }
        else
        {
            return ExpandingListAdapter.TYPE_ITEM;
        }
    }
    
    @Override
    public View getView( int pos, View convertView, ViewGroup parent )
    {
        ValueHolder viewHolder;
        List items;
        int viewType;
        
        viewHolder = null;
        viewType   = this.getItemViewType( pos );
        
        // A recycled view always arrives with the same type as the row, because getViewTypeCount
        // lets the list keep item views and footer views apart.
        if( convertView == null )
        {
            switch( viewType )
            {
                case ExpandingListAdapter.TYPE_ITEM: {
                    convertView = this.createItemView( inflater );
                    viewHolder  = this.createViewHolder( convertView );
                    
                    convertView.setTag( viewHolder );
                    break;
                }
                
                case ExpandingListAdapter.TYPE_FOOTER: {
                    convertView = this.createFooterView( inflater );
                    
                    // Footer views get no tag, so only item views carry a ValueHolder.
                    convertView.setOnClickListener( this );
                    break;
                }
            }
        }
        else
        {
            // Recycled views of both types land here; for a footer, getTag gives null, which does
            // no harm because only item rows are bound below.
            viewHolder = (ValueHolder) convertView.getTag();
        }
        
        if( viewType == ExpandingListAdapter.TYPE_ITEM )
        {
            items = getItems();
            // Binding receives the whole list together with the position; a row whose position is
            // not below the list size is left unbound.
            if( pos < items.size() )
            {
                bindViewHolder( viewHolder, pos, items );
            }
        }
        
        return convertView;
    }
    
    protected abstract ValueHolder createViewHolder( View view );
    
    protected abstract View createItemView( LayoutInflater inflater );
    
    protected abstract View createFooterView( LayoutInflater inflater );
    
    protected abstract void bindViewHolder( ValueHolder viewHolder, int pos, List items );
    
}
