/*
 * Plain holder for one page of results. Items, page index, page size and total count are stored
 * exactly as set, with nothing tying totalCount or pageSize to the size of items.
 */
package unnamed;

import java.util.List;

/**
 * Holds a page's worth of movie results.
 */
public class MovieResultsPage
{
    protected List items;
    protected int pageIndex;
    protected int pageSize;
    protected int totalCount;

   
    public List getItems() {
        return items;
    }


    public void setItems( List items ) {
        this.items = items;
    }


    public int getPageIndex() {
        return pageIndex;
    }


    public void setPageIndex( int pageIndex ) {
        this.pageIndex = pageIndex;
    }


    public int getPageSize() {
        return pageSize;
    }


    public void setPageSize( int pageSize ) {
        this.pageSize = pageSize;
    }


    public int getTotalCount() {
        return totalCount;
    }


    public void setTotalCount( int totalCount ) {
        this.totalCount = totalCount;
    }
}
