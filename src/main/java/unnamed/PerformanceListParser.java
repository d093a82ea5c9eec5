/*
 * Parses an XML response, event by event, into theaters, movies, performances, amenities, reviews,
 * photos, videos and show date ranges, and places the finished objects in the inherited results
 * map. startElement creates or reuses the object for each opening tag and raises the matching in*
 * flag. endElement copies the element's text into whichever current object the flags select,
 * attaches finished lists to their owner, and clears the flags. The current* fields and lists
 * persist between callbacks, so the meaning of a tag depends on which elements enclose it.
 * Theaters and movies are keyed by id, so repeated ids update one shared object.
 */
package unnamed;

import javax.inject.Inject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * One instance holds state for a single parse, because every field carries over from one callback
 * to the next.
 */
public class PerformanceListParser extends XmlResponseParser {

    public static final String PERFORMANCES = "prfs";
    /**
     * Holds the same string as SHOW_DATE, so both names match the same element.
     */
    public static final String DATE_LIST_ITEM = "sd";

    public static final String PERFORMANCE = "prf";
    public static final String SHOW_DATE_RANGE = "sdr";
    public static final String SHOW_DATE = "sd";
    /** The movie id to show date range map, under the key the bulk and my movies parsers use. */
    public static final String MOVIE_ID_TO_BS_DR = "mvIdToBsDr";

    /**
     * Holds the same string as RESPONSE_DATA. It is read as an attribute of each show date, while
     * the closing tag of that name triggers publishing.
     */
    public static final String DATA_ELEMENT = "dt";
    public static final String START_DATE = "sdt";
    public static final String END_DATE = "edt";
    public static final String CAST = "ct";
    public static final String MOVIE_BRIEF = "mb";
    public static final String SYNOPSIS = "syn";
    public static final String FAN_RATING = "fnrtg";

    public static final String RATING_COUNTS = "rtgcnts";
    public static final String FAN_BUZZ_COUNTS = "fnbzcnts";
    public static final String FAN_BUZZ = "fnbz";

    public static final String FRIEND_RATING = "frndrtg";
    public static final String RATING = "rtg";

    public static final String ITEM_LIST = "lst";

    public static final String IDENTIFIER = "id";
    public static final String GENRE = "gnr";
    public static final String SYNOPSIS_LONG = "synl";
    public static final String DVD_COVER = "dvdcover";

    public static final String CREW = "crw";
    public static final String DIRECTOR = "dir";

    /**
     * Holds the same string as TITLE_ALIAS. Only the TITLE_ALIAS name is tested in endElement, so
     * that branch is the one taken.
     */
    public static final String TITLE_ALIASES = "ttlals";
    public static final String IMAGE_RATING = "imagerating";
    public static final String RELATIONS = "rltns";
    public static final String RELATION = "rltn";
    public static final String RELATIONS_APPENDIX = "rltnsapdx";
    public static final String ERROR = "err";

    public static final String REVIEW_LINKS = "rls";
    public static final String REVIEW_LINK = "rl";

    private static final String LOG_TAG = "PerformanceListTaskParser";

    public static final String LABEL = "lbl";

    // child elements of Movie.
    public static final String PHOTOS = "phts";
    public static final String PHOTO = "pht";
    public static final String VIDEOS = "vdos";
    public static final String VIDEO = "vdo";
    public static final String CAPTION = "cap";
    public static final String IMAGES = "imgs";
    public static final String IMAGE = "img";
    public static final String VIDEO_URL = "vdourl";
    public static final String REVIEWS = "revs";

    // nested reviews structure.
    public static final String REVIEW = "rev";
    public static final String HEADLINE = "hdln";
    public static final String REVIEW_DATE = "dte";
    public static final String USER = "user";
    public static final String USER_TAG = "usr";
    public static final String BODY = "bdy";
    public static final String HELPFULNESS = "helpfulness";

    // nested movie review structure.
    public static final String CRITIC_REVIEWS = "mtcs";
    public static final String SCORE = "scr";
    public static final String SCORE_TEXT = "scrt";
    public static final String MOVIE_REVIEWS = "mtrvs";
    public static final String MOVIE_REVIEW = "mtrv";
    public static final String QUOTE = "qt";
    public static final String CRITIC = "crtc";

    public static final String URL = "url";
    public static final String PUBLISHER = "pbr";

    public static final String RESPONSE_DATA = "dt";
    public static final String THEATERS = "thtrs";
    public static final String THEATER = "thtr";

    public static final String NAME = "nm";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";
    public static final String ADDRESS_LINE1 = "adr1";
    public static final String DISTANCE_MILES = "dstmls";
    public static final String CITY = "cty";
    public static final String STATE = "st";
    public static final String POSTAL_CODE = "pc";
    public static final String PHONE = "phn";
    public static final String AMENITIES = "amns";
    public static final String AMENITY = "amn";

    public static final String MOVIES = "mvs";
    public static final String MOVIE = "mv";
    public static final String TITLE = "ttl";
    public static final String TITLE_ALIAS = "ttlals";
    public static final String RATING_COMMENT = "rtgcmnt";
    /**
     * Its text is stored as the movie runtime, not as a rating.
     */
    public static final String RATING_VALUE = "rt";
    public static final String RELEASE_DATE = "rldt";
    /**
     * Sorts a performance's amenities by descending severity and breaks ties by message text.
     */
    public static Comparator AMENITY_ORDER = new AmenityOrderComparator();
    /**
     * Maps theater id strings to Theater objects, so a second element with the same id updates the
     * theater already stored.
     */
    private Hashtable                   theaters;
    private ArrayList<UserProfile>      crewList;
    /**
     * Filled by a show date range that starts inside a movies element, and stored when that range
     * closes.
     */
    private DateRange                   dateRange;
    private Theater                     currentTheater;
    private ResponseStatus                     currentAmenity;
    private ArrayList<ResponseStatus>          amenityList;
    /**
     * Keeps movies in the order their ids were first seen. A repeated id reuses the stored Movie2.
     */
    private LinkedHashMap<String, Movie2> movies;
    /**
     * Maps movie ids to their show date ranges. It is published again each time a range inside a
     * movies element closes.
     */
    private HashMap<String, DateRange>  showDateRanges;
    private ArrayList<UserProfile>      castList;
    /**
     * Separates relations inside the appendix, which only set a format, from relations that build
     * the related movie list.
     */
    private boolean                     inRelationsAppendix;
    /**
     * The movie that was current when a relation was recorded. It is published in preference to
     * currentMovie and is matched against appendix relation ids.
     */
    private Movie2                      parentMovie;
    private String                      relationId;
    private Movie2                      currentRelation;
    /**
     * Collects the show dates of the open range. Set back to null when the range closes, so each
     * range starts empty.
     */
    private ArrayList<Date>             dateList;
    private boolean                     inDateRange;
    private boolean                     inMovieBrief;
    private boolean                     inReviews;
    private ArrayList<Review>           reviewList;

    private Review                      review;
    private boolean                     inMovieReview;
    private Review2                     movieReview;
    private ArrayList<Review2>          movieReviewList;
    private ArrayList<Photo>            photoList;
    private boolean                     inPhoto;
    private Photo                       photo;
    private ArrayList<VideoContent>     videoList;
    private VideoContent                video;
    private UserProfile                 performer;
    private UserProfile                 critic;
    private UserProfile                 user;
    private UserProfile                 movieBrief;
    private ArrayList<String>           reviewLinkList;
    private CacheManager repository;
    private Movie2 currentMovie;
    private Performance                 currentPerformance;
    private ArrayList<Performance>      performanceList;
    private Address2                    currentAddress;
    private ArrayList<Movie2>           relationList;
    private boolean inMovies = false;
    private boolean inVideo = false;
    private boolean inTheaters = false;
    private boolean inTheaterMovies = false;
    private boolean inPerformance = false;
    private boolean inMovie = false;
    private boolean inTheater = false;
    /**
     * Selects the rating branch in endElement: rating text inside a fan rating is numeric, outside
     * it is the MPAA rating.
     */
    private boolean inFanRating = false;
    private boolean inCrew = false;
    private TheaterTimeZone timeZoneInfo;
    /**
     * Starts at 1, so the first unranked amenity gets Integer.MAX_VALUE - 1, which keeps
     * Integer.MAX_VALUE for the no-passes amenity. The counter is never reset during a parse, so
     * arrival order holds across every amenity list.
     */
    private int nextAmenityRank = 1;

    @Inject
    public PerformanceListParser(CacheManager repository) {
        // The repository serves as the amenity cache, so amenity objects can be shared between
        // lists.
        this.repository = repository;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        // Prefers localName when it is non-blank and otherwise falls back to qName, so tags match
        // whether or not the SAX parser is namespace aware.
        String tagName = qName;

        if (!GeneralUtils.isBlank(localName)) {
            tagName = localName;
        }

        // Only the first branch whose test matches runs, so a tag name is handled here once.
        if (tagName.equals(THEATERS)) {
            inTheaters = true;
            if (theaters == null) {
                theaters = new Hashtable();
            }
        } else if (tagName.equals(THEATER)) { // start theater.
            inTheater = true;
            // A theater without an id is stored under the empty key, so all such theaters share
            // one entry.
            String id = GeneralUtils.toStringOr(attributes.getValue(IDENTIFIER), "");
            // Each theater element gets a fresh address, which replaces any earlier one on a
            // reused theater when the element closes.
            currentAddress = new Address2();

            if (theaters == null) {
                theaters = new Hashtable();
                currentTheater = new Theater();
                theaters.put(id, currentTheater);
            } else {
                currentTheater = (Theater) theaters.get(id);
                if (currentTheater == null) {
                    currentTheater = new Theater();
                    theaters.put(id, currentTheater);
                }
            }

            String timeZone = attributes.getValue("tz");
            // Boolean.parseBoolean gives false for a missing attribute or any text other than
            // "true" in any case.
            boolean observesDst = Boolean.parseBoolean(attributes.getValue("dst"));
            boolean wired = Boolean.parseBoolean(attributes.getValue("iswired"));

            timeZoneInfo = TheaterTimeZone.ofId(timeZone, observesDst);
            currentTheater.setId(id);
            currentTheater.setTmsId(attributes.getValue("tmsid"));
            currentTheater.setRegion(attributes.getValue("pur"));
            currentTheater.setFeatured(wired);
            currentTheater.setTimeZone(timeZoneInfo);
            currentTheater.setChainId(attributes.getValue("chainid"));
        } else if (tagName.equals(MOVIES)) {
            // Only marks movies nested inside a theater.
            if(inTheater) {
                inTheaterMovies = true;
            }
            if (movies == null) {
                movies = new LinkedHashMap<String, Movie2>();
            }
            inMovies = true;
        } else if (tagName.equals(MOVIE)) { // start movie.
            String id = GeneralUtils.toStringOr(attributes.getValue(IDENTIFIER), "");

            if (movies == null) {
                movies = new LinkedHashMap<String, Movie2>();
                currentMovie = new Movie2();
                movies.put(id, currentMovie);
            } else {
                currentMovie = movies.get(id);
                if (currentMovie == null) {
                    currentMovie = new Movie2();
                    movies.put(id, currentMovie);
                }
            }

            // Poster and tms id are set only for movies outside a theater, so a theater's repeat
            // listing of a movie leaves these values as they were.
            if(!inTheater) {
                Photo moviePhoto = new Photo();
                moviePhoto.setImageUrl(GeneralUtils.toStringOr(attributes.getValue("pstr"), ""));
                currentMovie.setTheater(moviePhoto);
                currentMovie.setTmsId(GeneralUtils.toStringOr(attributes.getValue("tmsid"), ""));
            }
            currentMovie.setMovieId(id);
            inMovie = true;
        } else if (tagName.equals(PERFORMANCES)) {
            if(performanceList == null) {
                performanceList = new ArrayList<Performance>();
            }
        } else if (tagName.equals(PERFORMANCE)) {
            inPerformance = true;
            String performanceId = GeneralUtils.toStringOr(attributes.getValue("sid"), "");
            if (performanceList == null) {
                performanceList = new ArrayList<Performance>();
            }

            // Every performance element appends a new Performance, even when its sid repeats one
            // already seen.
            currentPerformance = new Performance();
            performanceList.add(currentPerformance);
            currentPerformance.setPerformanceId(performanceId);

            // Both parses share one try block. A bad time leaves the date unset, and a bad date
            // replaces the parsed time with the current moment. A time such as "07:30 PM" parses
            // to 19:30 on the epoch day in the default time zone.
            try {
                currentPerformance.setTime(new SimpleDateFormat("hh:mm aa", Locale.US).parse(GeneralUtils.toStringOr(attributes.getValue("st"), "")));
                currentPerformance.setDate(new SimpleDateFormat("MM/dd/yyyy").parse(GeneralUtils.toStringOr(attributes.getValue(SHOW_DATE), "")));
            } catch (ParseException e) {
                currentPerformance.setTime(new Date());
                Log2.logError("cinemaapp", e.getLocalizedMessage());
            }
        } else if (tagName.equals(AMENITIES)) {
            // starting a new list of amenities for this theater.
            amenityList = new ArrayList<ResponseStatus>();
        } else if (tagName.equals(AMENITY)) {
            String id = GeneralUtils.toStringOr(attributes.getValue(IDENTIFIER), "");
            String icon = GeneralUtils.toStringOr(attributes.getValue("ic"), "");
            // The configured order is read and the rank table rebuilt for each amenity element.
            String[] amenityIds = AppConfig.getAmenityOrder();
            Hashtable rankById = null;

            // load up the severity mapping.
            if(amenityIds != null) {
                rankById = new Hashtable();
                int rank = 0;
                // The ordering is defined by the application -- the first severity is lowest.
                for (String amenityId: amenityIds) {
                    // Rank equals position in the configured list: for {"5","9","2"}, id 5 gets 0,
                    // 9 gets 1 and 2 gets 2. A non-numeric entry makes Integer.parseInt throw,
                    // which ends the parse.
                    rankById.put(Integer.parseInt(amenityId), rank++);
                }
            }
            // reuse the amenity from the local cache when present.
            currentAmenity = repository.getCachedAmenity(id);
            // Code and icon are set only when a new amenity is created. A cached amenity keeps the
            // icon it was stored with.
            if (currentAmenity == null) {
                currentAmenity = new ResponseStatus();
                currentAmenity.setCode(id);
                currentAmenity.setExtra(icon);
                repository.cacheAmenity(currentAmenity);
            }

            // The no-passes amenity is pushed to the top of the amenity list.
            boolean noPasses = false;
            // Whitespace is trimmed before the id is compared with the configured no-passes id.
            if (GeneralUtils.equalsTrimmed(id, AppConfig.getNoPassesAmenityId())) {
                noPasses = true;
            }
            if(GeneralUtils.equalsTrimmed(id, AppConfig.getReservedSeatingAmenityId())) {
            }

            // apply the severity rank, if found.
            currentAmenity.setSeverity(rankById == null || rankById.get(currentAmenity.getCode()) == null ? -1 : (Integer) rankById.get(currentAmenity.getCode()));

            // any items not in the rank set are placed after the no-passes amenity, in order of arrival.
            if ((currentAmenity.getSeverity() < 0) && !noPasses) {
                // Unranked amenities take descending values near the maximum, so earlier arrivals
                // sort first yet still below no-passes. Ranked amenities, whose values range from
                // 0 to n-1, sort after every unranked one.
                currentAmenity.setSeverity(Integer.MAX_VALUE - nextAmenityRank);
                nextAmenityRank++;
            } else if(noPasses) {
                // Integer.MAX_VALUE is the highest severity possible, so no-passes sorts first.
                currentAmenity.setSeverity(Integer.MAX_VALUE);
            }

            // When the repository returns an amenity already held in another list, the severity
            // set above and the message set below change that shared object.
            amenityList.add(currentAmenity);

            // A missing or empty name keeps whatever message the amenity already had.
            if (!GeneralUtils.isEmpty(attributes.getValue(NAME))) {
                currentAmenity.setMessage(attributes.getValue(NAME));
            }

        } else if (tagName.equals(CAST)) {
            // A fresh list for each cast element. Movie briefs are added to it when they close,
            // unless they are inside a crew.
            castList = new ArrayList<UserProfile>();
        } else if (tagName.equals(CREW)) {
            crewList = new ArrayList<UserProfile>();
            // Sends the movie briefs that close inside this crew to crewList instead of castList.
            inCrew = true;
        } else if (tagName.equals(FAN_RATING)) {
            inFanRating = true;
        } else if (tagName.equals(RATING_COUNTS)) {
            if (currentMovie != null) {
                // A missing or non-numeric count falls back to 0.
                currentMovie.setMustGoVotes(GeneralUtils.toInt(attributes.getValue("MustGo"), 0));
                currentMovie.setGoVotes(GeneralUtils.toInt(attributes.getValue("Go"), 0));
                currentMovie.setSoSoVotes(GeneralUtils.toInt(attributes.getValue("SoSo"), 0));
                currentMovie.setNoVotes(GeneralUtils.toInt(attributes.getValue("No"), 0));
                currentMovie.setOhNoVotes(GeneralUtils.toInt(attributes.getValue("OhNo"), 0));
            }
        } else if (tagName.equals(FAN_BUZZ_COUNTS)) {
            if (currentMovie != null) {
                currentMovie.setUpVotes(GeneralUtils.toInt(attributes.getValue("CantWait"), 0));
                currentMovie.setDownVotes(GeneralUtils.toInt(attributes.getValue("DontCare"), 0));
            }
        } else if (tagName.equals(SHOW_DATE_RANGE)) {

            Log2.logInfo(LOG_TAG, "Setting Date Range: True");
            inDateRange = true;
            Date startDate = null;
            Date endDate = null;
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

            try {
                // A missing or unparseable start or end date becomes the epoch, Date(0), so
                // neither value is ever null.
                startDate = formatter.parse(GeneralUtils.toStringOr(attributes.getValue(START_DATE), ""));
            } catch (ParseException e) {
                startDate = new Date(0);
            }

            try {
                endDate = formatter.parse(GeneralUtils.toStringOr(attributes.getValue(END_DATE), ""));
            } catch (ParseException e) {
                endDate = new Date(0);
            }

            // Inside a movies element the range belongs to the current movie. Otherwise the two
            // dates are published directly under the start and end date keys.
            if(inMovies) {
                dateRange = new DateRange();
                dateRange.setStartDate(startDate);
                dateRange.setEndDate(endDate);
            } else {
                results.put(START_DATE, startDate);
                results.put(END_DATE, endDate);
            }
        } else if (tagName.equals(SHOW_DATE) && inDateRange) {

            // Show dates are collected only while a show date range is open, as the branch test
            // above requires.
            if (dateList == null) {
                dateList = new ArrayList<Date>();
            }

            Date showTime = null;
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

            try {
                // A date that fails to parse is logged and skipped, so the list holds only valid
                // dates.
                showTime = formatter.parse(attributes.getValue(DATA_ELEMENT));
                dateList.add(showTime);
                Log2.logInfo(LOG_TAG, "Adding Date Range:" + showTime.toString());
            } catch (ParseException e) {
                Log2.logInfo(LOG_TAG, "Unable to parse:" + e);
            }
        } else if (tagName.equals(REVIEWS)) {
            inReviews = true;
            // A new list for each reviews element. It replaces the previous one, and its reviews
            // are attached to the current movie when the element closes.
            reviewList = new ArrayList<Review>();
        } else if (tagName.equals(REVIEW)) {
            review = new Review();
        } else if (tagName.equals(MOVIE_REVIEWS)) {
            movieReviewList = new ArrayList<Review2>();
        } else if (tagName.equals(MOVIE_REVIEW)) {
            inMovieReview = true;
            // The previous movie review is replaced. Tags inside it are routed here while
            // inMovieReview is set.
            movieReview = new Review2();
        } else if (tagName.equals(PHOTOS)) {
            photoList = new ArrayList<Photo>();
        } else if (tagName.equals(PHOTO)) {
            inPhoto = true;
            // Caption text is routed to this photo while inPhoto is set.
            photo = new Photo();
            photo.setImageUrl(attributes.getValue("img"));
            photo.setCopyright(attributes.getValue("cpyrt"));
        } else if (tagName.equals(VIDEOS)) {
            videoList = new ArrayList<VideoContent>();
        } else if (tagName.equals(VIDEO)) {
            inVideo = true;
            video = new VideoContent();
            video.setSourceId(attributes.getValue("srcid"));
            video.setProviderId(attributes.getValue("prvid"));
            video.setContentType(GeneralUtils.parseVideoType(attributes.getValue("typ")));
            // Integer.valueOf throws if the runtime attribute is missing or non-numeric, so that
            // attribute is required.
            video.setRuntimeSeconds(Integer.valueOf(attributes.getValue("rntm")));
        } else if (inVideo && tagName.equals("img")) {
            Photo videoImage = new Photo();
            videoImage.setImageUrl(attributes.getValue("href"));
            video.setExtra(videoImage);
        } else if (tagName.equals(MOVIE_BRIEF)) {
            inMovieBrief = true;
            // A brief's name, and any review links it contains, are set on this object before it
            // closes.
            movieBrief = new UserProfile();
            movieBrief.setId(attributes.getValue("id"));
            Photo profileImage = new Photo();
            profileImage.setImageUrl(attributes.getValue("img"));
            movieBrief.setProfileImage(profileImage);
        } else if (tagName.equals(REVIEW_LINKS)) {
            reviewLinkList = new ArrayList<String>();
        } else if (tagName.equals(RELATIONS_APPENDIX)) {
            inRelationsAppendix = true;
        } else if (tagName.equals(RELATIONS)) {
            // Appendix relations never reset the list, so the main relation list survives them.
            if(!inRelationsAppendix) {
                // relations begin.
                relationList = new ArrayList<Movie2>();
            }
        } else if (tagName.equals(RELATION)) {
            relationId = attributes.getValue(IDENTIFIER);
            // A relation without an id is neither listed nor recorded as the parent.
            if(!inRelationsAppendix && (relationId != null)) {
                currentRelation = new Movie2();
                currentRelation.setMovieId(relationId);
                relationList.add(currentRelation);
                // Remembers the movie that owns the relations, so it can still be published after
                // later movie elements change currentMovie.
                parentMovie = currentMovie;
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {

        // Tag names are resolved the same way as in startElement.
        String tagName = qName;

        if (!GeneralUtils.isBlank(localName)) {
            tagName = localName;
        }

        if (tagName.equals(NAME)) {
            // Inside a movie brief the name belongs to the brief, even within a theater.
            if(inMovieBrief) {
                movieBrief.setName(GeneralUtils.toStringOr(text, ""));
            } else if(inTheater) {
                currentTheater.setName(GeneralUtils.toStringOr(text, ""));
            }
        } else if(inTheater && tagName.equals(ADDRESS_LINE1)) {
            currentAddress.setAddress1(GeneralUtils.toStringOr(text, ""));
        } else if(inTheater && tagName.equals(CITY)) {
            currentAddress.setCity(GeneralUtils.toStringOr(text, ""));
        } else if(inTheater && tagName.equals(STATE)) {
            currentAddress.setState(GeneralUtils.toStringOr(text, ""));
        } else if(inTheater && tagName.equals(POSTAL_CODE)) {
            // The second argument is the fallback used when the text gives no value, here a fixed
            // default code.
            currentAddress.setPostalCode(GeneralUtils.toStringOr(text, "90064"));
        } else if(inTheater && tagName.equals(LATITUDE)) {
            // Latitude and longitude fall back to fixed default coordinates when the text does not
            // parse.
            currentAddress.setLatitude(GeneralUtils.toDouble(text, 34.0386656));
        } else if(inTheater && tagName.equals(LONGITUDE)) {
            currentAddress.setLongitude(GeneralUtils.toDouble(text, -118.4221519));
        } else if (tagName.equals(DISTANCE_MILES)) {
            if(currentTheater != null) {
                // Falls back to -1.0, a value no real distance takes.
                currentTheater.setDistance(GeneralUtils.toDouble(text, -1.0));
            }
        } else if(tagName.equals(PHONE)) {
            if(currentTheater != null) {
                currentTheater.setPhone(GeneralUtils.toStringOr(text, ""));
            }
        } else if(tagName.equals(AMENITY)) {
            if(currentAmenity != null) {

                // set detail, if present.
                if(!GeneralUtils.isEmpty(text)) {
                    currentAmenity.setDetail(text);
                }

                // performance-specific amenities are handled when the amenity list ends.
                if(inTheater && !inPerformance) {
                    // Theater-level amenities are added one by one. Amenities inside a performance
                    // are kept in amenityList and handed over as a sorted list when the list
                    // closes.
                    currentTheater.addAmenity(currentAmenity);
                }
            }
        } else if(tagName.equals(AMENITIES)) {
            if(inTheater && inPerformance) {
                // Only a performance's amenity list is sorted here, with no-passes first, as set
                // up in startElement.
                Collections.sort(amenityList, AMENITY_ORDER);
                currentPerformance.setShowtimes(amenityList);
            }
        } else if(tagName.equals(PERFORMANCE)) {

            // Links the performance to the movie and theater current when it closes, so
            // performances must be nested inside their movie and theater elements.
            currentPerformance.setMovie(currentMovie);
            currentPerformance.setTheater(currentTheater);
            currentPerformance.moveToNextDayIfLate();

            inPerformance = false;
        } else if(tagName.equals(PERFORMANCES)) {

        } else if(tagName.equals(MOVIE)) {
            inMovie = false;
        } else if(tagName.equals(MOVIES)) {
            inTheaterMovies = false;
            inMovies = false;
            // The same map object persists for the whole parse, so each movies element that closes
            // publishes every movie seen so far.
            results.put(MOVIES, movies);
        } else if(tagName.equals(THEATER)) {
            // currentTheater stays set after it closes, which lets the response data branch
            // publish the last theater.
            inTheater = false;
            if(currentAddress != null) {
                currentTheater.setAddress(currentAddress);
            }
        } else if(tagName.equals(THEATERS)) {
            inTheaters = false;
        } else if (tagName.equals(TITLE)) {
            if(currentMovie != null) {
                currentMovie.setTitle(GeneralUtils.toStringOr(text, ""));
            }
        } else if (tagName.equals(TITLE_ALIAS)) {
            if(currentMovie != null) {
                // Title alias text is stored as the movie's tagline.
                currentMovie.setTagline(GeneralUtils.toStringOr(text, ""));
            }
        } else if (tagName.equals(RATING_COMMENT)) {
            if(currentMovie != null) {
                currentMovie.setMpaaComment(GeneralUtils.toStringOr(text, ""));
            }
        } else if (tagName.equals(RELEASE_DATE)) {
            // Blank text is skipped, leaving any earlier release date in place.
            if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    currentMovie.setReleaseDate(formatter.parse(GeneralUtils.toStringOr(text, "")));
                } catch(ParseException e) {
                    // An unparseable release date becomes Date(Long.MIN_VALUE), which no real date
                    // equals.
                    currentMovie.setReleaseDate(new Date(Long.MIN_VALUE));
                }
            }
        } else if (tagName.equals(RATING_VALUE)) {
            if(currentMovie != null) {
                // Falls back to -1 when the text is missing or non-numeric.
                currentMovie.setRuntime(GeneralUtils.toInt(text, -1));
            }
        } else if (tagName.equals(CAST)) {
            // Needs a current movie, because no null check guards this call.
            currentMovie.setCast(castList);
        } else if (tagName.equals(MOVIE_BRIEF)) {
            if(movieBrief != null) {
                // The brief goes to the crew or the cast list according to inCrew. movieBrief is
                // then cleared, so review links or names that follow belong to no brief.
                if(inCrew) {
                    crewList.add(movieBrief);
                } else {
                    castList.add(movieBrief);
                }
                movieBrief = null;
            }
            inMovieBrief = false;
        } else if (tagName.equals(SYNOPSIS)) {
            if(currentMovie != null) {
                currentMovie.setSynopsis(GeneralUtils.toStringOr(text, ""));
            }
        } else if (tagName.equals(FAN_RATING)) {
            inFanRating = false;
        } else if (tagName.equals(RESPONSE_DATA)) {

            if (performanceList != null) {
                // Publishes the collected performances, the movie and the last theater when the
                // response data closes.
                results.put(PERFORMANCES, performanceList);
            }

            if(currentMovie != null) {
                // The movie that owns the relations takes precedence over whatever movie was
                // parsed last.
                if(parentMovie != null) {
                    results.put(MOVIE, parentMovie);
                } else {
                    results.put(MOVIE, currentMovie);
                }
            }

            if (currentTheater != null) {
                results.put(THEATER, currentTheater);
            }
        } else if (tagName.equals(GENRE)) {
            if(currentMovie != null) {
                currentMovie.setGenre(text);
            }
        } else if (tagName.equals(SYNOPSIS_LONG)) {
            if(currentMovie != null) {
                currentMovie.setSynopsisLong(text);
            }
        } else if (tagName.equals(CREW)) {
            if(currentMovie != null) {
                currentMovie.setDirectors(crewList);
                // Clearing the list makes the next crew element start a new one.
                crewList = null;
            }
            inCrew = false;
        } else if (tagName.equals(RATING)) {
            // Three cases: outside reviews and fan rating the text is the MPAA rating; inside a
            // fan rating it is the movie's numeric fan rating; inside reviews it is the current
            // review's numeric rating. For the numeric cases, text "4.5" gives 4.5f, and
            // non-numeric text makes Float.parseFloat throw.
            if(!inReviews && !inFanRating) {
                currentMovie.setMpaaRating(text);
            } else if (!inReviews && inFanRating) {
                if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                    currentMovie.setFanRateNum(Float.parseFloat(text));
                }
            } else if (review != null && !GeneralUtils.isBlank(text)) {
                review.setFanratingNumeric(Float.parseFloat(text));
            }
        } else if (tagName.equals(FRIEND_RATING)) {
            if(!inReviews) {
                currentMovie.setFanRate(text);
            } else {
                review.setFanrating(text);
            }
        } else if (tagName.equals(SCORE)) {
            // Outside a movie review, a score is the movie's fan buzz score. Inside one, it is
            // that review's rating.
            if(!inMovieReview && currentMovie != null && !GeneralUtils.isBlank(text)) {
                currentMovie.setFanBuzzScore(Float.parseFloat(text));
            } else if(movieReview != null && !GeneralUtils.isBlank(text)) {
                movieReview.setRating(Float.parseFloat(text));
            }
        } else if (tagName.equals(SCORE_TEXT)) {
            if(currentMovie != null) {
                currentMovie.setFanBuzzTag(text);
            }
        } else if (tagName.equals(MOVIE_REVIEW)) {
            inMovieReview = false;
            // Adds the review to the list, which is attached as the movie's similar movies when
            // the movie reviews element closes.
            if(movieReviewList != null && movieReview != null) {
                movieReviewList.add(movieReview);
            }
        } else if (tagName.equals(MOVIE_REVIEWS)) {
            if(currentMovie != null && movieReviewList != null) {
                currentMovie.setSimilarMovies(movieReviewList);
            }
        } else if (tagName.equals(QUOTE)) {
            if(movieReview != null) {
                // Quote text becomes the movie review's title.
                movieReview.setTitle(text);
            }
        } else if (tagName.equals(CRITIC)) {
            if(movieReview != null && !GeneralUtils.isBlank(text)) {
                critic = new UserProfile();
                critic.setName(text);
                movieReview.setAuthor(critic);
            }
        } else if (tagName.equals(URL)) {
            if(movieReview != null) {
                // URL text is stored as the review body, and the publisher text below as its url.
                movieReview.setBody(text);
            }
        } else if (tagName.equals(PUBLISHER)) {
            if(movieReview != null) {
                movieReview.setUrl(text);
            }
        } else if (tagName.equals(REVIEWS)) {
            inReviews = false;
            if(reviewList != null) {
                // Reviews are attached through setScreenings, and an open reviews element requires
                // a current movie.
                currentMovie.setScreenings(reviewList);
            }
        } else if (tagName.equals(REVIEW)) {
            if(reviewList != null && review != null) {
                reviewList.add(review);
                // Clearing review keeps review-only tags that follow outside a review from writing
                // to it.
                review = null;
            }
        } else if (tagName.equals(FAN_BUZZ)) {

            // Outside reviews, fan buzz text belongs to the movie, which must be current.
            if(!inReviews) {
                currentMovie.setFanBuzzText(text);
            } else if(review != null) {
                review.setFanbuzz(text);
            }
        } else if (tagName.equals(VIDEOS)) {
            if(currentMovie != null) {
                currentMovie.setReviews(videoList);
                // Clearing the list makes the video elements that close afterwards skip the add
                // below.
                videoList = null;
            }

        } else if (tagName.equals(VIDEO)) {
            inVideo = false;
            if(videoList != null) {
                videoList.add(video);
            }
            video = null;
        } else if (tagName.equals(PHOTOS)) {
            if (currentMovie != null && photoList != null) {
                // Photos are attached to the movie through setShowtimes. The list is then cleared
                // so a later photos element starts fresh.
                currentMovie.setShowtimes(photoList);
                photoList = null;
            }
        } else if (tagName.equals(PHOTO)) {
            inPhoto = false;
            if(photoList != null) {
                photoList.add(photo);
                photo = null;
            }
        } else if (tagName.equals(CAPTION)) {
            // A caption goes to the open photo first, and to a video only when no photo is open.
            if(inPhoto && photo != null) {
                photo.setCaption(text);
            } else if(video != null) {
                video.setCaption(text);
            }
        } else if (tagName.equals(VIDEO_URL)) {
            if(video != null) {
                video.setContentUrl(text);
            }
        } else if (tagName.equals(HEADLINE)) {
            if(review != null) {
                review.setHeadline(text);
            }
        } else if (tagName.equals(REVIEW_DATE)) {
            if(review != null) {
                // Parsed with the Date(String) constructor, which throws IllegalArgumentException
                // on text it cannot read.
                review.setDate(new Date(text));
            }
        } else if (tagName.equals(USER_TAG)) {

            if(review != null) {
                // Each user tag creates a new profile that replaces the review's previous person.
                user = new UserProfile();
                user.setName(text);
                review.setPerson(user);
            }
        } else if (tagName.equals(BODY)) {
            if(review != null) {
                review.setBody(text);
            }
        } else if (tagName.equals(REVIEW_LINKS)) {
            // Review links attach to the open movie brief, so they must be nested inside one.
            movieBrief.setPhotos(reviewLinkList);
        } else if (tagName.equals(REVIEW_LINK)) {
            reviewLinkList.add(GeneralUtils.toStringOr(text, ""));
        } else if (tagName.equals(RELATIONS_APPENDIX)) {
            inRelationsAppendix = false;
        } else if (tagName.equals(RELATIONS)) {
            if(currentMovie != null && !inRelationsAppendix) {
                currentMovie.setRelatedMovies(relationList);
            }
        } else if(tagName.equals(RELATION)) {
            if(inRelationsAppendix) {
                if(parentMovie != null) {
                    String movieId = parentMovie.getMovieId();
                    if(movieId != null) {
                        // An appendix relation sets a format only when its id matches the parent
                        // movie's id.
                        if(movieId.equals(relationId)) {
                            parentMovie.setFormat(text);
                        }
                    }
                }
            } else {
                if(currentRelation != null) {
                    // Clearing the relation keeps a later format from landing on the wrong movie.
                    currentRelation.setFormat(text);
                    currentRelation = null;
                }
            }
        } else if (tagName.equals(SHOW_DATE_RANGE)) {

            inDateRange = false;

            // If the range held no valid dates, the list is still null, so nothing is stored or
            // published.
            if(dateList != null) {
                if(inMovies) {
                    dateRange.setDates(dateList);
                    if (showDateRanges == null){
                        showDateRanges = new HashMap<String, DateRange>();
                    }
                    // Ranges are keyed by movie id, so a second range for the same movie replaces
                    // the first. The map is published with the results.
                    showDateRanges.put(currentMovie.getMovieId(), dateRange);
                    results.put(MOVIE_ID_TO_BS_DR, showDateRanges);
                } else {
                    // A range outside movies publishes its date list directly under the show date
                    // key.
                    results.put(SHOW_DATE, dateList);
                }

                dateList = null;
            }
        }

        // Clearing the text after every closing tag keeps one element's text from carrying into
        // the next.
        text = "";
    }
}
