/*
 * Builds linked movie, theater, performance, amenity, review and media objects from a compact XML
 * feed as a SAX parser streams through it. startElement opens objects and sets nesting flags such
 * as inTheater, inMovie and inReviews from attributes. endElement fills those objects from the
 * inherited text field and then clears it. Elements carry no parent links, so the current-object
 * fields and flags are the only record of where the parser is: a performance is tied to whichever
 * movie and theater were last opened. Finished maps go into the inherited results map when mvs or
 * thtrs closes.
 */
package unnamed;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An instance keeps its state across a whole document. Movies and theaters are looked up by id
 * before new ones are made, so a later mv or thtr with an id already seen updates that same
 * object. startDocument resets none of these maps, so a reused instance carries objects over from
 * an earlier parse.
 */
public class BulkDataParser extends XmlResponseParser {
    /**
     * Element names compared against the local or qualified name in both handlers. Some share a
     * value: SHOW_DATE_TAG and SHOW_DATE_KEY are both sd, and TITLE_ALIASES_TAG equals
     * ALIASES_TAG. Where values are equal, the first branch that matches in the if-chains decides
     * what happens.
     */
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    /**
     * The text of this element is stored as the movie's tagline, not as a list of aliases.
     */
    public static final String TITLE_ALIASES_TAG = "ttlals";
    public static final String RATING_COMMENT_TAG = "rtgcmnt";
    /**
     * The text of rt is read as an integer and stored as the movie's runtime, with -1 passed as
     * the fallback.
     */
    public static final String RATING_TAG = "rt";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String PERFORMANCES_TAG = "prfs";
    public static final String SHOW_DATE_TAG = "sd";
    public static final String PERFORMANCE_TAG = "prf";
    public static final String SHOW_DATE_RANGE_TAG = "sdr";
    public static final String SHOW_DATE_KEY = "sd";
    public static final String DATE_TAG = "dt";
    public static final String START_DATE_TAG = "sdt";
    public static final String END_DATE_TAG = "edt";
    public static final String CAST_TAG = "ct";
    public static final String MOVIE_BONUS_TAG = "mb";
    public static final String SYNOPSIS_TAG = "syn";
    public static final String BRABELIO_RATING_TAG = "fnrtg";
    public static final String RATING_COUNTS_TAG = "rtgcnts";
    public static final String BRABELIO_BUZZ_COUNTS_TAG = "fnbzcnts";
    public static final String BRABELIO_BUZZ_TAG = "fnbz";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    /**
     * The text of rtg is read in three ways, depending on whether the parser is inside revs or
     * fnrtg; see the CRITIC_RATING_TAG branch of endElement.
     */
    public static final String CRITIC_RATING_TAG = "rtg";
    public static final String LIST_TAG = "lst";
    public static final String ID_TAG = "id";
    public static final String GENRE_TAG = "gnr";
    public static final String SYNOPSIS_LONG_TAG = "synl";
    public static final String DVD_COVER_TAG = "dvdcover";
    public static final String CREW_TAG = "crw";
    public static final String DIRECTOR_TAG = "dir";
    public static final String ALIASES_TAG = "ttlals";
    public static final String IMAGE_RATING_TAG = "imagerating";
    public static final String LABEL_TAG = "lbl";
    public static final String PHOTOS_TAG = "phts";
    public static final String PHOTO_TAG = "pht";
    public static final String VIDEOS_TAG = "vdos";
    public static final String VIDEO_TAG = "vdo";
    public static final String CAPTION_TAG = "cap";
    public static final String IMAGES_TAG = "imgs";
    public static final String IMAGE_TAG = "img";
    public static final String VIDEO_URL_TAG = "vdourl";
    public static final String REVIEWS_TAG = "revs";
    public static final String REVIEW_TAG = "rev";
    public static final String HEADLINE_TAG = "hdln";
    public static final String DATE_TEXT_TAG = "dte";
    public static final String USER_TAG = "user";
    public static final String USER_SHORT_TAG = "usr";
    public static final String BODY_TAG = "bdy";
    public static final String HELPFULNESS_TAG = "helpfulness";
    public static final String MATCHES_TAG = "mtcs";
    public static final String SCORE_TAG = "scr";
    public static final String SCORE_TEXT_TAG = "scrt";
    public static final String MOVIE_REVIEWS_TAG = "mtrvs";
    public static final String MOVIE_REVIEW_TAG = "mtrv";
    public static final String QUOTE_TAG = "qt";
    public static final String CRITIC_TAG = "crtc";
    public static final String URL_TAG = "url";
    public static final String PUBLISHER_TAG = "pbr";
    public static final String RELATIONS_TAG = "rltns";
    public static final String RELATION_TAG = "rltn";
    public static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";
    public static final String ERROR_TAG = "err";

    public static final String RELEASES_TAG = "rls";
    public static final String RELEASE_TAG = "rl";
    /**
     * The text of pop becomes the movie's sort order.
     */
    public static final String POPULARITY_TAG = "pop";


    private static final String TAG = "BulkDataParser";
    /**
     * Keys under which endElement publishes finished maps into results. KEY_MOVIE_BS_DR maps a
     * movie id to its DateRange. KEY_MOVIE_PERFORMANCES and KEY_THEATER_PERFORMANCES map ids to
     * lists of performances.
     */
    public static final String KEY_MOVIE_BS_DR = "mvIdToBsDr";
    public static final String KEY_MOVIE_PERFORMANCES = "mvIdToPrfs";
    public static final String KEY_MOVIES_BY_THEATER = "mvsByTheater";
    public static final String KEY_MOVIE_SHOW_DATES = "mvIdToShowDates";
    public static final String KEY_THEATER_SHOW_DATES = "thtrIdToShowDates";
    public static final String KEY_THEATER_PERFORMANCES = "thtrIdToPrfs";
    public static final String KEY_DATE = "dt";

    /**
     * Serves both as the thtrs element name and as the results key for the theater-by-id table.
     */
    public static final String THEATERS_KEY = "thtrs";
    public static final String THEATER_TAG = "thtr";
    public static final String NAME_TAG = "nm";
    public static final String LATITUDE_TAG = "lat";
    public static final String LONGITUDE_TAG = "lon";
    public static final String ADDRESS_TAG = "adr1";
    public static final String DISTANCE_MILES_TAG = "dstmls";
    public static final String CITY_TAG = "cty";
    public static final String STATE_TAG = "st";
    public static final String POSTAL_CODE_TAG = "pc";
    public static final String PHONE_TAG = "phn";
    public static final String AMENITIES_TAG = "amns";
    public static final String AMENITY_TAG = "amn";
    public static final String MOVIES_TAG = "mvs";

    /**
     * Sorts a performance's amenity list when amns closes inside a prf. The severity values set in
     * startElement are stored on each amenity before that sort runs.
     */
    public static Comparator AMENITY_COMPARATOR = new SortableItemComparator();

    /**
     * Set in startDocument, so endDocument can log the elapsed parse time.
     */
    long startTimeMillis;

    /**
     * Maps a theater id to its performances. The list grows across every prfs element for that
     * theater and is published under KEY_THEATER_PERFORMANCES.
     */
    private ConcurrentHashMap theaterIdToPerformances;
    /**
     * Built at each sdr start from its sdt and edt attributes. It receives the collected dates
     * when sdr closes.
     */
    private DateRange currentShowDateRange;
    private Photo currentPhoto;
    private ArrayList currentVideos;
    private VideoContent currentVideo;
    private UserProfile currentCritic;
    private UserProfile currentUser;
    private UserProfile currentMovieBonus;
    private ArrayList currentReleases;
    private Movie2 currentMovie;
    private Performance currentPerformance;
    /**
     * Buffer for the performances inside the current prfs element. It is created when prfs opens,
     * then emptied and set to null when prfs closes.
     */
    private ArrayList performances;
    private Address2 currentAddress;
    private ArrayList cast;
    /**
     * Each sd date is added both to showDates, which becomes the DateRange's date list, and to
     * currentShowDates, the list stored per movie or theater id.
     */
    private ArrayList showDates;
    private TheaterTimeZone theaterTimeZone;
    private ArrayList relations;
    /**
     * While true, a rltn element does not create a new relation. Its text only annotates
     * previousMovie, when the ids match.
     */
    private boolean inRelationsAppendix;
    /**
     * The movie that was current when the last relation outside the appendix was created. Appendix
     * entries are matched against it.
     */
    private Movie2 previousMovie;
    private String relationId;
    private Movie2 currentRelation;
    /**
     * Maps a theater id to its Theater. It is published under thtrs when the theaters element
     * closes.
     */
    private Hashtable theatersById;
    private Theater currentTheater;
    /**
     * A ResponseStatus used as an amenity record. The code holds the amenity id, extra holds the
     * icon, severity holds the sort position, message holds the name and detail holds the element
     * text.
     */
    private ResponseStatus currentAmenity;
    private ArrayList amenities;
    /**
     * A LinkedHashMap, so the published movies keep the order in which their ids first appeared.
     */
    private LinkedHashMap moviesById;
    private ConcurrentHashMap movieIdToBusinessDateRange;
    /**
     * Replaced with a new map at each thtr start, so it holds at most the ranges from the current
     * theater.
     */
    private ConcurrentHashMap theaterIdToBusinessDateRange;
    private ConcurrentHashMap movieIdToPerformances;
    /**
     * Maps a theater id to the ids listed in that theater's mvs element. The value is null for a
     * theater that had no mvs child.
     */
    private HashMap moviesByTheater;
    /**
     * Replaced at each top-level mvs start. Movie ids map to the same list objects that later sd
     * elements keep appending to.
     */
    private HashMap movieIdToShowDates;
    private HashMap theaterIdToShowDates;
    private List currentShowDates;
    private List currentTheaterMovieIds;
    private ArrayList crew;
    private boolean inShowDateRange;
    private boolean inMovieBonus;
    private boolean inReviews;
    private ArrayList reviews;
    private Review currentReview;
    private ArrayList movieReviews;
    private boolean inMovieReview;
    private Review2 currentMovieReview;
    private ArrayList photos;
    private boolean inPhoto;

    private boolean inMovies = false;
    private boolean inVideo = false;
    private boolean inTheaters = false;
    private boolean inPerformance = false;
    private boolean inTheater = false;
    private boolean inBrabelioRating = false;
    private boolean inCrew = false;
    private boolean inMovie = false;
    /**
     * Counter that gives amenities missing from the configured order descending severities just
     * below Integer.MAX_VALUE, in order of appearance. It is never reset during the instance's
     * life.
     */
    private int nextAmenitySortOrder = 1;
    /**
     * Lets every theater share one ResponseStatus per amenity id, instead of creating a new object
     * at each amn.
     */
    private CacheManager cacheManager;

    /**
     * The cache manager supplies and stores the shared amenity objects.
     */
    public BulkDataParser(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * Opens state for recognized elements and ignores all others. The branches form one if-else
     * chain tested in order, so only the first matching condition acts. Attribute values that are
     * absent are mostly replaced by "" through toStringOr.
     */
    @Override
    public void startElement(String uri, String localName, String elementName, Attributes attributes) {
        // Prefers the namespace-local name when it is not blank and falls back to the qualified
        // name, so both namespace-aware and plain parser setups reach the same branches.
        if (!GeneralUtils.isBlank(localName)) {
            elementName = localName;
        }

        if (elementName.equals(PERFORMANCE_TAG)) {
            this.inPerformance = true;
            String sid = GeneralUtils.toStringOr(attributes.getValue("sid"), "");
            this.currentPerformance = new Performance();
            this.currentPerformance.setPerformanceId(sid);

            // The time and date come from separate attributes. For example, st "07:30 PM" parses
            // with Locale.US to 19:30 on the epoch day, and sd is parsed on its own with the
            // month/day/year pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
            try {
                String timeString = GeneralUtils.toStringOr(attributes.getValue("st"), "");
                Date parsedTime = dateFormat.parse(timeString);
                this.currentPerformance.setTime(parsedTime);

                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
                String dateString = GeneralUtils.toStringOr(attributes.getValue("sd"), "");
                Date parsedDate = dateFormat2.parse(dateString);
                this.currentPerformance.setDate(parsedDate);
            } catch (ParseException pe) {
                this.currentPerformance.setTime(new Date());
                Log.e("brabelio", pe.getLocalizedMessage());
            }
        } else if (elementName.equals(AMENITIES_TAG)) {
            this.amenities = new ArrayList();
        } else if (elementName.equals(AMENITY_TAG)) {

            String amenityId = GeneralUtils.toStringOr(attributes.getValue("id"), "");
            String amenityIcon = GeneralUtils.toStringOr(attributes.getValue("ic"), "");
            // Rebuilt for every amn element from AppConfig.getAmenityOrder(), mapping each listed
            // id to its index. For example, the order {"5","2"} gives 5→0 and 2→1.
            // Integer.parseInt throws on a non-numeric entry.
            Hashtable<Integer, Integer> positionLookup = null;
            String[] sortOrder = AppConfig.getAmenityOrder();
            if (sortOrder != null) {
                positionLookup = new Hashtable<Integer, Integer>();
                int i = 0;
                for (String priorityAmenityId : sortOrder) {
                    positionLookup.put(Integer.parseInt(priorityAmenityId), i);
                    i++;
                }
            }

            // Amenities will be cached locally by amenity id so the same amenity object can be used each
            // time an amenity is encountered in a theater.
            //
            this.currentAmenity = cacheManager.getCachedAmenity(amenityId);
            // The first time an id is seen, a new record with that code and icon is created and
            // cached. Later theaters get the same object back, so changes below affect every
            // holder of it.
            if (this.currentAmenity == null) {
                this.currentAmenity = new ResponseStatus();
                this.currentAmenity.setCode(amenityId);
                this.currentAmenity.setExtra(amenityIcon);
                cacheManager.cacheAmenity(this.currentAmenity);
            }
            boolean isNoPasses = GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId());
            // Looks up the amenity's code in the position table. When there is no table or no
            // entry, the severity becomes -1.
            Integer severity = (positionLookup == null) ? null : positionLookup.get(this.currentAmenity.getCode());
            this.currentAmenity.setSeverity((severity == null) ? -1 : severity);
            // Listed amenities keep their index. Unlisted ones get Integer.MAX_VALUE minus the
            // counter, so the first unlisted gets MAX_VALUE-1 and the next MAX_VALUE-2. The
            // no-passes amenity always gets MAX_VALUE, even if it is listed. Because the record is
            // shared, this overwrites the severity set at earlier theaters.
            if ((this.currentAmenity.getSeverity() < 0) && !isNoPasses) {
                this.currentAmenity.setSeverity(Integer.MAX_VALUE - this.nextAmenitySortOrder);
                this.nextAmenitySortOrder++;
            } else if (isNoPasses) {
                this.currentAmenity.setSeverity(Integer.MAX_VALUE);
            }
            // The name replaces the message only when nm is present, so a cached amenity otherwise
            // keeps its earlier name.
            if (!GeneralUtils.isEmpty(attributes.getValue("nm"))) {
                this.currentAmenity.setMessage(attributes.getValue("nm"));
            }
            // Relies on an enclosing amns having created the list.
            this.amenities.add(this.currentAmenity);
        } else if (elementName.equals(PERFORMANCES_TAG)) {

            this.performances = new ArrayList();

        } else if (elementName.equals(MOVIE_TAG)) {
            this.inMovie = true;
            String movieId = GeneralUtils.toStringOr(attributes.getValue("id"), "");
            // Reuses the Movie2 already stored for this id, so a top-level mv and a mv inside a
            // theater with the same id merge into one object. A missing id becomes "", and all
            // such movies share one entry.
            if (this.moviesById == null) {
                this.moviesById = new LinkedHashMap<Object, Object>();
                this.currentMovie = new Movie2();
                this.moviesById.put(movieId, this.currentMovie);
            } else {
                this.currentMovie = (Movie2) moviesById.get(movieId);
                if (this.currentMovie == null) {
                    this.currentMovie = new Movie2();
                    this.moviesById.put(movieId, this.currentMovie);
                }
            }
            // Outside a theater, the poster URL from pstr and the tmsid are read. Inside a
            // theater, only the id is appended to the theater's movie list, which an enclosing mvs
            // must have created.
            if (!this.inTheater) {
                Photo theaterImage = new Photo();
                theaterImage.setImageUrl(GeneralUtils.toStringOr(attributes.getValue("pstr"), ""));
                this.currentMovie.setTheater(theaterImage);

                this.currentMovie.setTmsId(GeneralUtils.toStringOr(attributes.getValue("tmsid"), ""));
            } else {
                this.currentTheaterMovieIds.add(movieId);
            }
            this.currentMovie.setMovieId(movieId);
        } else if (elementName.equals(MOVIES_TAG)) {
            // Inside a theater this starts that theater's movie-id list. At top level it starts a
            // fresh movie-to-show-dates map, replacing any map from an earlier mvs.
            if (this.inTheater) {
                this.currentTheaterMovieIds = new ArrayList();
            } else {
                this.movieIdToShowDates = new HashMap();
            }
            if (this.moviesById == null) {
                this.moviesById = new LinkedHashMap<Object, Object>();
            }
            this.inMovies = true;
        } else if (elementName.equals(THEATERS_KEY)) {
            this.inTheaters = true;
            // The show-date map and movies-by-theater map are new for each thtrs. The theater and
            // performance maps are reused when present, so they accumulate across thtrs blocks.
            this.theaterIdToShowDates = new HashMap();
            if (this.theatersById == null) {
                this.theatersById = new Hashtable();
            }
            if (this.movieIdToPerformances == null) {
                this.movieIdToPerformances = new ConcurrentHashMap<String, List<Performance>>();
            }
            if (this.theaterIdToPerformances == null) {
                this.theaterIdToPerformances = new ConcurrentHashMap();
            }

            this.moviesByTheater = new HashMap<String, ArrayList<String>>();

        } else if (elementName.equals(THEATER_TAG)) {
            this.inTheater = true;
            // Cleared here, so a theater without its own mvs records null in moviesByTheater
            // rather than inheriting the previous theater's ids.
            this.currentTheaterMovieIds = null;
            String theaterId = GeneralUtils.toStringOr(attributes.getValue(ID_TAG), "");

            this.theaterIdToBusinessDateRange = new ConcurrentHashMap<String, DateRange>();

            this.currentAddress = new Address2();
            if (this.theatersById == null) {
                this.theatersById = new Hashtable();
                this.currentTheater = new Theater();
                this.theatersById.put(theaterId, this.currentTheater);
            } else {
                this.currentTheater = (Theater) this.theatersById.get(theaterId);
                if (this.currentTheater == null) {
                    this.currentTheater = new Theater();
                    this.theatersById.put(theaterId, this.currentTheater);
                }
            }
            // Boolean.parseBoolean is true only for "true" in any case. A missing dst or iswired
            // attribute reads as false.
            String timeZoneId = attributes.getValue("tz");
            boolean senseDaylight = Boolean.parseBoolean(attributes.getValue("dst"));
            boolean featured = Boolean.parseBoolean(attributes.getValue("iswired"));
            this.theaterTimeZone = TheaterTimeZone.ofId(timeZoneId, senseDaylight);
            this.currentTheater.setId(theaterId);
            this.currentTheater.setTmsId(attributes.getValue("tmsid"));
            this.currentTheater.setRegion(attributes.getValue("pur"));
            this.currentTheater.setFeatured(featured);
            this.currentTheater.setTimeZone(theaterTimeZone);
            this.currentTheater.setChainId(attributes.getValue("chainid"));
        } else if (elementName.equals(CAST_TAG)) {
            this.cast = new ArrayList();
        } else if (elementName.equals(CREW_TAG)) {
            this.crew = new ArrayList();
            this.inCrew = true;
        } else if (elementName.equals(BRABELIO_RATING_TAG)) {
            this.inBrabelioRating = true;
        } else if (elementName.equals(RATING_COUNTS_TAG)) {
            // Each vote count is read from its attribute with 0 passed as the fallback. Counts
            // that appear before any mv are dropped.
            if (this.currentMovie != null) {
                this.currentMovie.setMustGoVotes(GeneralUtils.toInt(attributes.getValue("MustGo"), 0));
                this.currentMovie.setGoVotes(GeneralUtils.toInt(attributes.getValue("Go"), 0));
                this.currentMovie.setSoSoVotes(GeneralUtils.toInt(attributes.getValue("SoSo"), 0));
                this.currentMovie.setNoVotes(GeneralUtils.toInt(attributes.getValue("No"), 0));
                this.currentMovie.setOhNoVotes(GeneralUtils.toInt(attributes.getValue("OhNo"), 0));
            }
        } else if (elementName.equals(BRABELIO_BUZZ_COUNTS_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setUpVotes(GeneralUtils.toInt(attributes.getValue("CantWait"), 0));
                this.currentMovie.setDownVotes(GeneralUtils.toInt(attributes.getValue("DontCare"), 0));
            }
        } else if (elementName.equals(SHOW_DATE_RANGE_TAG)) {
            // A missing or unparsable start or end date becomes new Date(0), the epoch. A fresh
            // currentShowDates list is started for the dates that follow.
            this.inShowDateRange = true;
            Date startDate, endDate;
            SimpleDateFormat dateFormatParser = new SimpleDateFormat("MM/dd/yyyy");
            try {
                startDate = dateFormatParser.parse(GeneralUtils.toStringOr(attributes.getValue(START_DATE_TAG), ""));
            } catch (ParseException pe) {
                startDate = new Date(0);
            }
            try {
                endDate = dateFormatParser.parse(GeneralUtils.toStringOr(attributes.getValue(END_DATE_TAG), ""));
            } catch (ParseException pe) {
                endDate = new Date(0);
            }
            this.currentShowDateRange = new DateRange();
            this.currentShowDateRange.setStartDate(startDate);
            this.currentShowDateRange.setEndDate(endDate);
            this.currentShowDates = new ArrayList();
        } else if (elementName.equals(SHOW_DATE_TAG) && this.inShowDateRange) {
            if (this.showDates == null) {
                this.showDates = new ArrayList();
            }
        } else if (elementName.equals(REVIEWS_TAG)) {

            // While inReviews is set, the ends of rtg, frndrtg and fnbz apply to the current
            // review instead of the movie.
            this.inReviews = true;
            this.reviews = new ArrayList();

        } else if (elementName.equals(REVIEW_TAG)) {

            this.currentReview = new Review();

        } else if (elementName.equals(MOVIE_REVIEWS_TAG)) {
            this.movieReviews = new ArrayList();
        } else if (elementName.equals(MOVIE_REVIEW_TAG)) {
            this.inMovieReview = true;
            this.currentMovieReview = new Review2();
        } else if (elementName.equals(PHOTOS_TAG)) {

            this.photos = new ArrayList();

        } else if (elementName.equals(PHOTO_TAG)) {
            this.inPhoto = true;

            this.currentPhoto = new Photo();
            this.currentPhoto.setImageUrl(attributes.getValue(IMAGE_TAG));
            this.currentPhoto.setCopyright(attributes.getValue("cpyrt"));

        } else if (elementName.equals(VIDEOS_TAG)) {
            this.currentVideos = new ArrayList();
        } else if (elementName.equals(VIDEO_TAG)) {
            this.inVideo = true;
            this.currentVideo = new VideoContent();
            this.currentVideo.setSourceId(attributes.getValue("srcid"));
            this.currentVideo.setProviderId(attributes.getValue("prvid"));
            String realVideoKey = attributes.getValue("typ");
            this.currentVideo.setContentType(GeneralUtils.parseVideoType(realVideoKey));
            // Integer.valueOf throws NumberFormatException when rntm is missing or not numeric.
            // That exception leaves the handler.
            this.currentVideo.setRuntimeSeconds(Integer.valueOf(attributes.getValue("rntm")));

        } else if (this.inVideo && elementName.equals(IMAGE_TAG)) {
            Photo greatImage = new Photo();
            greatImage.setImageUrl(attributes.getValue("href"));
            this.currentVideo.setExtra(greatImage);

        } else if (elementName.equals("mb")) {

            // A person entry whose photo URL comes from img. When mb closes, it is added to the
            // crew list or the cast list.
            this.inMovieBonus = true;
            this.currentMovieBonus = new UserProfile();
            Photo personPhoto = new Photo();
            personPhoto.setImageUrl(attributes.getValue(IMAGE_TAG));
            this.currentMovieBonus.setProfileImage(personPhoto);

        } else if (elementName.equals(RELEASES_TAG)) {
            // Release strings collected here are attached to the current movie-bonus person when
            // rls closes.
            this.currentReleases = new ArrayList();
        } else if (elementName.equals(RELATIONS_APPENDIX_TAG)) {
            this.inRelationsAppendix = true;
        } else if (elementName.equals(RELATIONS_TAG)) {
            // An rltns inside the appendix keeps the existing list, so appendix entries never
            // replace the movie's related movies.
            if (!this.inRelationsAppendix) {
                this.relations = new ArrayList();
            }
        } else if (elementName.equals(RELATION_TAG)) {
            this.relationId = attributes.getValue("id");

            // Outside the appendix, each rltn with an id creates a stub Movie2 holding only that
            // id and remembers the current movie as previousMovie. Inside the appendix, only
            // relationId is recorded, for the match at rltn end.
            if (!this.inRelationsAppendix) {
                if (this.relationId != null) {
                    this.currentRelation = new Movie2();
                    this.currentRelation.setMovieId(relationId);
                    this.relations.add(this.currentRelation);
                    this.previousMovie = this.currentMovie;
                }
            }

        }
    }

    /**
     * Runs two if-chains in turn. The first handles container ends such as prf, amns, amn, prfs,
     * mv and mvs. The second handles text fields and the remaining containers. The inherited text
     * is cleared after every end tag, so any value read here is the character data gathered since
     * the previous end tag.
     */
    @Override
    public void endElement(String uri, String localName, String elementName) {
        if (!GeneralUtils.isBlank(localName)) {
            elementName = localName;
        }

        if (elementName.equals(PERFORMANCE_TAG)) {
            // Links the performance to whichever movie and theater are current, then lets it shift
            // itself, before buffering it for the enclosing prfs.
            this.currentPerformance.setMovie(this.currentMovie);
            this.currentPerformance.setTheater(this.currentTheater);
            this.currentPerformance.moveToNextDayIfLate();
            this.performances.add(this.currentPerformance);
            this.inPerformance = false;
        } else if (elementName.equals(AMENITIES_TAG)) {
            // Only an amns nested in a prf within a theater is sorted and stored on the
            // performance, through setShowtimes. Theater-level amenities are attached one by one
            // at amn end instead.
            if (this.inTheater && this.inPerformance) {
                Collections.sort(this.amenities, AMENITY_COMPARATOR);
                this.currentPerformance.setShowtimes(this.amenities);
            }
        } else if (elementName.equals(AMENITY_TAG)) {

            // The element text becomes the amenity's detail when it is not empty. Outside a
            // performance, the amenity is added to the current theater.
            if (this.currentAmenity != null) {
                if (!GeneralUtils.isEmpty(this.text)) {
                    this.currentAmenity.setDetail(this.text);
                }
                if (this.inTheater && !this.inPerformance) {
                    this.currentTheater.addAmenity(this.currentAmenity);
                }
            }
        } else if (elementName.equals(PERFORMANCES_TAG)) {
            //Put the performances in a map for the current movie
            ArrayList perfList = (ArrayList) this.movieIdToPerformances.get(currentMovie.getMovieId());
            // Takes the buffered performances whose movie id equals the current movie's. For
            // example, three buffered shows for movie M at theater T are appended to M's existing
            // list, or stored as a new copy if M has none yet.
            ArrayList<Performance> perfsFromCurrent = new ArrayList();
            for (Performance perf : (ArrayList<Performance>) this.performances) {
                if (perf.getMovie().getMovieId().equals(this.currentMovie.getMovieId())) {
                    perfsFromCurrent.add(perf);
                }
            }
            // An existing list is extended in place. The put that follows stores the same object
            // again.
            if (perfList != null) {
                perfList.addAll(perfsFromCurrent);
                this.movieIdToPerformances.put(this.currentMovie.getMovieId(), perfList);
            } else {
                this.movieIdToPerformances.put(this.currentMovie.getMovieId(), new ArrayList<Performance>(perfsFromCurrent));
            }
            // The temporary list is reused for the theater pass. Clearing it is harmless because
            // the maps hold copies or separately extended lists.
            perfsFromCurrent.clear();

            // Created here as well, for a prfs that appears without an enclosing thtrs.
            if (this.theaterIdToPerformances == null) {
                this.theaterIdToPerformances = new ConcurrentHashMap<String, List<Performance>>();
            }
            ArrayList<Performance> theaterPerformances = (ArrayList<Performance>) this.theaterIdToPerformances.get(this.currentTheater.getId());

            //grab the performances associated with the current theater
            for (Performance perf : (ArrayList<Performance>) this.performances) {
                // Same split by theater id, so each buffered performance can land in both its
                // movie's list and its theater's list.
                if (perf.getTheater().getId().equals(this.currentTheater.getId())) {
                    perfsFromCurrent.add(perf);
                }
            }
            //put all those perfs into a list in there with their theater id
            if (theaterPerformances != null) {
                theaterPerformances.addAll(perfsFromCurrent);
                this.theaterIdToPerformances.put(this.currentTheater.getId(), theaterPerformances);
            } else {
                //otherwise use the list we just made
                this.theaterIdToPerformances.put(this.currentTheater.getId(), new ArrayList<Performance>(perfsFromCurrent));
            }
            //clear both temp lists as we are just using the put method so we don't need to maintain the list
            this.performances.clear();
            // Dropping the buffer means each prfs starts with a new list from startElement.
            this.performances = null;
            perfsFromCurrent.clear();
        } else if (elementName.equals(MOVIE_TAG)) {
            this.inMovie = false;
        } else if (elementName.equals(MOVIES_TAG)) {
            // Only a top-level mvs publishes the movies, their show dates and their date ranges.
            // An mvs inside thtrs publishes nothing here.
            if (!this.inTheaters) {
                this.results.put(KEY_MOVIE_SHOW_DATES, this.movieIdToShowDates);
                this.results.put(MOVIES_TAG, this.moviesById);
                if (this.movieIdToBusinessDateRange != null) {
                    this.results.put(KEY_MOVIE_BS_DR, this.movieIdToBusinessDateRange);
                } else {
                    Log2.c(TAG, "movieId to business date range null");
                }
            }
            this.inMovies = false;
        }

        if (elementName.equals(NAME_TAG)) {
            // A name inside mb names the person. Otherwise, inside a theater, it names the
            // theater.
            if (this.inMovieBonus) {
                this.currentMovieBonus.setName(GeneralUtils.toStringOr(this.text, ""));
            } else if (this.inTheater) {
                this.currentTheater.setName(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (this.inTheater && elementName.equals(ADDRESS_TAG)) {
            // The address fields are read only inside a theater. Postal code, latitude and
            // longitude pass fixed fallback values to the conversion helpers.
            this.currentAddress.setAddress1(GeneralUtils.toStringOr(this.text, ""));
        } else if (this.inTheater && elementName.equals(CITY_TAG)) {
            this.currentAddress.setCity(GeneralUtils.toStringOr(this.text, ""));
        } else if (this.inTheater && elementName.equals(STATE_TAG)) {
            this.currentAddress.setState(GeneralUtils.toStringOr(this.text, ""));
        } else if (this.inTheater && elementName.equals(POSTAL_CODE_TAG)) {
            this.currentAddress.setPostalCode(GeneralUtils.toStringOr(this.text, "90064"));
        } else if (this.inTheater && elementName.equals(LATITUDE_TAG)) {
            this.currentAddress.setLatitude(GeneralUtils.toDouble(this.text, 34.0386656));
        } else if (this.inTheater && elementName.equals(LONGITUDE_TAG)) {
            this.currentAddress.setLongitude(GeneralUtils.toDouble(this.text, -118.4221519));
        } else if (elementName.equals(DISTANCE_MILES_TAG)) {
            if (this.currentTheater != null) {
                // The fallback for a distance is -1.0. It is stored only once some theater has
                // been seen.
                this.currentTheater.setDistance(GeneralUtils.toDouble(this.text, -1.0));
            }
        } else if (elementName.equals(PHONE_TAG)) {
            if (this.currentTheater != null) {
                this.currentTheater.setPhone(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (elementName.equals(THEATER_TAG)) {
            // Attaches the address built for this theater and records its movie-id list, which may
            // be null. moviesByTheater must already exist from an enclosing thtrs.
            this.inTheater = false;
            if (this.currentAddress != null) {
                this.currentTheater.setAddress(this.currentAddress);
            }
            this.moviesByTheater.put(this.currentTheater.getId(), this.currentTheaterMovieIds);
        } else if (elementName.equals(THEATERS_KEY)) {
            Log2.c(TAG, "END_ELEMENT_THEATERS");
            this.inTheaters = false;
            // Publishes the theater table and both performance maps. Missing maps are logged
            // rather than stored, so callers may find those keys absent.
            this.results.put(THEATERS_KEY, this.theatersById);
            if (this.movieIdToPerformances != null) {
                this.results.put(KEY_MOVIE_PERFORMANCES, this.movieIdToPerformances);
            } else {
                Log2.c(TAG, "movieId to performance null");
            }
            if (this.theaterIdToPerformances != null) {
                this.results.put(KEY_THEATER_PERFORMANCES, this.theaterIdToPerformances);
            } else {
                Log2.c(TAG, "theaterId to performance == null");
            }

            if (this.theaterIdToShowDates != null) {
                Log2.c(TAG, String.format("mTheaterIdToShowDates.size() - [%s]", this.theaterIdToShowDates.size()));
                this.results.put(KEY_THEATER_SHOW_DATES, this.theaterIdToShowDates);
            }

            this.results.put(KEY_MOVIES_BY_THEATER, this.moviesByTheater);
            // Cleared so a later mv outside any theater does not append to the last theater's
            // list.
            this.currentTheaterMovieIds = null;

        } else if (elementName.equals(TITLE_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setTitle(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (elementName.equals(TITLE_ALIASES_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setTagline(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (elementName.equals(RATING_COMMENT_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setMpaaComment(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (elementName.equals(RELEASE_DATE_TAG)) {
            if (this.currentMovie != null) {
                // A blank text leaves the release date unset. Unparsable text stores new
                // Date(Long.MIN_VALUE), which keeps it distinct from unset.
                if (!GeneralUtils.isBlank(this.text)) {
                    SimpleDateFormat animalParser = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        this.currentMovie.setReleaseDate(animalParser.parse(GeneralUtils.toStringOr(this.text, "")));
                    } catch (ParseException pe) {
                        this.currentMovie.setReleaseDate(new Date(Long.MIN_VALUE));
                    }
                }
            }
        } else if (elementName.equals(RATING_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setRuntime(GeneralUtils.toInt(text, -1));
            }
        } else if (elementName.equals(CAST_TAG)) {
            this.currentMovie.setCast(this.cast);
        } else if (elementName.equals(MOVIE_BONUS_TAG)) {
            // The person goes to the crew list while inside crw, and otherwise to the cast list
            // opened by ct. The field is then cleared.
            if (this.currentMovieBonus != null) {
                this.currentMovieBonus.setName(this.text);
                if (this.inCrew) {
                    this.crew.add(this.currentMovieBonus);
                } else {

                    this.cast.add(this.currentMovieBonus);
                }
                this.currentMovieBonus = null;
            }
            this.inMovieBonus = false;
        } else if (elementName.equals(SYNOPSIS_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setSynopsis(GeneralUtils.toStringOr(this.text, ""));
            }
        } else if (elementName.equals(BRABELIO_RATING_TAG)) {
            this.inBrabelioRating = false;
        } else if (elementName.equals(GENRE_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setGenre(this.text);
            }
        } else if (elementName.equals(SYNOPSIS_LONG_TAG)) {
            if (this.currentMovie != null) {
                this.currentMovie.setSynopsisLong(this.text);
            }
        } else if (elementName.equals(CREW_TAG)) {
            if (this.currentMovie != null) {
                // Crew members are stored as the movie's directors. The list is dropped afterward,
                // so a later crw starts fresh.
                this.currentMovie.setDirectors(this.crew);
                this.crew = null;
            }
            this.inCrew = false;
        } else if (elementName.equals(CRITIC_RATING_TAG)) {
            // Outside revs and fnrtg, the text is the movie's MPAA rating. Inside fnrtg it becomes
            // a numeric fan rating, for example "4.5" giving 4.5f. Inside revs it rates the
            // current review. Float.parseFloat throws on non-numeric text.
            if (!this.inReviews && !this.inBrabelioRating) {
                this.currentMovie.setMpaaRating(this.text);
            } else if (!this.inReviews && this.inBrabelioRating) {
                if (this.currentMovie != null) {
                    if (!GeneralUtils.isBlank(this.text)) {
                        this.currentMovie.setFanRateNum(Float.parseFloat(this.text));
                    }
                }
            } else {
                if (this.currentReview != null) {
                    if (!GeneralUtils.isBlank(this.text)) {
                        Log2.c(TAG, "About to die:[" + this.text + "]");
                        this.currentReview.setFanratingNumeric(Float.parseFloat(this.text));
                        Log2.c(TAG, "Didn't die:[" + this.text + "]");
                    }
                }
            }
        } else if (elementName.equals(FRIEND_RATING_TAG)) {
            // Goes to the movie outside revs and to the current review inside it.
            if (!this.inReviews) {
                this.currentMovie.setFanRate(this.text);
            } else {
                this.currentReview.setFanrating(this.text);
            }
        } else if (elementName.equals(SCORE_TAG)) {
            // Outside mtrv the score is the movie's buzz score. Inside it the score rates the
            // movie review.
            if (!this.inMovieReview && this.currentMovie != null && !GeneralUtils.isBlank(this.text)) {
                this.currentMovie.setFanBuzzScore(Float.parseFloat(this.text));
            } else if (this.currentMovieReview != null && !GeneralUtils.isBlank(this.text)) {
                this.currentMovieReview.setRating(Float.parseFloat(this.text));
            }
        } else if (elementName.equals(SCORE_TEXT_TAG)) {

            if (this.currentMovie != null) {
                this.currentMovie.setFanBuzzTag(this.text);
            }

        } else if (elementName.equals(MOVIE_REVIEW_TAG)) {
            this.inMovieReview = false;

            // Finished entries are added to the list. When mtrvs closes, the list is stored as the
            // movie's similar movies.
            if (this.movieReviews != null) {
                if (this.currentMovieReview != null) {
                    this.movieReviews.add(this.currentMovieReview);
                }
            }

        } else if (elementName.equals(MOVIE_REVIEWS_TAG)) {
            if (this.currentMovie != null) {
                if (this.movieReviews != null) {
                    this.currentMovie.setSimilarMovies(this.movieReviews);
                }
            }
        } else if (elementName.equals(QUOTE_TAG)) {
            if (this.currentMovieReview != null) {
                this.currentMovieReview.setTitle(this.text);
            }
        } else if (elementName.equals(CRITIC_TAG)) {
            if (this.currentMovieReview != null) {
                if (!GeneralUtils.isBlank(this.text)) {
                    this.currentCritic = new UserProfile();
                    this.currentCritic.setName(this.text);
                    this.currentMovieReview.setAuthor(this.currentCritic);
                }
            }
        } else if (elementName.equals(URL_TAG)) {
            if (this.currentMovieReview != null) {
                this.currentMovieReview.setBody(this.text);
            }
        } else if (elementName.equals(PUBLISHER_TAG)) {
            if (this.currentMovieReview != null) {
                this.currentMovieReview.setUrl(this.text);
            }
        } else if (elementName.equals(SHOW_DATE_TAG)) {
            // Outside thtrs and inside mv, the current list is stored under the movie id. Storing
            // the same list object means dates added afterward also show up in the map.
            if (!this.inTheaters) { //If this isn't a theater and we're in a movie then put it under the movie
                if (this.inMovie) {
                    this.movieIdToShowDates.put(this.currentMovie.getMovieId(), this.currentShowDates);
                }
            }
            try {
                // Both parses use the same text and pattern, so one sd adds a Date to both lists
                // or to neither.
                this.showDates.add(new SimpleDateFormat("MM/dd/yyyy").parse(GeneralUtils.toStringOr(this.text, "")));
                this.currentShowDates.add(new SimpleDateFormat("MM/dd/yyyy").parse(GeneralUtils.toStringOr(this.text, "")));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }

        } else if (elementName.equals(REVIEWS_TAG)) {

            this.inReviews = false;
            // Reviews are attached through setScreenings when revs closes.
            if (this.reviews != null) {
                this.currentMovie.setScreenings(this.reviews);
            }
        } else if (elementName.equals(REVIEW_TAG)) {
            if ((this.reviews != null) && (this.currentReview != null)) {
                this.reviews.add(this.currentReview);
                this.currentReview = null;
            }
        } else if (elementName.equals(BRABELIO_BUZZ_TAG)) {

            // Goes to the movie outside revs and to the current review inside it.
            if (!this.inReviews) {
                this.currentMovie.setFanBuzzText(this.text);
            } else {
                if (this.currentReview != null) {
                    this.currentReview.setFanbuzz(this.text);
                }
            }
        } else if (elementName.equals(VIDEOS_TAG)) {

            if (this.currentMovie != null) {
                // Videos are stored on the movie through setReviews, and the list is cleared for
                // the next vdos.
                this.currentMovie.setReviews(this.currentVideos);
                this.currentVideos = null;
            }
        } else if (elementName.equals(VIDEO_TAG)) {

            inVideo = false;
            if (this.currentVideos != null) {
                this.currentVideos.add(currentVideo);
            }
            currentVideo = null;

        } else if (elementName.equals(PHOTOS_TAG)) {

            // Photos are stored on the movie through setShowtimes. The list is dropped only when a
            // movie is current.
            if (this.currentMovie != null) {
                if (this.photos != null) {
                    this.currentMovie.setShowtimes(this.photos);
                    this.photos = null;
                }

            }

        } else if (elementName.equals(PHOTO_TAG)) {
            inPhoto = false;
            if (this.photos != null) {
                this.photos.add(this.currentPhoto);
                this.currentPhoto = null;
            }
        } else if (elementName.equals(CAPTION_TAG)) {

            // A caption belongs to the open photo if there is one. Otherwise it goes to the open
            // video.
            if (this.inPhoto && this.currentPhoto != null) {
                this.currentPhoto.setCaption(this.text);
            } else if (this.currentVideo != null) {
                this.currentVideo.setCaption(this.text);
            }

        } else if (elementName.equals(VIDEO_URL_TAG)) {
            if (this.currentVideo != null) {
                this.currentVideo.setContentUrl(this.text);
            }

        } else if (elementName.equals(HEADLINE_TAG)) {
            if (this.currentReview != null) {
                this.currentReview.setHeadline(this.text);
            }
        } else if (elementName.equals(DATE_TEXT_TAG)) {
            if (this.currentReview != null) {
                // The Date(String) constructor parses the text and throws IllegalArgumentException
                // when it cannot.
                this.currentReview.setDate(new Date(this.text));
            }
        } else if (elementName.equals(USER_SHORT_TAG)) {
            if (this.currentReview != null) {
                // Each usr creates a new profile holding only the name and sets it as the review's
                // person.
                this.currentUser = new UserProfile();
                this.currentUser.setName(this.text);
                this.currentReview.setPerson(this.currentUser);
            }
        } else if (elementName.equals(BODY_TAG)) {
            if (this.currentReview != null) {
                this.currentReview.setBody(this.text);
            }

        } else if (elementName.equals(RELEASES_TAG)) {

            // Release strings are attached to the current movie-bonus person through setPhotos.
            this.currentMovieBonus.setPhotos(currentReleases);
        } else if (elementName.equals(RELEASE_TAG)) {
            String aReleaseDate = GeneralUtils.toStringOr(this.text, "");
            // Each rl adds its text, or "" as the fallback.
            this.currentReleases.add(aReleaseDate);
        } else if (elementName.equals(RELATIONS_APPENDIX_TAG)) {
            this.inRelationsAppendix = false;
        } else if (elementName.equals(RELATIONS_TAG)) {
            // Only an rltns outside the appendix sets the movie's related movies.
            if ((this.currentMovie != null) && !this.inRelationsAppendix) {
                this.currentMovie.setRelatedMovies(this.relations);
            }
        } else if (elementName.equals(RELATION_TAG)) {
            // In the appendix, the text becomes previousMovie's format only when the ids match.
            // For example, previousMovie "m1" with rltn id "m1" and text "3D" gets "3D", while id
            // "m2" is ignored. Outside the appendix, the stub gets the text and is released.
            if (this.inRelationsAppendix) {
                if (this.previousMovie != null) {
                    String idOfPreviousMovie = this.previousMovie.getMovieId();
                    if ((idOfPreviousMovie != null) && idOfPreviousMovie.equals(this.relationId)) {
                        this.previousMovie.setFormat(this.text);
                    }
                }
            } else {
                if (this.currentRelation != null) {
                    this.currentRelation.setFormat(this.text);
                    this.currentRelation = null;
                }

            }
        } else if (elementName.equals(SHOW_DATE_RANGE_TAG)) {
            this.inShowDateRange = false;
            // Routes the collected dates. Inside a top-level mvs they go to the movie's range.
            // Inside a theater they go to the theater's range. Otherwise the bare list is
            // published under sd. Nulling showDates makes the next sdr start a new list.
            if (this.showDates != null) {
                if (this.inMovies && !this.inTheaters) {
                    this.currentShowDateRange.setDates(this.showDates);
                    if (this.movieIdToBusinessDateRange == null) {
                        this.movieIdToBusinessDateRange = new ConcurrentHashMap<String, DateRange>();
                    }
                    this.movieIdToBusinessDateRange.put(this.currentMovie.getMovieId(), this.currentShowDateRange);
                } else if (this.inTheater) {
                    this.currentShowDateRange.setDates(this.showDates);
                    if (this.theaterIdToBusinessDateRange == null) {
                        this.theaterIdToBusinessDateRange = new ConcurrentHashMap<String, DateRange>();
                    }
                    this.theaterIdToBusinessDateRange.put(this.currentTheater.getId(), this.currentShowDateRange);
                } else {
                    this.results.put(SHOW_DATE_KEY, this.showDates);
                }

                this.showDates = null;
            }

            // The per-id list is stored for the movie or the theater. Clearing the field leaves
            // the stored list untouched.
            if (this.inMovie && !this.inTheaters) {
                this.movieIdToShowDates.put(this.currentMovie.getMovieId(), this.currentShowDates);
            } else if (this.inTheater) {
                this.theaterIdToShowDates.put(this.currentTheater.getId(), this.currentShowDates);
            }
            this.currentShowDates = null;
        } else if (elementName.equals(POPULARITY_TAG)) {
            if (this.currentMovie != null) {
                // A fallback of 0 is passed for the sort order.
                this.currentMovie.setSortOrder(GeneralUtils.toInt(this.text, 0));
            }
        }
        // Clearing here keeps one element's text from leaking into the next element's end handler.
        this.text = "";
    }

    /**
     * Records the start time for the duration log. No parse state is reset here.
     */
    @Override
    public void startDocument() {
        this.startTimeMillis = System.currentTimeMillis();
        Log2.c(TAG, "startDocument - beginning to parse");
    }

    /**
     * Lets the base class finish first, then logs how many milliseconds passed since
     * startDocument.
     */
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        Log2.c(TAG, String.format("end Document - finished parsing took %s ms", (System.currentTimeMillis() - this.startTimeMillis)));
    }

}
