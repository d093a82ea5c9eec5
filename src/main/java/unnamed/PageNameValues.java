/*
 * Page name strings of the form "section | page", the same text OmnitureTracker writes as prop2
 * and often as the page name it sends. The tracker reads ABOUT_US for prop2, prop3 and the about
 * page name. The instance field only keeps the tracker passed to the constructor.
 */
package unnamed;

public class PageNameValues {
		final OmnitureTracker tracker;
		protected PageNameValues(OmnitureTracker tracker){
			this.tracker = tracker;
		}
		
		/**
		 * Used for both the second and third level of the about page, since that page has no
		 * deeper level.
		 */
		public static final String ABOUT_US = "about | about us";
		public static final String MOVIE_OVERVIEW = "movie | overview";
		public static final String MOVIE_SHOWTIMES = "movie | showtimes";
		public static final String MOVIE_SYNOPSIS = "movie | synopsis";
		public static final String MOVIE_FAN_REVIEWS = "movie | fan reviews";
		public static final String MOVIE_CRITIC_REVIEWS = "movie | critic reviews";
		public static final String MOVIE_PHOTOS = "movie | photos";
		public static final String VIDEO_DETAIL = "video | detail";
		public static final String BROWSE_IN_THEATERS = "browse movies | in theaters";
		public static final String BROWSE_COMING_SOON = "browse movies | coming soon";
		public static final String MYFDO_PRIV = "myfdo | priv";
		public static final String POPUP_MAPS = "popup | maps";
		public static final String POPUP_AMENITY_INFO = "popup | amenity info";
		public static final String POPUP_AGE_POLICY = "popup | age policy";
		public static final String MOVIE_TWEETS = "movie | tweets";
		public static final String MYFDO_SET_LOCATION = "myfdo | set location";
		public static final String BROWSE_PULSE = "browse movies | pulse";
}
