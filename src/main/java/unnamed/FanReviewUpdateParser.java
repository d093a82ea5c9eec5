/*
 * Logs each element of a fan review update reply rather than building objects. startElement writes
 * the opening tag with the current text, and endElement writes the closing tag with the gathered
 * text and then clears it. Nothing is put into the results map.
 */
package unnamed;

import org.xml.sax.Attributes;

public class FanReviewUpdateParser extends XmlResponseParser {

	/**
	 * Same value as TAG_LABEL_ALT, so a comparison against either constant matches the same
	 * element.
	 */
	public static final String TAG_LABEL = "lbl";

	public static final String TAG_PROFILES = "prfs";

	public static final String TAG_PROFILE = "prf";

	public static final String TAG_PHOTO_SET = "phts";

	public static final String TAG_PHOTO_ITEM = "pht";

	public static final String TAG_VIDEOS = "vdos";

	public static final String TAG_VIDEO = "vdo";

	/**
	 * Same value as TAG_CAPTION_TEXT; both name the "cap" element.
	 */
	public static final String TAG_CAPTION = "cap";

	public static final String TAG_IMAGES = "images";

	public static final String TAG_IMAGE = "image";

	public static final String TAG_VIDEO_URL = "vdourl";

	public static final String TAG_REVIEWS = "revs";

	public static final String TAG_REVIEW = "rev";

	public static final String TAG_HEADLINE = "hdln";

	public static final String TAG_DATE_TEXT = "dte";

	public static final String TAG_USER = "user";

	public static final String TAG_USR = "usr";

	public static final String TAG_BODY = "bdy";

	/**
	 * Differs from the "hlpfns" name that FanReviewHistoryParser uses for its helpfulness element.
	 */
	public static final String TAG_HELPFULNESS = "helpfulness";

	public static final String TAG_MATCHES = "mtcs";

	public static final String TAG_SCORE = "scr";

	public static final String TAG_SCORE_TEXT = "scrt";

	public static final String TAG_MATCH_REVIEWS = "mtrvs";

	public static final String TAG_MATCH_REVIEW = "mtrv";

	public static final String TAG_QUOTE = "qt";

	public static final String TAG_CRITIC = "crtc";

	public static final String TAG_FAN_REVIEW_ID = "frdi";

	public static final String TAG_ITEM = "itm";

	public static final String TAG_SPONSOR_LABEL = "spnsrlbl";

	public static final String TAG_CAPTION_TEXT = "cap";

	private static final String LOG_TAG = "FanReviewUpdateParser";

	public static final String TAG_URL = "url";

	public static final String TAG_PBR = "pbr";

	public static final String TAG_THEATERS = "thtrs";

	public static final String TAG_THEATER = "thtr";

	public static final String TAG_NAME = "nm";

	public static final String TAG_LATITUDE = "lat";

	public static final String TAG_LONGITUDE = "lon";

	public static final String TAG_ADDRESS_LINE_1 = "adr1";

	public static final String TAG_DISTANCE_MILES = "dstmls";

	public static final String TAG_CITY = "cty";

	public static final String TAG_STATE = "st";

	public static final String TAG_POSTAL_CODE = "pc";

	public static final String TAG_PHONE = "phn";

	public static final String TAG_AMENITIES = "amns";

	public static final String TAG_AMENITY = "amn";

	public static final String TAG_ID = "id";

	public static final String TAG_ERROR = "err";

	public static final String TAG_LABEL_ALT = "lbl";

	public static final String TAG_ON_THE_WEB = "otw";

	public static final String TAG_ON_THE_WEB_RATING = "otwr";

	public static final String TAG_NEW_PG = "npg";

	public static final String TAG_NEW_PG_RATING = "npgr";

	public static final String TAG_CS = "cs";

	public static final String TAG_CSR = "csr";

	public static final String TAG_SPONSORSHIP = "spnsrshp";

	public static final String TAG_MOVIE_LIST = "mlst";

	public static final String TAG_DATE = "dt";

	public static final String TAG_LIST = "lst";

	public static final String TAG_MOVIES = "mvs";

	public static final String TAG_MOVIE = "mv";

	public static final String TAG_TITLE = "ttl";

	/**
	 * Same value as TAG_RATING_ALT.
	 */
	public static final String TAG_RATING = "rtg";

	public static final String TAG_RUNTIME = "rt";

	public static final String TAG_CAST = "ct";

	public static final String TAG_MEMBER = "mb";

	public static final String TAG_RELEASE_DATE = "rldt";

	public static final String TAG_GENRE = "gnr";

	public static final String TAG_SYNOPSIS = "syn";

	public static final String TAG_SYNOPSIS_LONG = "synl";

	/**
	 * Differs from the "dvdcvr" name that FanReviewHistoryParser uses for its DVD cover tag.
	 */
	public static final String TAG_DVD_COVER = "dvdcover";

	public static final String TAG_CREW = "crw";

	public static final String TAG_DIRECTOR = "dir";

	public static final String TAG_TITLE_ALIASES = "ttlals";

	public static final String TAG_FAN_RATING = "fnrtg";

	public static final String TAG_RATING_ALT = "rtg";

	public static final String TAG_FRIEND_RATING = "frndrtg";

	public static final String TAG_IMAGE_RATING = "imagerating";

	// | Backing Values

	private boolean inReview = false;
	
	/**
	 * The text is cleared at each end tag, so at an opening tag it holds whatever the base class
	 * has gathered since the previous close; opening <ttl> right after a close logs "[ttl] []".
	 */
	@Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes) {
		Log2.log(LOG_TAG, String.format(
				"[%s] [%s]", theTag, this.text));
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
		// Logs the closing tag with its gathered text, for example "</ttl> [Heat]", before the
		// text is reset for the next element.
		Log2.log(LOG_TAG, 
				String.format("</%s> [%s]", theTag, this.text));
		this.text = "";
	}
}
