/*
 * Page title patterns for String.format, or fixed titles, at the third and fourth level. Entries
 * copied from PageTitleTemplates take that class's value, while entries with their own literal add
 * a second "| %s" argument or a fixed fourth level. The constructor only stores a tracker
 * reference.
 */
package unnamed;

public class PageTitleArgTemplates {
	final OmnitureTracker tracker;
	protected PageTitleArgTemplates(OmnitureTracker tracker){
		this.tracker = tracker;
	}	
	
	/**
	 * These static final fields are set from constant expressions, so they are compile-time
	 * constants inlined into the classes that read them. Those classes need recompiling when a
	 * value in PageTitleTemplates changes.
	 */
	public final static String MOVIE_OVERVIEW_FORMAT = PageTitleTemplates.MOVIE_OVERVIEW_FORMAT;
	/**
	 * String.format with "Up" and "Current Location" gives "movie | showtimes | Up | Current
	 * Location", the same text OmnitureTracker builds for prop4 on the showtimes page.
	 */
	public final static String MOVIE_SHOWTIMES_LOCATION_FORMAT = "movie | showtimes | %s | %s";
	public final static String MOVIE_SYNOPSIS_FORMAT = PageTitleTemplates.MOVIE_SYNOPSIS_FORMAT;
	public final static String MOVIE_FAN_REVIEWS_FORMAT = PageTitleTemplates.MOVIE_FAN_REVIEWS_FORMAT;
	public final static String MOVIE_TWEETS_FORMAT = PageTitleTemplates.MOVIE_TWEETS_FORMAT;
	public final static String MOVIE_CRITIC_REVIEWS_FORMAT = PageTitleTemplates.MOVIE_CRITIC_REVIEWS_FORMAT;
	public final static String MOVIE_PHOTOS_FORMAT = PageTitleTemplates.MOVIE_PHOTOS_FORMAT;
	public final static String VIDEO_DETAIL_TYPED_FORMAT = "video | detail | %s | %s";
	/**
	 * With "Unknown Location" this gives "browse movies | in theaters | p1 | Unknown Location",
	 * matching the prop4 value and page name of applySortWithLabel.
	 */
	public final static String BROWSE_IN_THEATERS_LOCATION_FORMAT = "browse movies | in theaters | p1 | %s";
	public final static String BROWSE_COMING_SOON_P1 = PageTitleTemplates.BROWSE_COMING_SOON_P1;
	public final static String MYFDO_PRIV_LOGIN = PageTitleTemplates.MYFDO_PRIV_LOGIN;
	public final static String MYFDO_PRIV_MY_ACCOUNT = PageTitleTemplates.MYFDO_PRIV_MY_ACCOUNT;
	public final static String MYFDO_PRIV_PURCH_HISTORY_TICKETS = "myfdo | priv | purch history | movie tickets";
	public final static String POPUP_MAPS_DEFAULT = PageTitleTemplates.POPUP_MAPS_DEFAULT;
	public final static String POPUP_AMENITY_INFO_FORMAT = PageTitleTemplates.POPUP_AMENITY_INFO_FORMAT;
	public final static String POPUP_AGE_POLICY = PageTitleTemplates.POPUP_AGE_POLICY;
	public static final String MYFDO_SET_LOCATION = PageTitleTemplates.MYFDO_SET_LOCATION;
	public static final String MYFDO_SET_LOCATION_DID_YOU_MEAN = PageTitleTemplates.MYFDO_SET_LOCATION_DID_YOU_MEAN;
	public static final String MYFDO_SET_LOCATION_NOT_FOUND = PageTitleTemplates.MYFDO_SET_LOCATION_NOT_FOUND;
	public static final String BROWSE_PULSE = PageTitleTemplates.BROWSE_PULSE;
	public final static String MYFDO_PRIV_PURCHASE_CALENDAR = "myfdo | priv | purchase detail | add to calendar";
	public final static String MYFDO_PRIV_PURCHASE_INVITE = "myfdo | priv | purchase detail | invite friends";
	public static final String MYFDO_PRIV_MY_SAVED_CC = PageTitleTemplates.MYFDO_PRIV_MY_SAVED_CC;
}
