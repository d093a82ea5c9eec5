package unnamed;

import java.util.Comparator;

/**
 * This class compares Theaters given their distance from origin.
 */
public class TheaterDistanceComparator implements Comparator
{
    final TheaterSorter sorter;

    public TheaterDistanceComparator( TheaterSorter sorter )
    {
        super();
        this.sorter = sorter;
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        Theater a1 = (Theater) o1;
        Theater a2 = (Theater) o2;
        // Uses only the distance already stored on each theater, for example one set by
        // DistanceComparator2. Unset distances are 0 and sort ahead of any positive distance.
        return this.compareDistance( a1, a2 );
    }

    /**
     * Compares two theaters, determining which is closer to the origin. If theater 1 is closer to the origin, returns a
     * negative value. If it is further from the origin, returns a positive value. If they are equally distant, returns
     * zero. Null theaters are placed last.
     */
    public int compareDistance( Theater t1, Theater t2 )
    {
        // Check for nulls.
        if ( t1 == null )
        {
            // Null theaters sort after every non-null one, and two nulls compare equal.
            return t2 == null ? 0 : 1;
        }
        else
        {
            if ( t2 == null )
            {
                return -1;
            }
        }

        // Compare by distance.
        if ( t2.getDistance() > t1.getDistance() )
        {
            return -1;
        }
        else if ( t2.getDistance() < t1.getDistance() )
        {
            return 1;
        }

        // Consider equal.
        return 0;
    }

}
