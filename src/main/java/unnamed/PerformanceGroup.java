package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A group of performances sharing the same showtime codes.
 * 
 */
public class PerformanceGroup extends ArrayList {

    private static final long serialVersionUID = -2951354104631854689L;
    
	/** Comparator used to sort groups. */
	public static Comparator ORDER_COMPARATOR = new GroupComparator();

	/** The current status response. */
	protected ResponseStatus showtime;
	
    protected boolean hasReserved;

    protected boolean isMovieGroup;


	/** Create a default movie group instance. */
	public PerformanceGroup() {
	    // Call parent constructor.
		super();
	}
	
	/**
	 * Obtain the current showtime.
	 * @return the showtime
	 */
	public ResponseStatus getShowtime() {
		return showtime;
	}
    
	public List getPerformances(){
	    return size() > 0 ? ((Performance)get(0)).getShowtimes() : null;
	}
    
    
    
	
    /**
     * Requires a non-empty group; only the first performance is consulted.
     */
    public boolean hasSpecialFormat()   { return ((Performance)get(0)).isSpecialFormat(); }
    
    public boolean hasReservedSeating() { return ((Performance)get(0)).hasReservedSeating(); }

	
	/**
     * Takes the showtime from the contained performances.
     */
    public void refreshShowtime() {

        // Initialize.
        showtime = null;
        hasReserved = false;

        // Process.
        if ( false == GeneralUtils.isEmpty( this )) {
            // Each pass overwrites showtime, so the group ends up with the first showtime of its
            // last performance, or null when it is empty.
            for ( Iterator i = iterator(); i.hasNext(); ) 
            {
                Performance performance = (Performance)i.next();
                showtime = performance.getFirstShowtime();
            }
        }
    }

	/**
	 * Returns null for null input. Each performance joins the first group whose first member has
	 * the same showtime ids; otherwise a new group is created.
	 */
	public static List groupPerformances( PerformanceGroup performances ) {

		// Initialize.
		List groups = null;

		// Initialize.
		if ( null != performances ) {

			groups = new ArrayList();
			
			PerformanceGroup currentGroup = null;
			for ( Performance performance1 : (Iterable<Performance>) performances ) 
			{
			    
				// Find the group with the same showtime codes.
				for ( Iterator i = groups.iterator(); i.hasNext(); ) 
				{
				    currentGroup = (PerformanceGroup)i.next();
				    if ( false == GeneralUtils.isEmpty( currentGroup )) 
					{
				        String showtimes1 = performance1.getShowtimeIds();
					    String showtimes2 = ((Performance)currentGroup.get( 0 )).getShowtimeIds();
						// Performances with no showtime codes group together. Otherwise the
						// comma-joined codes must match exactly, order included.
						if ( GeneralUtils.isEmpty( showtimes1 ) ) 
						{
							if ( GeneralUtils.isEmpty( showtimes2 ) ) 
							{
								break;
							}
						} 
						else if ( ( false == GeneralUtils.isEmpty( showtimes1 ))
								&& ( false == GeneralUtils.isEmpty( showtimes2 )) 
								&& showtimes1.equals( showtimes2 )) 
						{
							break;
						}
					}
					// Reset so that running out of groups without a break leaves null and a new
					// group is created.
					currentGroup = null;
				}
				
				// Construct and cache the new grouping.
				if ( null == currentGroup ) 
				{
					// Construct.
					currentGroup = new PerformanceGroup();
					groups.add( currentGroup );
				}

				// Update the group.
				currentGroup.add( performance1 );
			}

			// Update each group.
			for ( Iterator i = groups.iterator(); i.hasNext(); ) 
			{
			    // Showtimes are refreshed before sorting because the comparator reads them.
			    // Collections.sort is stable, so groups of equal severity keep their first-seen
			    // order.
			    currentGroup = (PerformanceGroup)i.next();
				currentGroup.refreshShowtime();
			}

			// Sort.
			Collections.sort( groups, PerformanceGroup.ORDER_COMPARATOR );			
		}

		return groups;
	}
}
