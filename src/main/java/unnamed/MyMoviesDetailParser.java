/*
 * Builds Movie2 objects from a movie-detail XML response as a SAX handler: startElement creates or
 * reuses a movie for each "mv" id and reads attribute values, and endElement reads the element's
 * text into the current movie. One id-keyed table is shared by main and related movies, so a movie
 * named both as a relation and as a listed movie ends up as a single object. Everything between
 * "thtrs" start and end is skipped by both methods. A "rltnsapdx" block changes how "mv" and
 * "rltn" ends are handled. When "mvs" closes outside that block, the collected list and the
 * per-movie showing date ranges are put into results.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;

// ---------------------------------------------------------------------------------
// Description: Parser for movie details, showing dates and related movies.
// ---------------------------------------------------------------------------------
public class MyMoviesDetailParser extends XmlResponseParser {

    // ----- Static Attributes --------------------------------------

    public static final String TAG = MyMoviesDetailParser.class.getSimpleName();

    public static final String THEATERS_TAG = "thtrs";
    public static final String MOVIE_ID_TO_BS_DR_TAG = "mvIdToBsDr";

    public static final String RATING_COUNTS_TAG = "rtgcnts";
    public static final String FRIEND_COUNTS_TAG = "fnbzcnts";

    public static final String START_DATE_ATTR = "sdt";
    public static final String END_DATE_ATTR = "edt";

    public static final String SHOWING_DATE_RANGE_TAG = "sdr";
    public static final String SHOWING_DATE_TAG = "sd";

    public static final String POPULARITY_TAG = "pop";
    public static final String RELEASE_DATE_TAG = "rldt";

    public static final String RELATIONS_TAG = "rltns";
    public static final String RELATION_TAG = "rltn";

    public static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";

    private static final String FRIEND_RATING_TAG = "fnrtg";

    // ----- Dynamic Attributes -------------------------------------

    @Inject
    LogSink errorHandler;

    /**
     * Keyed by the "id" attribute, and filled both from "mv" and from "rltn" elements; it is
     * package-private and never cleared, so it spans every response this instance parses.
     */
    Hashtable moviesById = new Hashtable();
    private List movies;
    private Movie2 currentMovie;
    private Movie2 relatedMovie;

    private ArrayList showingDates;
    private DateRange showingDateRange;
    private ArrayList allShowingDates;
    private HashMap movieIdToBsDr;
    private DateParser dateFormat;

    /**
     * Set while inside a "thtrs" element; both handlers ignore every other tag while it is true.
     */
    public boolean inTheaters = false;
    private boolean inFriendRating;
    private boolean inShowingDateRange;
    /**
     * While true, "mv" ends neither add nor clear the current movie, and "rltn" ends set the
     * format of the movie named by the last relation id.
     */
    private boolean inRelationsAppendix;
    private String relationId;
    private ArrayList relatedMovies;

    // ----- Constructors -------------------------------------------

    public MyMoviesDetailParser(){
        currentMovie = null;
        movies = new ArrayList();
        // Used for showing dates, the date range bounds and release dates, e.g. "07/04/2015".
        dateFormat = new DateParser("MM/dd/yyyy");
    }

    // ----- XmlResponseParser Overrides ----------------------------

    @Override
    public void startElement(
            String namespaceURI,
            String localName,
            String qName,
            Attributes atts) {

        // Any exception thrown while handling a start tag is caught and its message logged, so the
        // rest of that branch is skipped but parsing continues.
        try {
            // A parser that is not namespace-aware reports an empty localName, so the qualified
            // name is used only as the fallback.
            if(!GeneralUtils.isBlank(localName))
                qName = localName;

            if (qName.equals(THEATERS_TAG))
                inTheaters = true;

            else if(!this.inTheaters) {
                if (qName.equals("mv")) {
                    String movieId = atts.getValue("id");
                    // Reuses a movie already created for this id, for example by an earlier
                    // "rltn", so attributes from the later element are added to the same object.
                    currentMovie = (Movie2) moviesById.get(movieId);
                    if(currentMovie == null) {
                        currentMovie = new Movie2();
                        currentMovie.setMovieId(atts.getValue("id"));
                        moviesById.put(currentMovie.getMovieId(), currentMovie);
                    }
                    // Only overwritten when the attribute is present, so a repeated "mv" without
                    // "tmsid" keeps the earlier value.
                    if(atts.getValue("tmsid") != null)
                        currentMovie.setTmsId(atts.getValue("tmsid"));
                    if(atts.getValue("pstr") != null) {
                        Photo photo = new Photo();
                        photo.setImageUrl(atts.getValue("pstr"));
                        // The poster URL from "pstr" is stored as a Photo through setTheater.
                        currentMovie.setTheater(photo);
                    }
                }
                else if(qName.equals(RELATIONS_APPENDIX_TAG))
                    inRelationsAppendix = true;

                else if(currentMovie != null) {
                    if (qName.equals(RATING_COUNTS_TAG)) {
                        // Each vote count is converted with 0 as the fallback value; the attribute
                        // names are matched case-sensitively.
                        currentMovie.setMustGoVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("MustGo"), 0));
                        currentMovie.setGoVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("Go"), 0));
                        currentMovie.setSoSoVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("SoSo"), 0));
                        currentMovie.setNoVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("No"), 0));
                        currentMovie.setOhNoVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("OhNo"), 0));
                    }

                    else if (qName.equals(FRIEND_COUNTS_TAG)) {
                        currentMovie.setUpVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("CantWait"), 0));
                        currentMovie.setDownVotes(GeneralUtils.toInt(
                                (Object) atts.getValue("DontCare"), 0));
                    }

                    else if(qName.equals(FRIEND_RATING_TAG))
                        inFriendRating = true;

                    else if (qName.equals(SHOWING_DATE_RANGE_TAG)) {
                        inShowingDateRange = true;
                        String startDateString = atts.getValue(START_DATE_ATTR);
                        String endDateString = atts.getValue(END_DATE_ATTR);

                        // Missing or unreadable bounds are replaced by the epoch date (Date(0L))
                        // instead of being left null.
                        final Date startDate = dateFormat.parseDateOrDefault(
                                startDateString,
                                new Date(0L));

                        final Date endDate = dateFormat.parseDateOrDefault(
                                endDateString,
                                new Date(0L));

                        showingDateRange = new DateRange();
                        showingDateRange.setStartDate(startDate);
                        showingDateRange.setEndDate(endDate);
                        // Both date lists start empty for each range, so dates from a previous
                        // movie's range are not carried over.
                        allShowingDates = new ArrayList();
                        showingDates = new ArrayList();
                    }

                    else if (qName.equals(SHOWING_DATE_TAG) && inShowingDateRange) {
                        // Normally already created at the "sdr" start; this only covers an "sd"
                        // whose list was never created.
                        if(showingDates == null)
                            showingDates = new ArrayList();
                    }

                    else if(qName.equals(RELATIONS_TAG))
                        relatedMovies = new ArrayList();
                    else if(qName.equals(RELATION_TAG)) {
                        // The relation id is kept after this element ends, because the "rltn" end
                        // handler in the appendix uses it to find the movie again.
                        relationId = atts.getValue("id");
                        if(relationId != null) {
                            relatedMovie = (Movie2) moviesById.get(relationId);
                            if(relatedMovie == null) {
                                relatedMovie = new Movie2();
                                relatedMovie.setMovieId(relationId);
                                moviesById.put(relationId, relatedMovie);
                            }
                            // Appended to the list created at the enclosing "rltns" start; a
                            // relation without an id is not listed.
                            relatedMovies.add(relatedMovie);
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            errorHandler.logMessage(e.getMessage());
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String qName) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if (qName.equals(THEATERS_TAG))
            this.inTheaters = false;
        else if(!inTheaters) {
            // Outside the appendix, each "mv" end adds the movie and clears it, so an id that
            // repeats is added once per element, as the same object.
            if(qName.equals("mv") && currentMovie != null) {
                if(!inRelationsAppendix) {
                    movies.add(currentMovie);
                    currentMovie = null;
                }
            }
            else if (qName.equals("mvs")) {
                if(!inRelationsAppendix) {
                    // The date-range map is still null when no "sdr" element was seen.
                    results.put("mvs", movies);
                    results.put(MOVIE_ID_TO_BS_DR_TAG, movieIdToBsDr);
                }
            }

            else if(currentMovie != null) {
                // This is a separate if, not part of the chain below; a date whose text does not
                // parse to a non-null Date is not added to either list.
                if (qName.equals(SHOWING_DATE_TAG)) {
                    Date date = dateFormat.parseDate(text);
                    if(date != null) {
                        showingDates.add(date);
                        allShowingDates.add(date);
                    }
                }

                if (qName.equals("ttl"))
                    currentMovie.setTitle(text);

                else if (qName.equals("rtg") &&
                        !this.inFriendRating) {
                    // Outside a friend-rating block, "rtg" text is taken as the MPAA rating.
                    currentMovie.setMpaaRating(text);
                }

                else if (qName.equals("rt")) {
                    // Blank runtime text is skipped, leaving any earlier runtime in place.
                    if(currentMovie != null &&
                            !GeneralUtils.isBlank(text))
                        currentMovie.setRuntime(Integer.valueOf(text));
                }

                else if (qName.equals("mb")) {
                    // The cast list is created on the first "mb" and each member adds one
                    // UserProfile holding only a name.
                    if (currentMovie.getCast() == null)
                        currentMovie.setCast(new ArrayList());

                    UserProfile actor = new UserProfile();
                    actor.setName(text);

                    currentMovie.getCast().add(actor);

                }

                else if (qName.equals("syn"))
                    currentMovie.setSynopsisLong(text);

                else if (qName.equals("frndrtg"))
                    currentMovie.setFanRate(text);

                else if (qName.equals("rtg") &&
                        this.inFriendRating) {
                    // Inside a friend-rating block, the same "rtg" tag is read as a float fan
                    // rating.
                    currentMovie.setFanRateNum(Float.valueOf(text));
                }

                else if(qName.equals(FRIEND_RATING_TAG))
                    inFriendRating = false;

                else if (qName.equals(SHOWING_DATE_RANGE_TAG)) {
                    // The dates collected since the "sdr" start are attached; a later range for
                    // the same movie id replaces the earlier entry.
                    if(showingDateRange != null)
                        showingDateRange.setDates(showingDates);
                    if(movieIdToBsDr == null)
                        movieIdToBsDr = new HashMap();

                    movieIdToBsDr.put(currentMovie.getMovieId(), showingDateRange);
                }

                else if (qName.equals(POPULARITY_TAG)) {
                    // Popularity becomes the sort order, with 0 used when the text does not
                    // convert.
                    if(currentMovie != null)
                    currentMovie.setSortOrder(GeneralUtils.toInt((Object) text, 0));
                }

                else if(qName.equals(RELEASE_DATE_TAG)) {
                    if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                        try {
                            // If parsing throws, the release date is set to Date(Long.MIN_VALUE),
                            // the earliest date a Date can hold, instead of being left unset.
                            currentMovie.setReleaseDate(dateFormat.parseDate(text));
                        }catch(Exception e) {
                            currentMovie.setReleaseDate(new Date(Long.MIN_VALUE));
                        }
                    }
                }

                else if(qName.equals(RELATIONS_TAG))
                    currentMovie.setRelatedMovies((List) relatedMovies);

                else if(qName.equals(RELATION_TAG)) {
                    // In the appendix the text is the format of the movie found again through the
                    // stored relation id; outside it the movie from the matching start is used and
                    // then cleared, so a later end without a start changes nothing.
                    if(inRelationsAppendix) {
                        final Movie2 movie = relationId == null ? null : (Movie2) moviesById.get(relationId);
                        if(movie != null)
                            movie.setFormat(text);
                    }
                    else {
                        if(relatedMovie != null) {
                            relatedMovie.setFormat(text);
                            relatedMovie = null;
                        }
                    }
                }

                else if(qName.equals(RELATIONS_APPENDIX_TAG))
                    inRelationsAppendix = false;
            }
        }

        // Cleared after every end tag so that one element's text does not carry over into the next
        // element.
        text = "";
    }
}
