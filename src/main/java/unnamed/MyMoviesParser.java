/*
 * Parses a reviewed-movies XML response into a list of Movie2 objects, a table of Review objects
 * keyed by movie id and a map of showing date ranges keyed by movie id. Each "mv" start creates a
 * new movie, its child end tags fill it, and its end adds it to the list. "rtg" and "frndrtg" end
 * tags fill the current movie's review only inside a "rev" element. The closing "mvs" puts all
 * three collections into results. An "err" element with a "msg" child becomes a BaseException,
 * which is stored under "err" when "errs" closes.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;

// ---------------------------------------------------------------------------------
// Description: Parser for the reviewed movies list.
// ---------------------------------------------------------------------------------
public class MyMoviesParser extends XmlResponseParser {

    // ----- Static Attributes --------------------------------------

    private static final String LOG_TAG = "MyMoviesParser";

    public static final String FRIEND_ID_TAG = "frdi";
    public static final String DATE_TAG = "dt";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String POPULARITY_TAG = "pop";
    public static final String CAST_TAG = "ct";
    public static final String MEMBER_TAG = "mb";
    public static final String RATING_TAG = "rtg";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    public static final String REVIEW_TAG = "rev";
    public static final String SHOWING_DATE_RANGE_TAG = "sdr";
    public static final String POSTER_STRING_TAG = "pstr";

    private static final String SHOWING_DATE_TAG = "sd";
    // ----- Dynamic Attributes -------------------------------------

    private static DateParser dateFormatStatic = new DateParser("MM/dd/yyyy");
    /**
     * Only while true are rating end tags written to the current movie's review.
     */
    private boolean inReview = false;
    private boolean hasError = false;
    private String errorId;
    /**
     * One review per movie id, so a second "rev" for the same movie replaces the first; unlike the
     * movie list, it is not reset at an "mvs" start.
     */
    private Hashtable reviewsByMovieId = new Hashtable();
    /**
     * Used only for release dates, where a parse failure is caught as ParseException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private ArrayList cast;
    private List movies;
    private HashMap showingDateRangesById;
    private DateRange showingDateRange;
    private List showingDates;
    private Photo currentPoster;
    private Movie2 currentMovie;
    private BaseException error;

    // ----- XmlResponseParser Overrides ----------------------------

    @Override
    public void startElement(
            String namespaceURI,
    String localName,
    String qName,
    Attributes atts) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if(qName.equals(MOVIES_TAG)) {
            // A new "mvs" start drops earlier movies and ranges, so only the last list reaches
            // results.
            movies = new ArrayList();
            this.showingDateRangesById = new HashMap();
        }
        else if(qName.equals(MOVIE_TAG)) {
            // Create a movie.
            currentMovie = new Movie2();
            currentMovie.setMovieId(atts.getValue("id"));
            currentPoster = new Photo();
            currentPoster.setImageUrl(atts.getValue(POSTER_STRING_TAG));
            currentMovie.setTheater(currentPoster);
            // Preset so that a movie with no "rldt" element has the same far-future release date
            // as one whose date fails to parse.
            currentMovie.setReleaseDate(new Date(Long.MAX_VALUE));
            // The poster is held only long enough to attach it to the movie.
            currentPoster = null;
        }
        else if(qName.equals(REVIEW_TAG)) {
            inReview = true;
            Review review = new Review();
            // The review starts empty and is filled by the rating end tags; it is keyed by the id
            // of the movie currently open.
            reviewsByMovieId.put(currentMovie.getMovieId(), review);
        }
        else if(qName.equals(CAST_TAG)) {
            cast = new ArrayList();
        }
        else if(qName.equals("err")) {
            errorId = atts.getValue("id");
            // The error id is kept until the "msg" end builds the exception from it.
            hasError = true;
        }
        else if(qName.equals(SHOWING_DATE_RANGE_TAG)){
            showingDateRange = new DateRange();

            String startString = atts.getValue("sdt");
            String endString = atts.getValue("edt");
            // The range bounds come from the "sdt" and "edt" attributes, e.g. sdt="05/01/2015".
            Date startDate = dateFormatStatic.parseDate(startString);
            Date endDate = dateFormatStatic.parseDate(endString);

            showingDateRange.setStartDate(startDate);
            showingDateRange.setEndDate(endDate);
            showingDates = new ArrayList();
        }
        else if(qName.equals(SHOWING_DATE_TAG) && showingDates != null) {
            // Here the date is read from the "dt" attribute rather than from element text; "sd"
            // tags seen before any range are ignored.
            String showingDateString = atts.getValue("dt");
            Date showingDate = dateFormatStatic.parseDate(showingDateString);
            showingDates.add(showingDate);
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String qName) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if(qName.equals(TITLE_TAG)) {
            if(currentMovie != null)
                currentMovie.setTitle(text);
        }
        else if(qName.equals(RELEASE_DATE_TAG)) {
            if(currentMovie != null) {
                try{
                    // A missing or unreadable date, e.g. empty text, throws ParseException and
                    // falls back to the same far-future date set at the "mv" start.
                    currentMovie.setReleaseDate(dateFormat.parse(text));
                }
                catch(ParseException e) {
                    currentMovie.setReleaseDate(new Date(Long.MAX_VALUE));
                }
            }
        }

        // Collect the popularity.
        else if(qName.equals(POPULARITY_TAG)) {
            if(currentMovie != null)
                currentMovie.setSortOrder(Integer.parseInt(text));
        }
        else if(qName.equals(RATING_TAG)) {
            if(currentMovie != null) {
                // The review is found through the current movie's id, so it must have been created
                // by a "rev" start for that movie.
                if (inReview) {
                    ((Review)reviewsByMovieId.get(currentMovie.getMovieId()))
                            .setFanratingNumeric(GeneralUtils.toFloat(text, 0.0F));
                }
            }
        }
        else if(qName.equals(FRIEND_RATING_TAG)) {
            if(currentMovie != null) {
                if (inReview) {
                    ((Review)reviewsByMovieId.get(currentMovie.getMovieId()))
                            .setFanrating(text);
                }
            }
        }
        else if(qName.equals(REVIEW_TAG)) {
            inReview = false;
        }
        else if(qName.equals(MOVIE_TAG)) {
            // The current movie is not cleared here, so end tags after this point still write to
            // it until the next "mv" start.
            if(currentMovie != null && movies != null)
                movies.add(currentMovie);
        }
        else if(qName.equals(MOVIES_TAG)) {
            if(movies != null) {
                // The review table is stored under the "rtg" key and the ranges map under "sdr".
                results.put(MOVIES_TAG, movies);
                results.put(RATING_TAG, reviewsByMovieId);
                results.put(SHOWING_DATE_RANGE_TAG, this.showingDateRangesById);
            }
        }
        else if(qName.equals(CAST_TAG)) {
            // Assigns the list that the "mb" end tags filled since the "ct" start.
            currentMovie.setCast(cast);
        }
        else if(qName.equals(MEMBER_TAG)) {
            if(currentMovie != null) {
                UserProfile user = new UserProfile();
                user.setName(text);
                cast.add(user);
            }
        }
        else if(qName.equals("msg")) {
            if(hasError) {
                // A later "msg" in the same error block replaces the earlier exception.
                error = new BaseException(errorId, text, null);
            }
        }
        else if(qName.equals("errs")) {
            // Stores the last exception built, or null if no "msg" was read, and ends the error
            // block.
            results.put("err", error);
            hasError = false;
        }
        else if(qName.equals(SHOWING_DATE_RANGE_TAG)
                && currentMovie != null
                && showingDateRange != null) {
            // The range is keyed by the id of the movie open at the range end and cleared
            // afterwards, so a second "sdr" end without a new start stores nothing.
            this.showingDateRangesById.put(
                    currentMovie.getMovieId(),
                    showingDateRange);

            showingDateRange = null;
        }

        // Cleared after each end tag so the next element starts with empty text.
        text = "";
    }
}
