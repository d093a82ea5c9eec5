/*
 * Extracts, from a SAX stream of a showtimes response, one movie's performances across theaters,
 * its business date range and release date, and amenity details. setMovie must run before parsing,
 * because mv tags are matched against its id. Flags for the thtrs, mvs and amns sections steer
 * each tag, since names such as mv and amns are handled both inside and outside theaters.
 * Amenities are fetched from or added to the CacheManager by id, and each performance's amenities
 * are sorted with AmenityComparator. Results go under KEY_PERFORMANCES, KEY_BUSINESS_DATE_RANGE,
 * KEY_MOVIE and THEATERS_BY_ID.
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
import java.util.List;

import org.xml.sax.Attributes;

public class MovieShowtimesParser extends XmlResponseParser {

    private final static String NAME_TAG = "nm";
    private final static String DISTANCE_TAG = "dstmls";
    private final static String RELEASE_DATE_TAG = "rldt";
    private final static String ID_ATTR = "id";
    private final static String TMS_ID_ATTR = "tmsid";
    private final static String IS_WIRED_ATTR = "iswired";
    private final static String TIMEZONE_ATTR = "tz";
    private final static String DST_ATTR = "dst";
    private final static String PURCHASE_ATTR = "pur";
    private final static String CHAIN_ID_ATTR = "chainid";
    private final static String START_DATE_ATTR = "sd";
    private final static String STATE_ATTR = "st";
    private final static String SESSION_ID_ATTR = "sid";
    private final static String ICON_ATTR = "ic";
    private final static String NAME_ATTR = "nm";
    public final static String PERFORMANCES_KEY = "KEY_PERFORMANCES";
    public final static String DATE_RANGE_KEY = "KEY_BUSINESS_DATE_RANGE";
    public final static String THEATERS_BY_ID_KEY = "THEATERS_BY_ID";
    public final static String MOVIE_KEY = "KEY_MOVIE";
    private final static String DATE_TAG = "dt";
    private final static String THEATERS_TAG = "thtrs";
    private final static String THEATER_TAG = "thtr";
    private final static String MOVIES_TAG = "mvs";
    private final static String MOVIE_TAG = "mv";
    private final static String AMENITIES_TAG = "amns";
    private final static String AMENITY_TAG = "amn";
    private final static String PERFORMANCE_TAG = "prf";
    private final static String DATE_RANGE_TAG = "sdr";
    private final static String START_DATE_TAG = "sd";
    /**
     * A shared, non-final comparator used to sort each performance's amenities by descending
     * severity.
     */
    public static Comparator THEATER_COMPARATOR = new AmenityComparator();
    private HashMap theatersById;
    private List performances;
    private DateRange dateRange;
    private Performance performance;
    private Movie2 movie;
    private Theater theater;
    private ResponseStatus amenity;
    private ArrayList amenities;
    private ArrayList dates;
    private String movieId;
    private boolean inTheaters;
    private boolean inPerformance;
    private boolean inMovie;
    private boolean inAmenities;
    private boolean inMovies;
    /**
     * Counter for amenities missing from the configured order: the first gets severity
     * Integer.MAX_VALUE - 1, the next Integer.MAX_VALUE - 2, and so on, so earlier ones sort
     * first. It is never reset within a parser instance.
     */
    private int nextSortOrder = 1;
    private DateParser dateFormat;
    CacheManager provider = null;

    /**
     * Leaves dateFormat and provider null, so an instance made this way cannot parse dates or
     * amenities.
     */
    private MovieShowtimesParser(){
    }

    @Inject
    public MovieShowtimesParser(CacheManager prov){
        dateFormat = new DateParser("MM/dd/yyyy");
        provider = prov;
    }

    public void setMovie(Movie2 movie){
        movieId = movie.getMovieId();
        this.movie = movie;
    }

    void setProvider(CacheManager provider){
        this.provider = provider;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Prefers localName when it is not blank, so tags match whether or not the SAX parser is
        // namespace aware.
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }
        // A thtrs start resets the theater map and performance list, so a second thtrs section
        // replaces the first.
        if (qName.equals(THEATERS_TAG)) {
            inTheaters = true;
            theatersById = new HashMap();
            performances = new ArrayList();
        } else if (qName.equals(MOVIES_TAG) && !inTheaters) {
            inMovies = true;
        } else if (qName.equals(AMENITIES_TAG) && !inTheaters) {
            inAmenities = true;
        } else if (inTheaters) {
            if (qName.equals(THEATER_TAG)) {
                // The dst flag is read first so it can be combined with the tz id. The pur
                // attribute is stored through setRegion, and the theater is indexed by id, with a
                // repeated id replacing the earlier entry.
                boolean isDst = Boolean.parseBoolean(atts.getValue(DST_ATTR));
                theater = new Theater();
                theater.setId(atts.getValue(ID_ATTR));
                theater.setTmsId(atts.getValue(TMS_ID_ATTR));
                theater.setFeatured(Boolean.parseBoolean(atts.getValue(IS_WIRED_ATTR)));
                theater.setRegion(atts.getValue(PURCHASE_ATTR));
                theater.setTimeZone(TheaterTimeZone.ofId(atts.getValue(TIMEZONE_ATTR), isDst));
                theater.setChainId(atts.getValue(CHAIN_ID_ATTR));
                theatersById.put(theater.getId(), theater);
            } else if (qName.equals(MOVIE_TAG) && movieId.equals(atts.getValue(ID_ATTR))) {
                inMovie = true;
            } else if (inMovie) {
                if (qName.equals(PERFORMANCE_TAG)) {
                    inPerformance = true;
                    // The date comes from sd and the time from st. After moveToNextDayIfLate, the
                    // performance is linked to the current movie and theater and added to the list
                    // at once, so amenities read later land on the same object.
                    performance = new Performance();
                    Date date = dateFormat.parseDate(atts.getValue(START_DATE_ATTR));
                    Date time = dateFormat.parseTime(atts.getValue(STATE_ATTR));
                    performance.setDate(date);
                    performance.setTime(time);
                    performance.setPerformanceId(atts.getValue(SESSION_ID_ATTR));
                    performance.moveToNextDayIfLate();
                    performance.setMovie(movie);
                    performance.setTheater(theater);
                    performances.add(performance);
                } else if (qName.equals(AMENITIES_TAG) && this.inPerformance) {
                    // Each amns within a performance starts a fresh list, which the amn branch
                    // below needs to exist.
                    amenities = new ArrayList();
                } else if (qName.equals(AMENITY_TAG) && this.inPerformance) {
                    String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
                    String icon = GeneralUtils.toStringOr(atts.getValue(ICON_ATTR), "");
                    // The configured codes are mapped to their positions, and the map is rebuilt
                    // for every amn: codes 12 and 7 map 12 to 0 and 7 to 1. A non-numeric code
                    // makes Integer.parseInt throw.
                    String amenityOrV[] = AppConfig.getAmenityOrder();
                    Hashtable amenityOrder = null;
                    if (amenityOrV != null) {
                        amenityOrder = new Hashtable();
                        int start = 0;
                        String orderCodes[];
                        int j = (orderCodes = amenityOrV).length;
                        for (int i = 0; i < j; i++) {
                            String sCode = orderCodes[i];
                            amenityOrder.put(Integer.parseInt(sCode), Integer.valueOf(start++));
                        }

                    }
                    // The amenity is taken from the provider's cache by id, or else created with
                    // its code and icon and then cached.
                    amenity = provider.getCachedAmenity(amenityId);
                    if (amenity == null) {
                        amenity = new ResponseStatus();
                        amenity.setCode(amenityId);
                        amenity.setExtra(icon);
                        provider.cacheAmenity(amenity);
                    }
                    boolean isNoPasses = false;
                    if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId())) {
                        isNoPasses = true;
                    }
                    // order is the configured position, or -1 when no order is configured or the
                    // code has no entry.
                    int order = amenityOrder != null && ((Integer) amenityOrder.get(amenity.getCode())) != null ? ((Integer) amenityOrder.get(amenity.getCode())).intValue() : -1;
                    amenity.setSeverity(order);
                    // Listed amenities keep their position, unlisted ones get a value just below
                    // Integer.MAX_VALUE from nextSortOrder, and the no-passes amenity always gets
                    // Integer.MAX_VALUE. Under the comparator's descending order, no-passes sorts
                    // first, then unlisted amenities in the order first seen, then listed ones,
                    // with position 1 ahead of position 0.
                    if (amenity.getSeverity() < 0 && !isNoPasses) {
                        amenity.setSeverity(0x7fffffff - nextSortOrder);
                        nextSortOrder++;
                    } else if (isNoPasses) {
                        amenity.setSeverity(0x7fffffff);
                    }
                    amenities.add(amenity);
                    // A non-empty nm attribute replaces the amenity's message.
                    if (!GeneralUtils.isEmpty(atts.getValue(NAME_ATTR))) {
                        amenity.setMessage(atts.getValue(NAME_ATTR));
                    }
                }
            }
        } else if (inMovies) {
            if (qName.equals(MOVIE_TAG) && movieId.equals(atts.getValue(ID_ATTR))) {
                inMovie = true;
            } else if (qName.equals(DATE_RANGE_TAG)) {
                // sdr carries its start and end dates in sdt and edt, and the sd elements inside
                // it are collected into dates.
                dateRange = new DateRange();
                Date startDate = dateFormat.parseDate(atts.getValue("sdt"));
                Date endDate = dateFormat.parseDate(atts.getValue("edt"));
                dateRange.setStartDate(startDate);
                dateRange.setEndDate(endDate);
                dates = new ArrayList();
            }
        } else if (inAmenities) {
            // A top-level amn always updates the amenity's icon, but updates its message only when
            // nm is non-empty.
            if (qName.equals(AMENITY_TAG)) {
                String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
                String iconUrl = GeneralUtils.toStringOr(atts.getValue(ICON_ATTR), "");
                String message = GeneralUtils.toStringOr(atts.getValue(NAME_ATTR), "");
                amenity = provider.getCachedAmenity(amenityId);
                if (amenity == null) {
                    amenity = new ResponseStatus();
                    amenity.setCode(amenityId);
                    provider.cacheAmenity(amenity);
                }
                amenity.setExtra(iconUrl);
                if (!GeneralUtils.isEmpty(message)) {
                    amenity.setMessage(atts.getValue(NAME_ATTR));
                }
            }
        }
    }

    @Override
    public void endElement(String s, String s1, String name) {
        // Picks the tag name the same way as startElement.
        if (!GeneralUtils.isBlank(s1)) {
            name = s1;
        }
        if (inTheaters) {
            // nm and dstmls anywhere inside thtrs go to the most recent theater, and unparseable
            // distance falls back to -1.0.
            if (name.equals(NAME_TAG)) {
                theater.setName(text);
            } else if (name.equals(DISTANCE_TAG)) {
                theater.setDistance(GeneralUtils.toDouble(text, -1.0D));
            } else if (name.equals(THEATERS_TAG)) {
                inTheaters = false;
                results.put("KEY_PERFORMANCES", performances);
            } else if (name.equals(AMENITIES_TAG) && inPerformance) {
                // Sorting happens when a performance's amns closes, before the list is stored on
                // the performance through setShowtimes.
                Collections.sort(amenities, THEATER_COMPARATOR);
                performance.setShowtimes(amenities);
            } else if (name.equals(PERFORMANCE_TAG)) {
                inPerformance = false;
            } else if (name.equals(MOVIE_TAG)) {
                inMovie = false;
            }
        } else if (inMovies) {
            if (inMovie) {
                // Inside the matched movie, closing sdr attaches the collected start dates and
                // stores the range; each sd is parsed with the same month/day/year pattern.
                if (name.equals(DATE_RANGE_TAG)) {
                    dateRange.setDates(dates);
                    results.put("KEY_BUSINESS_DATE_RANGE", dateRange);
                } else if (name.equals(START_DATE_TAG)) {
                    Date date = dateFormat.parseDate(text);
                    dates.add(date);
                } else if (name.equals(MOVIE_TAG)) {
                    // The movie given to setMovie is stored when its mv closes.
                    results.put("KEY_MOVIE", movie);
                    inMovie = false;
                } else if (name.equals(RELEASE_DATE_TAG) && movie != null && !GeneralUtils.isBlank(text)) {
                    // As in MovieDetailParser, text that fails to parse stores
                    // Date(Long.MIN_VALUE) as the release date.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        movie.setReleaseDate(sdf.parse(GeneralUtils.toStringOr(text, "")));
                    } catch (ParseException ex) {
                        movie.setReleaseDate(new Date(Long.MIN_VALUE));
                    }
                }
            } else if (name.equals(MOVIES_TAG)) {
                inMovies = false;
            }
        } else if (inAmenities) {
            // amn text outside theaters becomes the amenity's detail when it is non-empty.
            if (name.equals(AMENITY_TAG) && amenity != null && !GeneralUtils.isEmpty(text)) {
                amenity.setDetail(text);
            }
        } else if (name.equals("dt")) {
            // A dt closing outside every section stores the theater map.
            results.put("THEATERS_BY_ID", theatersById);
        }
        // Clearing text stops one element's text from carrying into the next element.
        text = "";
    }
}
