/*
 * Fixed third-level titles and single-argument String.format patterns. MOVIE_OVERVIEW_FORMAT with
 * "Up" gives "movie | overview | Up". PageTitleArgTemplates copies many of these values, and
 * OmnitureTracker builds the same strings from its own literals. The constructor only stores a
 * tracker reference.
 */
package unnamed;

public class PageTitleTemplates {
	final OmnitureTracker tracker;
	protected PageTitleTemplates(OmnitureTracker tracker){
		this.tracker = tracker;
	}
	
	public final static String ABOUT_US = "about | about us";
	public final static String MOVIE_OVERVIEW_FORMAT = "movie | overview | %s";
	public final static String MOVIE_SHOWTIMES_FORMAT = "movie | showtimes | %s";
	public final static String MOVIE_SYNOPSIS_FORMAT = "movie | synopsis | %s";
	public final static String MOVIE_FAN_REVIEWS_FORMAT = "movie | fan reviews | %s";
	public final static String MOVIE_TWEETS_FORMAT = "movie | tweets | %s";
	public final static String MOVIE_CRITIC_REVIEWS_FORMAT = "movie | critic reviews | %s";
	public final static String MOVIE_PHOTOS_FORMAT = "movie | photos | %s";
	/**
	 * One %s takes the movie title; PageTitleArgTemplates.VIDEO_DETAIL_TYPED_FORMAT adds a second
	 * level for the caption.
	 */
	public final static String VIDEO_DETAIL_FORMAT = "video | detail | %s";
	public final static String BROWSE_IN_THEATERS_P1 = "browse movies | in theaters | p1";
	public final static String BROWSE_COMING_SOON_P1 = "browse movies | coming soon | p1";
	public final static String MYFDO_PRIV_LOGIN = "myfdo | priv | login";
	public final static String MYFDO_PRIV_MY_ACCOUNT = "myfdo | priv | my account";
	public final static String MYFDO_PRIV_PURCH_HISTORY = "myfdo | priv | purch history";
	public final static String POPUP_MAPS_DEFAULT = "popup | maps | default";
	public final static String POPUP_AMENITY_INFO_FORMAT = "popup | amenity info | %s";
	public final static String POPUP_AGE_POLICY = "popup | age policy";
	public static final String MYFDO_SET_LOCATION = "myfdo | set location";
	public static final String MYFDO_SET_LOCATION_DID_YOU_MEAN = "myfdo | set location | did you mean";
	public static final String MYFDO_SET_LOCATION_NOT_FOUND = "myfdo | set location | we cant find you";
	public static final String BROWSE_PULSE = "browse movies | pulse";
	public static final String MYFDO_PRIV_PURCHASE_DETAIL = "myfdo | priv | purchase detail";
	public static final String MYFDO_PRIV_MY_SAVED_CC = "myfdo | priv | my saved cc";
	/**
	 * Matches the eVar46 value rateMovie builds, so "Up" gives "fan alert | email | Up".
	 */
	public static final String FAN_ALERT_EMAIL_FORMAT = "fan alert | email | %s";
}
