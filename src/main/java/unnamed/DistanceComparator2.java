package unnamed;

import java.util.Comparator;

/**
 * This class compares addresses given a set of coordinates.
 * For doing this, it reconstructs the <code>BrabelioLocation</code> necessary to invoke
 * <code>LocationFinder.distanceInMiles</code>.
 */
public class DistanceComparator2 implements Comparator
{
    /**
     * Distances are recomputed on every comparison. Sorting with this comparator therefore also
     * stores each theater's distance as a side effect.
     */
    private BrabelioLocation origin;
    @Override
    public int compare(Object o1, Object o2)
    {
        Theater a1 = (Theater) o1;
        Theater a2 = (Theater) o2;
        return this.compareDistance(a1, a2);
    }
    
    public DistanceComparator2(BrabelioLocation origin) {
        this.origin = origin;
    }

    /**
     * Compares two theaters, determining which is closer to the origin.
     * If theater 1 is closer to the origin, returns a negative value. If it is further from the origin, returns a
     * positive value. If they are equally distant, returns zero.
     * Both theaters get their computed distance stored.
     */
    public int compareDistance( Theater t1, Theater t2 )
    {
        // getAddress never returns null, so a theater without an address is measured from an empty
        // Address2.
        Address2 a1 = t1.getAddress();
        Address2 a2 = t2.getAddress();

        Double dist1 = computeDistance(a1);
        Double dist2 = computeDistance(a2);
        
        t1.setDistance(dist1.doubleValue());
        t2.setDistance(dist2.doubleValue());        

        // Double.compareTo orders NaN after every number and -0.0 before 0.0.
        return dist1.compareTo(dist2);
    }
    
    private double computeDistance(Address2 address)
    {
        // Construct a location that refers to the address
        BrabelioLocation location = new BrabelioLocation();
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
    
        // Get the distance between the origin and the address for sorting purposes.
        double dist = LocationFinder.distanceInMiles(origin, location);
        
        return dist;
    }
    
}
