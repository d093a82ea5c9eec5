/*
 * Orders theaters by straight-line distance in miles from the saved location, nearest first, using
 * each address's latitude and longitude. The saved location is read once in the constructor, so
 * each instance sorts against a fixed origin; FilteredShowtimesListener creates a new instance for
 * every sort.
 */
package unnamed;

import java.util.Comparator;

class PriceComparator implements Comparator {
    final FilteredShowtimesListener fragment;
    private final BrabelioLocation location;

    PriceComparator(FilteredShowtimesListener fragment) {
        this.fragment = fragment;
        location = fragment.fragment.theaterManager.getSavedLocation();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPrice((Theater) lhs, (Theater) rhs);
    }

    public int compareByPrice(Theater lhs, Theater rhs) {
        Address2 lhA = lhs.getAddress();
        Address2 rhA = rhs.getAddress();
        Double lhPrice = priceOf(lhA);
        Double rhPrice = priceOf(rhA);
        // Double.compareTo gives a total order, NaN included, so the sort sees consistent results.
        return (lhPrice.compareTo(rhPrice));
    }

    private double priceOf(Address2 address2) {
        BrabelioLocation place = new BrabelioLocation();
        place.setLatitude(address2.getLatitude());
        place.setLongitude(address2.getLongitude());
        return LocationFinder.distanceInMiles(location, place);
    }


}
