/*
 * Accepts a theater only when its distance is at most 250.0, so exactly 250.0 still passes.
 */
package unnamed;

class MaxDistanceFilter implements ItemFilter {

	final SearchFragment fragment;

	MaxDistanceFilter(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean accept(Object item) {
		return isNearby((Theater) item);
	}

	public boolean isNearby(Theater theater) {
		return theater.getDistance() <= 250.0;
	}
}
