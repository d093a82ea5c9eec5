package unnamed;

import java.util.Date;
import java.util.List;

/**
 * A collection of Performances organized by key.
 * 
 */
public interface Ledger {
	/**
	 * Returns the Date to which this Ledger refers.
	 */
	public Date getDate();

	/**
	 * Returns the entries for the specified movie.
	 * 
	 * @param object
	 *            the movie
	 * @return entries
	 */
	public List getEntries(Movie2 object);

	/**
	 * @return the count
	 */
	public int getCount();

	/**
	 * 
	 * @return keys
	 */
	public List getKeys();

}
