/*
 * Label strings for prop13; OmnitureTracker writes these same literals for movie pages, photos,
 * and trailer, interview or unknown video types.
 */
package unnamed;

class VideoTrackingValues{
	final OmnitureTracker tracker;
	VideoTrackingValues(OmnitureTracker tracker){
		this.tracker = tracker;
	}
	public static final String MOVIE_LANDING_PAGE = "movie landing page";
	public static final String PHOTO = "photo";
	public static final String VIDEO_TRAILER = "video:trailer";
	public static final String VIDEO_INTERVIEW = "video:interview";
	public static final String VIDEO_UNKNOWN = "video:unknown";
}
