/*
 * Keeps two lists: items, the full copy set by setItems, and ArrayAdapter's own list, which holds
 * only the rows shown so far. setItems shows up to initialCount + 1 rows. appendPage adds pageSize
 * more rows, or every item once less than a full page remains. addItem and addItems grow only the
 * full list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Vector;

public abstract class PagedArrayAdapter
        extends     ArrayAdapter
{
    /**
     * This field stays null until setItems runs, so getItemCount, appendPage, addItem and addItems
     * throw if they are called before that.
     */
    protected List      items;
    protected Context   context;
    protected int       initialCount;
    protected int       pageSize;
    
    public PagedArrayAdapter( Context context, int initialCount, int pageSize )
    {
        // Resource 0 is passed because rows come only from the subclass's getView, which is
        // abstract here.
        super( context, 0, 0, new Vector() );
        
        this.context        = context;
        this.initialCount   = initialCount;
        this.pageSize       = pageSize;
    }

    public void setInitialCount( int initialCount )
    {
        this.initialCount = initialCount;
    }
    
    public int getInitialCount()
    {
        return initialCount;
    }
    
    public void setPageSize( int pageSize )
    {
        this.pageSize = pageSize;
    }
    
    public int getPageSize()
    {
        return pageSize;
    }
    
    /**
     * Gets the size of this adapter's items collection
     */
    public int getItemCount()
    {
        return items.size();
    }
    
    public void setItems( List items )
    {
        if( items == null || items.size() < 1 )
        {
            this.items = new Vector();
            super.clear();
        }
        else
        {
            this.items = new Vector( items );
            super.clear();
            // One row past initialCount is shown: with initialCount 10 and 25 items, rows 0 to 10
            // are added, 11 in all. With exactly 10 items, all 10 are added and nothing more.
            if( this.items.size() > initialCount )
            {
                Object item;
                for( int i = 0; i < initialCount + 1; i++ )
                {
                    item = items.get( i );
                    super.add( item );
                }
            }
            else
            {
                for( int i = 0; i < this.items.size(); i++ )
                {
                    super.add( items.get( i ) );
                }
            }
        }
        
        super.notifyDataSetChanged();
    }
    
    public List getItems()
    {
        return items;
    }
    
    public void appendPage()
    {
        int offset;
        int limit;
        
        // A whole page is added when one fits: with 11 shown, pageSize 10 and 25 items, 25 >= 21
        // holds, so items 11 to 20 go in and 21 rows are shown.
        if( items.size() >= super.getCount() + pageSize )
        {
            offset  = super.getCount();
            limit   = offset + pageSize;
            
            for( int i = offset; i < limit; i++ )
            {
                super.add( items.get( i ) );
            }
        }
        else
        {
            // Fewer than a page remains, so all items are re-added. With 21 shown and 25 items,
            // all 25 end up shown.
            super.clear();
            
            for( Object item : items )
            {
                super.add( item );
            }
        }
        
        super.notifyDataSetChanged();
    }
    
    public void addItem( Object item )
    {
        // Only the full list grows here; the shown rows stay the same until appendPage or setItems
        // runs.
        items.add( item );
        super.notifyDataSetChanged();
    }
    
    public void addItems( List items )
    {
        this.items.addAll( items );
        
        super.notifyDataSetChanged();
    }
    
    @Override
    public abstract View getView( int pos, View convertView, ViewGroup parent );
    
}
