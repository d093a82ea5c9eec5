/*
 * Top-level section names used as prop1 values, plus two other labels; OmnitureTracker reads ABOUT
 * for the about page's prop1.
 */
package unnamed;

public class PageValues{
	final OmnitureTracker tracker;
	protected PageValues(OmnitureTracker tracker){
		this.tracker = tracker;
	}
	public static final String ABOUT = "about";
	public static final String MOVIE = "movie";
	public static final String VIDEO = "video";
	public static final String MOVIE_TIMES_LABEL = "movie times";
	public static final String BROWSE_MOVIES = "browse movies";
	public static final String MYFDO = "myfdo";
	public static final String POPUP = "popup";
	public static final String PURCHASE_TQP = "purchase | tqp";
}
