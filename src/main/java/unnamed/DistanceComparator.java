package unnamed;

import com.brabelio.fragments.TheaterCarouselFragment;

import java.util.Comparator;

/**
 * Theater comparator used for sorting theaters based on a reference location.
 * The reference is the user's location at the time the comparator is created.
 */
public class DistanceComparator implements Comparator {

	/**
	 * Captured once at construction; a later location change needs a new comparator.
	 */
	private final BrabelioLocation origin;

	final TheaterCarouselFragment fragment;

	public DistanceComparator(TheaterCarouselFragment fragment) {
		this.fragment = fragment;
		this.origin = LocationFinder.getLocation(TheaterCarouselFragment
				.getAccountInfo(fragment));
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Every item must be a Theater with a non-null address.
		return compareByDistance((Theater) obj1, (Theater) obj2);
	}

	/** Compare items by distance to reference location */
	public int compareByDistance(Theater x, Theater y) {
		Address2 addressX = x.getAddress();
		Address2 addressY = y.getAddress();

		Double distanceX = distanceFrom(addressX);
		Double distanceY = distanceFrom(addressY);

		// Double.compareTo gives a consistent order, including NaN distances.
		return distanceX.compareTo(distanceY);
	}

	/**
	 * Compute distance from the reference location to the given address
	 */
	private double distanceFrom(Address2 address) {
		BrabelioLocation location = new BrabelioLocation();
		location.setLatitude(address.getLatitude());
		location.setLongitude(address.getLongitude());

		// Distances compared in miles from the captured origin.
		return LocationFinder.distanceInMiles(origin, location);
	}
}
