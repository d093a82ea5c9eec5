/*
 * Parses a listing of theaters, movies and performances, keeping only performances that start
 * within roughly the next three hours. Theaters and movies are kept in id-keyed maps, so a
 * repeated id reuses one object and later attributes overwrite earlier ones. Each "prf" start
 * builds a performance and adds it to the list when it falls in the time window, and its end links
 * it to the theater and movie current at that moment. The "mvs" end publishes the movie map. The
 * "dt" end publishes the performance list, the current movie and the current theater. A "sdr"
 * range inside "mvs" belongs to the current movie; outside it, its bounds and dates go straight
 * into results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import org.xml.sax.Attributes;

// ---------------------------------------------------------------------------------
// Description: Parser for the performances starting within the next hours.
// ---------------------------------------------------------------------------------
public class NextHourListParser extends XmlResponseParser {

    // ----- Static Attributes --------------------------------------
    public static final String DATE_TAG = "dt";
    public static final String THEATERS_TAG = "thtrs";
    public static final String THEATER_TAG = "thtr";

    public static final String NAME_TAG = "nm";
    public static final String LATITUDE_TAG = "lat";
    public static final String LONGITUDE_TAG = "lon";
    public static final String DISTANCE_MILES_TAG = "dstmls";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    public static final String TITLE_ALIASES_TAG = "ttlals";
    public static final String PERFORMANCES_TAG = "prfs";

    public static final String SHOW_DATE_TAG = "sd";
    public static final String PERFORMANCE_TAG = "prf";
    public static final String SHOWING_DATE_RANGE_TAG = "sdr";

    public static final String SHOWING_DATE_TAG = "sd";
    public static final String DATE_ATTR_TAG = "dt";
    public static final String START_DATE_ATTR = "sdt";
    public static final String END_DATE_ATTR = "edt";

    private static final String LOG_TAG = "NextHourListParser";

    // ----- Dynamic Attributes -------------------------------------

    private DateRange showingDateRange;
    /**
     * Keyed by the theater "id" attribute; a missing id becomes the empty string, so all theaters
     * without an id share one entry.
     */
    private Hashtable theatersById;
    private Theater theater;
    /**
     * A LinkedHashMap, so movies keep the order in which their ids first appear.
     */
    private LinkedHashMap moviesById;
    /**
     * Keyed by movie id and filled only at the end of a range seen inside "mvs".
     */
    private HashMap showingDateRangesById;
    private Movie2 currentMovie;
    private Performance performance;
    private ArrayList performances;
    private Address2 theaterLocation;
    private ArrayList showingDates;
    private TheaterTimeZone timeZone;
    private ArrayList pendingList;
    private Movie2 alternateMovie;
    private String lastId;
    private Movie2 pendingMovie;

    private boolean inMovies = false;
    private boolean inTheater = false;
    /**
     * Lets "sd" start tags create the date list only inside a range.
     */
    private boolean inShowingDateRange = false;

    private final String datePattern = "MM/dd/yyyy";
    /**
     * Parses both performance times ("st") and dates with this "MM/dd/yyyy" parser.
     */
    private DateParser dateFormat = new DateParser(datePattern);
    private boolean hasPendingMovie = false;

    // ----- Constructors -------------------------------------------

    public NextHourListParser() {

    }

    // ----- XmlResponseParser Overrides ----------------------------

    @Override
    public void startElement(
            String namespaceURI,
            String localName,
            String qName,
            Attributes atts) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if(qName.equals(THEATERS_TAG)) {
            if(theatersById == null)
                theatersById = new Hashtable();
        }
        else if(qName.equals(THEATER_TAG)) {
            inTheater = true;
            String theaterId = GeneralUtils.toStringOr((Object) atts.getValue("id"), "");
            theaterLocation = new Address2();
            // Either branch leaves a theater object mapped under this id, reusing any existing one
            // so performances seen earlier keep pointing at the same object.
            if(theatersById == null) {
                theatersById = new Hashtable();
                theater = new Theater();
                theatersById.put(theaterId, theater);
            }
            else {
                theater = (Theater)
                        theatersById.get(theaterId);
                if(theater == null) {
                    theater = new Theater();
                    theatersById.put(theaterId, theater);
                }

            }
            // Time Zone variables used inhouse
            final String timeZoneId = atts.getValue("tz");
            // Boolean.parseBoolean gives true only for "true" in any case; a missing or other
            // value gives false.
            final boolean usesDst = Boolean.parseBoolean(atts.getValue("dst"));
            final boolean isWired = Boolean.parseBoolean(atts.getValue("iswired"));

            // Built from the "tz" id and the dst flag; the theater's "iswired" flag is stored as
            // its featured flag.
            timeZone = TheaterTimeZone.ofId(timeZoneId, usesDst);

            // Set theater attributes
            theater.setId(theaterId);
            theater.setTmsId(atts.getValue("tmsid"));
            theater.setRegion(atts.getValue("pur"));
            theater.setFeatured(isWired);
            theater.setTimeZone(timeZone);
            theater.setChainId(atts.getValue("chainid"));
        }
        else if(qName.equals(MOVIES_TAG)) {
            if(moviesById == null)
                moviesById = new LinkedHashMap();
            // Marks that any "sdr" ranges found before "mvs" closes belong to the current movie.
            inMovies = true;
        }
        else if(qName.equals(MOVIE_TAG)) {
            // A missing movie id becomes the empty string, so movies without an id share one map
            // entry.
            String movieId = GeneralUtils.toStringOr((Object) atts.getValue("id"), "");
            if(moviesById == null) {
                moviesById = new LinkedHashMap();
                currentMovie = new Movie2();
                moviesById.put(movieId, currentMovie);
            }
            else {
                currentMovie = (Movie2) moviesById.get(movieId);
                if(currentMovie == null) {
                    currentMovie = new Movie2();
                    moviesById.put(movieId, currentMovie);
                }
            }

            // Poster and tmsid are set only for a movie listed outside a theater, so a movie
            // listed again inside a theater keeps its values.
            if(!inTheater) {
                Photo poster = new Photo();
                poster.setImageUrl(GeneralUtils.toStringOr((Object) atts.getValue("pstr"), ""));
                currentMovie.setTheater(poster);
                currentMovie.setTmsId(GeneralUtils.toStringOr((Object) atts.getValue("tmsid"), ""));
            }
            currentMovie.setMovieId(movieId);
        }
        else if(qName.equals(PERFORMANCES_TAG)) {
            // One list spans the whole response, not one per theater or movie.
            if(performances == null)
                performances = new ArrayList();
        }
        else if(qName.equals(PERFORMANCE_TAG)) {
            String performanceId = GeneralUtils.toStringOr((Object) atts.getValue("sid"), "");
            if(performances == null)
                performances = new ArrayList();
            performance = new Performance();
            performance.setPerformanceId(performanceId);
            performance.setTime(dateFormat.parseTime(atts.getValue("st")));
            performance.setDate(dateFormat.parseDate(atts.getValue(SHOW_DATE_TAG)));
            Calendar cal = Calendar.getInstance();
            // The window test below uses the full timestamp returned by parseTime for "st".
            cal.setTime(performance.getTime());

            // A performance is kept only if it is later than now and starts before the start of
            // the current hour plus 3 hours. Dropped ones are still filled in at their end tag.
            Calendar now = Calendar.getInstance();
            Calendar limit = (Calendar) now.clone();
            limit.set(Calendar.MINUTE, 0);
            limit.set(Calendar.SECOND, 0);
            limit.set(Calendar.MILLISECOND, 0);
            // For example, at 14:20 the limit is 17:00:00.000, so a 16:59 start is kept while
            // 17:00 and 14:20 are not, because both comparisons are strict.
            limit.add(Calendar.HOUR_OF_DAY, 3);
            if(cal.after(now) && cal.before(limit))
                performances.add(performance);
        }
        else if(qName.equals(SHOWING_DATE_RANGE_TAG)) {
            Log2.log(LOG_TAG, "Setting Date Range: True");
            this.inShowingDateRange = true;
            Date startDate = dateFormat.parseDate(atts.getValue(START_DATE_ATTR));
            Date endDate = dateFormat.parseDate(atts.getValue(END_DATE_ATTR));

            // A range inside "mvs" is held for the current movie; otherwise its bounds go into
            // results under "sdt" and "edt".
            if(inMovies) {
                showingDateRange = new DateRange();
                showingDateRange.setStartDate(startDate);
                showingDateRange.setEndDate(endDate);
            }
            else {
                this.results.put(START_DATE_ATTR, startDate);
                this.results.put(END_DATE_ATTR, endDate);
            }
        }
        else if(qName.equals(SHOWING_DATE_TAG) &&
                inShowingDateRange &&
                showingDates == null) {
            // The list is created at the first "sd" inside a range and reused for the following
            // ones until the range ends.
            showingDates = new ArrayList();
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String qName) {

            if(!GeneralUtils.isBlank(localName))
                qName = localName;

            if(qName.equals(NAME_TAG)) {
                // Names are applied only while inside a theater element.
                if(inTheater)
                    theater.setName(
                            GeneralUtils.toStringOr((Object) text, ""));
            }
            else if(qName.equals(DISTANCE_MILES_TAG)) {
                if(theater != null)
                    theater.setDistance(
                            GeneralUtils.toDouble(text, -1.0));
            }
            else if(qName.equals(PERFORMANCE_TAG)) {
                // Runs for every performance, including those left out of the list, and links it
                // to whichever movie and theater were opened last.
                performance.setMovie(currentMovie);
                performance.setTheater(theater);
                performance.moveToNextDayIfLate();
            }
            else if(qName.equals(MOVIES_TAG) ) {
                inMovies = false;
                // Publishes the whole map, including movies created by tags inside theaters.
                this.results.put(MOVIES_TAG, moviesById);
            }
            else if (qName.equals(THEATER_TAG)) {
                inTheater = false;
                // The address object created at the theater start is attached once and then
                // cleared.
                if(theaterLocation != null) {
                    theater.setAddress(theaterLocation);
                    theaterLocation = null;
                }
            }
            else if (qName.equals(TITLE_TAG)) {
                if(currentMovie != null)
                    currentMovie.setTitle(GeneralUtils.toStringOr((Object) text, ""));
            }
            else if (qName.equals(TITLE_ALIASES_TAG)) {
                if(currentMovie != null)
                    currentMovie.setTagline(GeneralUtils.toStringOr((Object) text, ""));
            }
            else if(qName.equals(DATE_TAG)) {
                // Each "dt" end overwrites the same result keys, so after several dates results
                // hold the last movie and theater.
                if(performances != null)
                    this.results.put(NextHourListParser.PERFORMANCES_TAG, performances);
                if(currentMovie != null) {
                    if (alternateMovie != null)
                        this.results.put(MOVIE_TAG, alternateMovie);
                    else
                        this.results.put(MOVIE_TAG, currentMovie);
                }
                if(theater != null) {
                    this.results.put(THEATER_TAG, theater);
                }
            }
            else if(qName.equals(SHOWING_DATE_RANGE_TAG)) {
                this.inShowingDateRange = false;
                if(showingDates != null) {
                    // A movie-level range gets its dates and is stored under the current movie's
                    // id; an outer range's dates go into results under "sd".
                    if(inMovies) {
                        this.showingDateRange.setDates(showingDates);
                        if(showingDateRangesById == null)
                            showingDateRangesById = new HashMap();
                        showingDateRangesById.put(currentMovie.getMovieId(), showingDateRange);
                    } else {
                        this.results.put("sd", showingDates);
                    }
                    // Cleared so that the next range starts a new list.
                    showingDates = null;
                }
            }
            else if(qName.equals(SHOWING_DATE_TAG) ) {
                // The date comes from the element text here, whereas the start handler only
                // creates the list.
                Date showingDate = dateFormat.parseDate(text);
                showingDates.add(showingDate);
            }

        // Cleared after each end tag so the next element's text starts empty.
        text = "";
    }
}
