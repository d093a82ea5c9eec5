package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class compares Theaters given their distance from origin, placing preferred theaters first.
 */
class PreferredTheaterComparator implements Comparator
{
    final TheaterSorter sorter;

    List preferred;

    @Override
    public int compare( Object o1, Object o2 )
    {
        Theater a1 = (Theater) o1;
        Theater a2 = (Theater) o2;
        return this.compareWithPreferred( a1, a2 );
    }

    public PreferredTheaterComparator( TheaterSorter sorter, List preferred )
    {
        super();
        this.sorter = sorter;
        this.preferred = preferred;
    }

    /**
     * Returns whether the theater matches a preferred theater by TMS id or id.
     */
    protected boolean matchesPreferred( Theater t )
    {
        // A null preferred list matches no theater, so ordering falls back to distance alone.
        if ( preferred != null )
        {
            for ( Iterator iter2 = preferred.iterator(); iter2.hasNext(); )
            {
                Theater theater = (Theater) iter2.next();
                // Either id matching is enough. Elements must be Theater instances. The scan is
                // linear and runs up to twice per comparison, so sorting costs roughly n log n
                // times the preferred list size.
                if ( GeneralUtils.equalsTrimmed( theater.getTmsId(), t.getTmsId() ) || GeneralUtils.equalsTrimmed( theater.getId(), t.getId() ) )
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares two theaters, determining which is closer to the origin. If theater 1 is closer to the origin, returns a
     * negative value. If it is further from the origin, returns a positive value. If they are equally distant, returns
     * zero. Also, preferred theaters are preferred over non preferred ones, regardless of distance.
     */
    public int compareWithPreferred( Theater t1, Theater t2 )
    {
        // Check for nulls.
        if ( t1 == null )
        {
            return t2 == null ? 0 : 1;
        }
        else
        {
            if ( t2 == null )
            {
                return -1;
            }
        }

        // Compare by preferred.
        if ( matchesPreferred( t1 ) )
        {
            // Preferred theaters come before all non-preferred ones regardless of distance. Within
            // each group the stored distance decides, as in TheaterDistanceComparator.
            if ( !matchesPreferred( t2 ) )
            {
                return -1;
            }
        }
        else
        {
            if ( matchesPreferred( t2 ) )
            {
                return 1;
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
