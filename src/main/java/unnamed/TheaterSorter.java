package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Provides methods to sort theater list according to different criteria.
 */
public class TheaterSorter
{
    /**
     * Sorts the theater list placing preferred theaters at the beginning of the list and placing all theaters in the
     * correct order by distance.
     * 
     * @param theaterList
     *            The list to order.
     */
    public void sortPreferredFirst( List theaterList, List preferredTheaterList )
    {
        // Sorts in place, and Collections.sort is stable. Preferred theaters at equal distance
        // keep their prior order. Distances must already be stored on the theaters.
        Collections.sort( theaterList, new PreferredTheaterComparator( this, preferredTheaterList ) );
    }

    /**
     * Sorts the theater list placing all theaters in the correct order by distance.
     * 
     * @param theaterList
     *            The list of theaters to order.
     */
    public void sortByDistance( List theaterList )
    {
        // Stable in-place sort on stored distances only; nothing is computed here.
        Collections.sort( theaterList, new TheaterDistanceComparator( this ) );
    }
}
