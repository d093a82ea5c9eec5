/*
 * Turns a paged fan-review history reply into a PagedReviewList stored in results under "frhp".
 * Each <mv> becomes a ReviewEntry that pairs a Movie2 with the Review from its <rev> child.
 * startElement creates objects and reads numeric attributes; endElement fills them from element
 * text and links them when their element closes. The flags inFanRating and inReview tell
 * endElement whether a shared tag such as <rtg>, <frndrtg> or <fnbz> belongs to the movie or to
 * the review. movieList, movies, movieReview and fanReview exist only after their opening tags, so
 * the reply must nest as mvs, then mv, then its children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;

public class FanReviewHistoryParser extends XmlResponseParser {

	public static final String TAG_BODY = "bdy";

	public static final String TAG_SOURCE = "src";
	public static final String TAG_SOURCE_SB = "srcsb";
	public static final String TAG_SYNOPSIS = "syn";
	public static final String TAG_SYNOPSIS_LONG = "synl";
	public static final String TAG_CAST = "ct";
	public static final String TAG_CAST_MEMBER = "mb";
	public static final String TAG_CREW = "crw";
	public static final String TAG_DIRECTOR = "dir";
	public static final String TAG_GENRE = "gnr";
	public static final String TAG_PHOTOS = "photos";
	public static final String TAG_PHOTO = "photo";
	public static final String TAG_HISTORY = "frhp";
	public static final String LOG_TAG = "FanReviewHistoryParser";
	public static final String TAG_FAN_REVIEW_ID = "frdi";
	public static final String TAG_DATE = "dt";

	public static final String TAG_MOVIES = "mvs";
	public static final String TAG_MOVIE = "mv";
	public static final String TAG_DVD_COVER = "dvdcvr";
	public static final String TAG_TITLE = "ttl";

	public static final String TAG_RATING = "rtg";
	public static final String TAG_RUNTIME = "rt";
	public static final String TAG_RATING_COMMENT = "rtgcmnt";
	public static final String TAG_RELEASE_DATE = "rldt";
	public static final String TAG_FAN_RATING = "fnrtg";
	public static final String TAG_FRIEND_RATING = "frndrtg";
	public static final String TAG_RATING_COUNTS = "rtgcnts";
	public static final String TAG_FAN_BUZZ = "fnbz";
	public static final String TAG_FAN_BUZZ_COUNTS = "fnbzcnts";
	public static final String TAG_REVIEWS = "revs";
	public static final String TAG_REVIEW = "rev";
	public static final String TAG_HELPFULNESS = "hlpfns";
	public static final String TAG_HEADLINE = "hdln";
	public static final String TAG_DATE_TEXT = "dte";

	/**
	 * Current movie, replaced at each <mv>; fields from later child elements go to whichever movie
	 * opened last.
	 */
	private Movie2 movie;
	private Review fanReview;
	private UserProfile castMember;
	private ArrayList cast;
	private UserProfile director;
	private ArrayList crew;
	private Photo photo;
	private ArrayList photos;
	private Photo poster;
	private Helpfulness helpfulness;
	private ReviewEntry movieReview;
	private ArrayList movies;
	private PagedReviewList movieList;
	/**
	 * True between <fnrtg> and </fnrtg>, where an <rtg> holds the movie's numeric fan rating
	 * rather than its MPAA rating.
	 */
	private boolean inFanRating = false;
	/**
	 * True between <rev> and </rev>, where rating, friend rating and buzz tags are routed to
	 * fanReview instead of movie.
	 */
	private boolean inReview = false;

	@Override
	public void startElement(String theUri, String theTag, String theName,
			Attributes attributes) {
			if (theTag.equals(TAG_MOVIES)) {

				movieList = new PagedReviewList();
				movies = new ArrayList();
				// Integer.parseInt throws NumberFormatException for a missing or non-numeric pgnm
				// or ttlcnt attribute, and the exception propagates out of startElement.
				movieList.setCurrentPage(Integer.parseInt(attributes
						.getValue("pgnm")));
				movieList.setTotalItems(Integer.parseInt(attributes
						.getValue("ttlcnt")));

			} else if (theTag.equals(TAG_MOVIE)) {
				// Each <mv> starts a fresh entry and movie; the pstr attribute becomes a Photo
				// that is stored through setTheater.
				movieReview = new ReviewEntry();
				movie = new Movie2();
				movie.setMovieId(attributes.getValue("id"));
				movie.setTmsId(attributes.getValue("tmsid"));
				poster = new Photo();
				poster.setImageUrl(attributes.getValue("pstr"));
				movie.setTheater(poster);
				
			} else if (theTag.equals(TAG_DVD_COVER)) {
		
			} else if (theTag.equals(TAG_FAN_RATING)) {
				inFanRating = true;
			} else if (theTag.equals(TAG_RATING_COUNTS)) {
				// All five vote attributes must be present integers, or parseInt throws; a rtgcnts
				// element outside any movie is skipped.
				if (movie != null) {
					movie.setMustGoVotes(Integer.parseInt(attributes
							.getValue("MustGo")));
					movie.setGoVotes(Integer.parseInt(attributes.getValue("Go")));
					movie.setSoSoVotes(Integer.parseInt(attributes.getValue("SoSo")));
					movie.setNoVotes(Integer.parseInt(attributes.getValue("No")));
					movie.setOhNoVotes(Integer.parseInt(attributes
							.getValue("OhNo")));
				}
			} else if (theTag.equals(TAG_FAN_BUZZ_COUNTS)) {
				if (movie != null) {
					// CantWait and DontCare counts become the movie's up and down votes.
					movie.setUpVotes(Integer.parseInt(attributes
							.getValue("CantWait")));
					movie.setDownVotes(Integer.parseInt(attributes
							.getValue("DontCare")));
				}
			} else if (theTag.equals(TAG_REVIEW)) {
				// A new Review is created for each <rev>; the flag redirects the shared tags that
				// follow until </rev>.
				inReview = true;
				fanReview = new Review();
			} else if (theTag.equals(TAG_HELPFULNESS)) {
				// The y and n counts are attached straight to the current review, so <hlpfns> must
				// appear after its <rev> has opened; the local field is cleared once attached.
				helpfulness = new Helpfulness();
				helpfulness.setYesVotes(Integer.valueOf(
						attributes.getValue("y")).intValue());
				helpfulness.setNoVotes(Integer.valueOf(
						attributes.getValue("n")).intValue());
				fanReview.setHelpfulness(helpfulness);
				helpfulness = null;
			} else if (theTag.equals(TAG_CAST)) {
				cast = new ArrayList();
			} else if (theTag.equals(TAG_CAST_MEMBER)) {
				castMember = new UserProfile();
			} else if (theTag.equals(TAG_CREW)) {
				crew = new ArrayList();
			} else if (theTag.equals(TAG_DIRECTOR)) {
				director = new UserProfile();
			} else if (theTag.equals(TAG_PHOTOS)) {
				photos = new ArrayList();
			} else if (theTag.equals(TAG_PHOTO)) {
				photo = new Photo();
				photo.setImageUrl(attributes.getValue("img"));
				photo.setCopyright(attributes.getValue("cpyrt"));
			}
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
			if (theTag.equals(TAG_TITLE)) {
				if (movie != null) {
					movie.setTitle(text);
				}
			} else if (theTag.equals(TAG_RATING)) {
				// Three cases by flags: outside both <fnrtg> and <rev> the text is the MPAA
				// rating; inside <fnrtg> only, <fnrtg><rtg>4.5</rtg></fnrtg> sets the movie's fan
				// rate to 4.5; inside <rev> it becomes the review's numeric rating.
				// Float.parseFloat throws on non-numeric text.
				if (!inFanRating && !inReview) {
					if (movie != null)
						movie.setMpaaRating(text);
					else
						Log2.log(LOG_TAG, "mMovie is null");
				} else if (inFanRating && !inReview) {
					if (movie != null & text != "")
						movie.setFanRateNum(Float.parseFloat(text));
					else
						Log2.log(LOG_TAG,
								"mMovie is null or current Value is empty");
				} else {
					if (fanReview != null && text != "")
						fanReview.setFanratingNumeric(Float.parseFloat(text));
					else
						Log2.log(LOG_TAG,
								"mFanReview is null or current Value is empty");
				}
			} else if (theTag.equals(TAG_RATING_COMMENT)) {
				if (movie != null)
					movie.setMpaaComment(text);
			} else if (theTag.equals(TAG_RELEASE_DATE)) {
				// Passes the current time as the second argument to GeneralUtils.parseDate
				// together with the release date text.
				if (movie != null)
					movie.setReleaseDate(GeneralUtils.parseDate(text,
							new Date()));
			} else if (theTag.equals(TAG_RUNTIME)) {
				if (movie != null & text != "") {
					movie.setRuntime(Integer.parseInt(text));
				}
			} else if (theTag.equals(TAG_FAN_RATING)) {
				inFanRating = false;
			} else if (theTag.equals(TAG_FRIEND_RATING)) {
				// Friend rating text is kept as text and goes to the movie or the review depending
				// on inReview.
				if (text != "") {
					if (!inReview)
						movie.setFanRate(text);
					else
						fanReview.setFanrating(text);
				}
			} else if (theTag.equals(TAG_FAN_BUZZ)) {
				if (!inReview)
					movie.setFanBuzzText(text);
				else
					fanReview.setFanbuzz(text);
			} else if (theTag.equals(TAG_HEADLINE)) {
				if ((fanReview != null) && (text != "")) {
					fanReview.setHeadline(text);
				}
			} else if (theTag.equals(TAG_DATE_TEXT)) {
				if (fanReview != null) {
					// Date(String) throws IllegalArgumentException when the text cannot be parsed.
					fanReview.setDate(new Date(text));
				}
			} else if (theTag.equals(TAG_BODY)) {
				if (fanReview != null & text != "") {
					fanReview.setBody(text);
				}
			} else if (theTag.equals(TAG_SOURCE)) {
				// Source and sub-source are written to the current review, so these tags must
				// occur after a <rev> has opened.
				if (text != "") {
					fanReview.setSource(text);
				}
			} else if (theTag.equals(TAG_SOURCE_SB)) {
				if (text != "") {
					fanReview.setSourceSub(text);
				}
			} else if (theTag.equals(TAG_SYNOPSIS)) {
				if (movie != null) {
					movie.setSynopsis(text);
				}
			} else if (theTag.equals(TAG_SYNOPSIS_LONG)) {
				if (movie != null) {
					movie.setSynopsisLong(text);
				}
			} else if (theTag.equals(TAG_CAST)) {
				// The cast list is attached when </ct> closes; members were added one by one at
				// each </mb> with their text as the name.
				if ((movie != null) && (cast != null)) {
					movie.setCast(cast);
				}
			} else if (theTag.equals(TAG_CAST_MEMBER)) {
				if ((cast != null) && (castMember != null)) {
					castMember.setName(text);
					cast.add(castMember);
				}
			} else if (theTag.equals(TAG_CREW)) {
				// The crew list, filled at each </dir>, is stored as the movie's directors.
				if ((movie != null) && (crew != null))
					movie.setDirectors(crew);
			} else if (theTag.equals(TAG_DIRECTOR)) {
				if ((crew != null) && (director != null)) {
					director.setName(text);
					crew.add(director);
				}
			} else if (theTag.equals(TAG_GENRE)) {
				if (movie != null) {
					movie.setGenre(text);
				}
			} else if (theTag.equals(TAG_PHOTOS)) {
				// The photo list is stored through setShowtimes when </photos> closes.
				if ((movie != null) && (photos != null))
					movie.setShowtimes(photos);
			} else if (theTag.equals(TAG_PHOTO)) {
				if (photos != null)
					photos.add(photo);
			} else if (theTag.equals(TAG_MOVIES)) {
				// The page is published only when </mvs> closes, after all entries were added.
				movieList.setItems(movies);
				results.put(TAG_HISTORY, movieList);
			} else if (theTag.equals(TAG_MOVIE)) {
				// The entry gets its movie and joins the page list at </mv>; the list must already
				// exist from <mvs>.
				movieReview.setMovie(movie);
				movies.add(movieReview);
			} else if (theTag.equals(TAG_REVIEW)) {
				// Leaving the review restores movie routing for shared tags, and the finished
				// review is attached to the current entry.
				inReview = false;
				if (movieReview != null) {
					movieReview.setReview(fanReview);
				}
			}
		this.text = "";
	}
}
