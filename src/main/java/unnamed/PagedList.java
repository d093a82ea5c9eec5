package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Use to represent a page container for array lists. 
 * 
 */
public class PagedList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 8573019653512507746L;

	/**
	 * The constructor taking an int uses it only as the initial capacity; pageIndex and pageSize
	 * start at 0.
	 */
	protected int pageIndex;
	
	protected int pageSize;
	
	/**
	 * Set separately from the list contents. getPageCount works from this value, not from size().
	 */
	protected int totalCount;
	/**
	 * Default Constructor. 
	 * 
	 */
	public PagedList() { super(); }
	
	/**
	 * Constructor used to specify intial collection
	 * @param initial
	 */
	public PagedList(Collection<? extends T> initial) { super(initial); }

	/**
	 * Constructor used to specify initial size. 
	 * @param pageSize
	 */
	public PagedList(int pageSize) { super(pageSize); }

	/**
	 * Getter method for the pageIndex variable. 
	 * @return int
	 */
	public int getPageIndex() { return pageIndex; }

	/**
	 * Setter method for the pageIndex variable. 
	 * @param value - int
	 */
	public void setPageIndex(int value) { pageIndex = value; }
	

	/**
	 * Getter method for the pageSize variable. 
	 * @return int
	 */
	public int getPageSize() { return pageSize; }
	
	/**
	 * Setter method for the pageSize variable. 
	 * @param value - int
	 */
	public void setPageSize(int value) { pageSize = value; }


	/**
	 * Number of pages needed for the total count at the current page size. 
	 * @return int
	 */
	public int getPageCount() { 
		int pageCount = 0;
		if (pageSize > 0) {
			// Rounds up: 25 items at 10 per page give 3 pages. A page size of 0 or below gives 0.
			pageCount = totalCount / pageSize;
			if ((totalCount % pageSize) > 0) {
				pageCount++;
			}
		}
		return pageCount; 
	}

	protected int itemCount;
	
	/**
	 * Getter method for the totalCount variable. 
	 * @return int
	 */
	public int getTotalCount() {return totalCount;}
	

	/**
	 * Setter method for the totalCount variable. 
	 * @param value - int
	 */
	public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
	
}
