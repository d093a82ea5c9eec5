/*
 * An ArrayAdapter that inflates each row once through createItemView and keeps a ValueHolder from
 * createViewHolder as the view's tag. On every getView it hands the holder, the position and the
 * stored list to bindViewHolder. setItems copies the items of a caller's list into the adapter's
 * own rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class ViewHolderArrayAdapter
        extends     ArrayAdapter
{
    private LayoutInflater inflater;
    /**
     * This field stays null until the first non-null setItems, so bindViewHolder receives null
     * before that.
     */
    private List items;
    
    public ViewHolderArrayAdapter( Context context )
    {
        // ArrayAdapter never inflates resource 0 here, because getView is overridden and does not
        // call super.
        super( context, 0 );
        
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }
    
    @Override
    public View getView( int pos, View convertView, ViewGroup parent )
    {
        View view;
        ValueHolder viewHolder;
        List items;
        
        view       = null;
        viewHolder = null;
        
        if( convertView == null )
        {
            view        = this.createItemView( inflater );
            viewHolder  = this.createViewHolder( view );
            
            view.setTag( viewHolder );
        }
        else
        {
            view        = convertView;
            viewHolder  = (ValueHolder) convertView.getTag();
        }
        
        items = this.getItems();
        
        if( viewHolder != null )
        {
            this.bindViewHolder( viewHolder, pos, items );
        }
        
        return view;
    }
    
    public List getItems()
    {
        return items;
    }
    
    public void setItems( List items )
    {
        if( items != null )
        {
            // On the first call, rows are added straight from the list. Later calls first remove
            // each old item from the adapter's rows, then add every new one. The stored list is
            // replaced by reference, not copied.
            if( this.items == null )
            {
                this.items = items;
                
                for( Object item : items )
                {
                    add( item );
                }
            }
            else
            {
                for( Object item : this.items )
                {
                    remove( item );
                }
                
                this.items = items;
                
                for( Object item : this.items )
                {
                    add( item );
                }
            }
        }
    }
    
    protected abstract ValueHolder createViewHolder( View view );
    
    protected abstract View createItemView( LayoutInflater inflater );
    
    protected abstract void bindViewHolder( ValueHolder viewHolder, int pos, List items );
    
}
