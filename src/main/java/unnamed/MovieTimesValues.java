/*
 * Holds two label strings; OmnitureTracker puts MOVIE_TIMES and BROWSE_FILTER into prop35.
 */
package unnamed;

class MovieTimesValues{
	final OmnitureTracker tracker;
	MovieTimesValues(OmnitureTracker tracker){
		this.tracker = tracker;
	}
	public static final String MOVIE_TIMES = "movietimes";
	public static final String BROWSE_FILTER = "browse movies filter";
}
