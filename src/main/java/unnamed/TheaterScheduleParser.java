/*
 * Extracts one theater's schedule from a SAX stream. Before parsing, setTheater must name the
 * theater and setContext must supply the amenity cache. Inside the thtrs block, only the thtr
 * whose id attribute equals that theater's id is read. That element fills the theater's attributes
 * and address, the business date range, a map of its movies, the performances and their amenities.
 * Movie elements met after thtrs whose ids are in that map fill in title, ratings, release date,
 * runtime, synopsis and buzz. When dt ends, the performance list and the theater are stored in
 * results beside the date range stored at the end of sdr.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import org.xml.sax.Attributes;

public class TheaterScheduleParser extends XmlResponseParser {

	/**
	 * The theater phone number
	 */
	public static final String PHONE_TAG = "phn";

	/**
	 * This XML element contains the date range for which the schedule is
	 * valid.
	 */
	public static final String SCHEDULE_DATE_RANGE_TAG = "sdr";
	public static final String SCHEDULE_DATE_TAG = "sd";
	
	public static final String AMENITY_TAG = "amn";
	public static final String AMENITIES_TAG = "amns";

	public static final String DATE_TAG = "dt";
	public static final String TTL_TAG = "ttl";
	public static final String RATING_TAG = "rtg";
	public static final String RELEASE_DATE_TAG = "rldt";
	public static final String RUNTIME_TAG = "rt";
	public static final String CAST_TAG = "ct";
	public static final String MOVIE_BASE_TAG = "mb";
	public static final String SYNOPSIS_TAG = "syn";

	public static final String FN_RATING_TAG = "fnrtg";
	public static final String FRIEND_RATING_TAG = "frndrtg";
	public static final String FN_BUZZ_TAG = "fnbz";
	public static final String FN_BUZZ_COUNTS_TAG = "fnbzcnts";

	/**
	 * Use this key to retrieve the business date range.
	 */
	public static final String BUSINESS_DATE_RANGE_KEY = "KEY_BUSINESS_DATE_RANGE";
	
	/**
	 * The array of Performance instances contained in the row for the current
	 * business date.
	 */
	public static final String PERFORMANCES_KEY = "KEY_PERFORMANCES";


	/**
	 * Contains the theater associated with this schedule.
	 */
	public static final String THEATER_KEY = "KEY_THEATER";
	
	public static final String RELATIONS_TAG = "rltns";
	public static final String RELATION_TAG = "rltn";
	public static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";
		
	private static final String START_TIME_ATTR = "st";
	private static final String SHOW_DATE_ATTR = "sd";
	private static final String AMENITY_ICON_ATTR = "ic";
	private static final String NAME_ATTR = "nm";
	private static final String POSTER_ATTR = "pstr";
	private static final String ID_ATTR = "id";
		
	private static final String DST_ATTR = "dst";
	private static final String IS_WIRED_ATTR = "iswired";
	private static final String TIME_ZONE_ATTR = "tz";
	private static final String TMS_ID_ATTR = "tmsid";
	private static final String PURCHASE_ATTR = "pur";
	private static final String CHAIN_ID_ATTR = "chainid";
	private static final String SHOWING_ID_ATTR = "sid";
	private static final String END_DATE_ATTR = "edt";
	private static final String START_DATE_ATTR = "sdt";

	public static final String THEATERS_TAG = "thtrs";
	public static final String THEATER_TAG = "thtr";

	public static final String MOVIES_TAG = "mvs";
	public static final String MOVIE_TAG = "mv";

	public static final String PERFORMANCES_TAG = "prfs";
	public static final String PERFORMANCE_TAG = "prf";

	public static final String NAME_TAG = "nm";
	public static final String ADDRESS1_TAG = "adr1";
	public static final String CITY_TAG = "cty";

	public static final String POSTAL_CODE_TAG = "pc";
	public static final String STATE_TAG = "st";
    public static final String LAT_TAG = "lat";
    public static final String LON_TAG = "lon";

	public static final String DST_MILES_TAG = "dstmls";
	

	/**
	 * Sorts each performance's amenities by descending severity before they are attached, so the
	 * severities assigned in startElement decide the list order.
	 */
	public static Comparator SHOWTIME_ORDER = new ShowtimeComparator();
	

	
	private boolean inTheater;
	private ArrayList relations;
	private String relationId;
	private Movie2 currentRelation;
	

	private Theater theater;
	private TheaterTimeZone timeZone;
	private Address2 currentAddress;
	private DateRange scheduleRange;
	private ArrayList scheduleDates;
	/**
	 * Movies read inside the matched theater, keyed by movie id. Later mv elements outside thtrs
	 * are filled in only when their id is a key here, and a repeated id replaces the earlier
	 * movie.
	 */
	private HashMap movieMap;
	private Performance performance;
	/**
	 * Created only when the matching thtr starts, so a response without that theater leaves
	 * PERFORMANCES_KEY unset.
	 */
	private ArrayList performances;
	private Movie2 movie;
	private ResponseStatus amenity;
	private ArrayList amenities;
	private ArrayList amenityList;
	private ArrayList performanceList;
	CacheManager context;
	/**
	 * True from the start to the end of the matched thtr, and most nested tags are routed through
	 * its branch first.
	 */
	boolean inTheaterFlag;
	/**
	 * True for the whole thtrs block, so mv elements belonging to theaters that did not match are
	 * skipped by the appendix branch.
	 */
	boolean inMovies;
	boolean inMovieSection;
	boolean inMovieEntry;
	boolean inFnRating;
	/**
	 * Holds relation movies by id for this parser, so repeated rltn ids share one Movie2.
	 */
	Hashtable cache = new Hashtable();

	private final String datePattern = "MM/dd/yyyy";
	/**
	 * Starts at 1 and grows with each amenity that is missing from the configured order, across
	 * the whole parse. The severity rule in startElement uses it.
	 */
	private int amenityCounter = 1;
	private DateParser dateParser;

	public TheaterScheduleParser(){
		 // This parser reads the sdt, edt and sd attributes and the sd text with the MM/dd/yyyy
		 // pattern, and reads the st attribute through parseTime.
		 dateParser = new DateParser(datePattern);
	}
	
	/**
	 * Sets the theater whose schedule is sought
	 *
	 * @param theater the theater
	 */
	public void setTheater(Theater theater)
	{
		this.theater = theater;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		qName = GeneralUtils.isBlank(localName)? qName: localName;

		if (qName.equals(THEATERS_TAG)){
			inMovies = true;
		}
		else if( qName.equals(RELATIONS_APPENDIX_TAG)){
			inTheater = true;
		}
		else if (qName.equals(THEATER_TAG) && attributes.getValue(ID_ATTR).equals(theater.getId()) ) {
			inTheaterFlag = true;
			// Boolean.parseBoolean returns false for a missing attribute, so an absent dst or
			// iswired counts as false.
			boolean isDst = Boolean.parseBoolean(attributes.getValue(DST_ATTR));
			boolean isWired = Boolean.parseBoolean(attributes.getValue(IS_WIRED_ATTR));
			timeZone = TheaterTimeZone.ofId(attributes.getValue(TIME_ZONE_ATTR), isDst);
			theater.setTmsId(attributes.getValue(TMS_ID_ATTR));
			theater.setRegion(attributes.getValue(PURCHASE_ATTR));
			theater.setFeatured(isWired);
			theater.setTimeZone(timeZone);
			theater.setChainId( attributes.getValue(CHAIN_ID_ATTR));
			currentAddress = new Address2();
			performances = new ArrayList<Performance>();
		} 
		else if(inTheaterFlag){
			if (qName.equals(SCHEDULE_DATE_RANGE_TAG)) {
				Date startDate = dateParser.parseDate(attributes.getValue(START_DATE_ATTR));
				Date endDate = dateParser.parseDate(attributes.getValue(END_DATE_ATTR));
				scheduleRange = new DateRange();
				scheduleRange.setStartDate(startDate);
				scheduleRange.setEndDate(endDate);
				// Filled by sd end tags, then attached to the range and published when sdr ends.
				scheduleDates = new ArrayList<Date>();
			} else if (qName.equals(MOVIES_TAG)) {
				inMovieSection = true;
				movieMap = new HashMap();
			} else if (qName.equals(MOVIE_TAG)) {
				movie = new Movie2();
				movie.setMovieId(attributes.getValue(ID_ATTR));
			} else if (qName.equals(PERFORMANCE_TAG)) {
				Date showDate = dateParser.parseDate(attributes.getValue(SHOW_DATE_ATTR));
				String id = attributes.getValue(SHOWING_ID_ATTR);
				performance = new Performance();
				Date startTime = dateParser.parseTime(attributes.getValue(START_TIME_ATTR));

				performance.setDate(showDate);
				performance.setTime(startTime);
				performance.setPerformanceId(id);
				// The performance points to the movie whose mv element started last, so each prf
				// must sit inside its mv.
				performance.setMovie(movie);
				performance.setTheater(theater);
				performance.moveToNextDayIfLate();
			} else if (qName.equals(AMENITIES_TAG)) {
				amenities = new ArrayList();
			} else if (qName.equals(AMENITY_TAG)) {
				String amenityId = GeneralUtils.toStringOr(attributes.getValue(ID_ATTR),"");
				String amenityIcon = GeneralUtils.toStringOr(attributes.getValue(AMENITY_ICON_ATTR),"");
				// Maps each configured amenity id, parsed as an int, to its position in the order.
				// The table is rebuilt for every amn element, and Integer.parseInt throws on any
				// non-numeric entry.
				String[] order = AppConfig.getAmenityOrder();
				Hashtable orderingTable = null;
				if (order != null) {
					orderingTable = new Hashtable();
					int inc = 0;
					for(String value : order){
						orderingTable.put(Integer.parseInt(value), inc);
						inc++;
					}
				}

				amenity = context.getCachedAmenity(amenityId);
				if(amenity == null){
					amenity = new ResponseStatus();
					amenity.setCode(amenityId);
					amenity.setExtra(amenityIcon);
					context.cacheAmenity(amenity);
				}
				boolean showNoPass = false;
				boolean showReserved = false;

				if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId())) {
					showNoPass = true;
				}

				if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getReservedSeatingAmenityId())) {
					showReserved = true;
				}


				// Severity is the amenity's position in the configured order. It is -1 when no
				// order is configured or the code is not listed. Once an order exists,
				// Integer.valueOf requires the code to be numeric.
				int code = (orderingTable == null || orderingTable.get(Integer.valueOf(amenity.getCode())) == null)?-1: (Integer)orderingTable.get(Integer.valueOf(amenity.getCode()));
				amenity.setSeverity(code);

				// Unlisted amenities get Integer.MAX_VALUE minus a rising counter, and the no-pass
				// amenity gets Integer.MAX_VALUE. After the descending sort, the no-pass amenity
				// leads, unlisted ones follow in arrival order, and listed ones come last, higher
				// positions first. Example: order {5, 9} and amenities 9, 7, 5 with counter 1 give
				// severities 1, MAX-1 and 0, which sort to 7, 9, 5.
				if ((amenity.getSeverity() < 0) && (!showNoPass)) {
					amenity.setSeverity(Integer.MAX_VALUE - amenityCounter);
					amenityCounter++;
				} else if (showNoPass) {
					amenity.setSeverity(Integer.MAX_VALUE);
				}

				amenities.add(amenity);

				// A non-empty nm attribute overwrites the name on the amenity, which may be a
				// cached one; otherwise the earlier name stays.
				if (!GeneralUtils.isEmpty(attributes.getValue(NAME_ATTR))) {
					amenity.setMessage(attributes.getValue(NAME_ATTR));
				}
			}
		}
		else if ((qName.equals(FN_RATING_TAG))) {
			inFnRating = true;
		} 
		else if (qName.equals(MOVIES_TAG)) {
			inMovieSection = true;
		} 
		else if (qName.equals(MOVIE_TAG)) {
			// Only movies outside the thtrs block that were already collected for the matched
			// theater are completed. The poster URL goes into a new Photo, which is passed to
			// setTheater.
			if ((!inMovies) && (movieMap != null) && (movieMap.containsKey(attributes.getValue(ID_ATTR)))) {
				inMovieEntry = true;
				movie = (Movie2) movieMap.get(attributes.getValue(ID_ATTR));
				Photo photo = new Photo();
				//If no poster is given, the image URL is set to an empty string
				photo.setImageUrl(GeneralUtils.toStringOr(attributes.getValue(POSTER_ATTR), ""));
				movie.setTheater(photo);
				movie.setTmsId(GeneralUtils.toStringOr(attributes.getValue(TMS_ID_ATTR), ""));
			}
		}
		else if (qName.equals(RELATIONS_TAG)) {
			relations = new ArrayList();
		} else if (qName.equals(RELATION_TAG)) {
			// rltn elements without an id are ignored. The relations list must already have been
			// created by an enclosing rltns start.
			relationId = attributes.getValue(ID_ATTR);
			if (relationId != null) {
				currentRelation = (Movie2) cache.get(relationId);
				if (currentRelation == null) {
					currentRelation = new Movie2();
					currentRelation.setMovieId(relationId);
					cache.put(relationId, currentRelation);
				}
				relations.add(currentRelation);
			}

		}
		else if (qName.equals(AMENITIES_TAG)) {
			amenities = new ArrayList();
		} else if (qName.equals(AMENITY_TAG)) {
			String amenityId = GeneralUtils.toStringOr(attributes.getValue(ID_ATTR),"");
			String amenityIcon = GeneralUtils.toStringOr(attributes.getValue(AMENITY_ICON_ATTR),"");
			boolean showNoPass = false;
			boolean showReserved = false;
			String[] order = AppConfig.getAmenityOrder();
			Hashtable orderingTable = null;

			if (order != null) {
				orderingTable = new Hashtable();
				int inc = 0;
				for(String value : order){
					orderingTable.put(Integer.parseInt(value), inc);
					inc++;
				}
			}
			if (!GeneralUtils.isEmpty(amenityId)) {
				amenity = context.getCachedAmenity(amenityId);
			}
			if(amenity == null){
				amenity = new ResponseStatus();
				amenity.setCode(amenityId);
				amenity.setExtra(amenityIcon);
				context.cacheAmenity(amenity);
			}

			if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId())) {
				showNoPass = true;
			}

			if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getReservedSeatingAmenityId())) {
				showReserved = true;
			}

			amenity.setSeverity((orderingTable == null || orderingTable.get(Integer.valueOf(amenity.getCode())) == null)?-1: (Integer)orderingTable.get(Integer.valueOf(amenity.getCode())));

			if ((amenity.getSeverity() < 0) && (!showNoPass)) {
				amenity.setSeverity(Integer.MAX_VALUE - amenityCounter);
				amenityCounter++;
			} else if (showNoPass) {
				amenity.setSeverity(Integer.MAX_VALUE);
			}

			amenities.add(amenity);
			if (!GeneralUtils.isEmpty(attributes.getValue(NAME_ATTR))) {
				amenity.setMessage(attributes.getValue(NAME_ATTR));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		qName = GeneralUtils.isBlank(localName)? qName: localName;
		// The thtrs and mvs end tags are checked before the matched-theater branch, so their flags
		// reset even inside that theater.
		if(qName.equals(THEATERS_TAG)){
			inMovies = false;
		}
		else if (qName.equals(MOVIES_TAG)) {
			inMovieSection = false;
		} 
		else if (inTheaterFlag) {
			if(qName.equals(THEATER_TAG)){
				theater.setAddress(currentAddress);
				// Leaving the matched theater sends later elements to the appendix branches.
				inTheaterFlag = false;
				currentAddress = null;
			}
			else if (qName.equals(NAME_TAG)) {
				theater.setName(text);
			} else if (qName.equals(ADDRESS1_TAG)) {
				currentAddress.setAddress1(text);
			} else if (qName.equals(CITY_TAG)) {
				currentAddress.setCity(text);
			} else if (qName.equals(STATE_TAG)) {
				currentAddress.setState(text);
			} else if (qName.equals(POSTAL_CODE_TAG)) {
				currentAddress.setPostalCode(text);
			} else if (qName.equals(LAT_TAG)) {
				currentAddress.setLatitude(GeneralUtils.toDouble(text, 34.0386656));
			} else if (qName.equals(LON_TAG)) {
				currentAddress.setLongitude(GeneralUtils.toDouble(text, -118.4221519));
			} else if (qName.equals(SCHEDULE_DATE_RANGE_TAG)) {
				// Attaches the sd dates collected since sdr started and publishes the range under
				// BUSINESS_DATE_RANGE_KEY.
				scheduleRange.setDates(scheduleDates);
				results.put(BUSINESS_DATE_RANGE_KEY, scheduleRange);
			} else if (qName.equals(SCHEDULE_DATE_TAG)) {
				Date date = dateParser.parseDate(text);
				scheduleDates.add(date);
			} else if (qName.equals(PERFORMANCE_TAG)) {
				performances.add(performance);
			} else if (qName.equals(MOVIE_TAG)) {
				// A later mv with the same id replaces this entry.
				movieMap.put(movie.getMovieId(), movie);
				inMovieEntry = false;
			} else if (qName.equals(AMENITIES_TAG)) {
				// outside the movies section the amenities
				// belong to the theater
				if (!inMovieSection) {
					theater.setAmenities(amenities);
				}

				else if (performance != null && amenities != null) {
					Collections.sort(amenities, SHOWTIME_ORDER);
					performance.setShowtimes(amenities);
				}

			}

		}
		else if (qName.equals(AMENITY_TAG)) {
			if (amenity != null) {
				amenity.setDetail(text);
			}

		}
		
		else if (qName.equals(FN_RATING_TAG)) {
			inFnRating = false;
		} 
		else if (inMovieEntry) {
			if (qName.equals(MOVIE_TAG)) {
				inMovieEntry = false;
			} else if (qName.equals(TTL_TAG)) {
				movie.setTitle(text);
			} else if (qName.equals(RATING_TAG)) {
				// inside the fan rating element this is the fan rating,
				// otherwise the MPAA rating
				if (inFnRating) {
					// Empty or non-numeric text leaves the fan rating unset.
					try {
						movie.setFanRateNum(Float.valueOf(text));
					} catch (NumberFormatException e) {
					}
				} else {
					movie.setMpaaRating(text);
				}
			} else if (qName.equals(RELEASE_DATE_TAG)) {
				// parseDateOrDefault is given new Date(Long.MIN_VALUE) as its default, and toInt
				// is given -1 for the runtime.
				movie.setReleaseDate(dateParser.parseDateOrDefault(text, new Date(Long.MIN_VALUE)));
			} else if (qName.equals(RUNTIME_TAG)) {
				movie.setRuntime(GeneralUtils.toInt(text, -1));
			} else if (qName.equals(CAST_TAG)) //cast and genre will not be set here
			{
			} else if (qName.equals(MOVIE_BASE_TAG)) {
			} else if (qName.equals(SYNOPSIS_TAG)) {
				movie.setSynopsis(text);
			} else if ((qName.equals(FRIEND_RATING_TAG))) {
			} else if (qName.equals(FN_BUZZ_TAG)) {
				movie.setFanBuzzText(text);
			} else if (qName.equals(FN_BUZZ_COUNTS_TAG)) {
			} else if (qName.equals(FN_RATING_TAG)) {
				inFnRating = false;
			}
		} 
		else if (qName.equals(DATE_TAG)) {
			if (performances != null)
				results.put(PERFORMANCES_KEY, performances);
			if (theater != null)
				results.put(THEATER_KEY, theater);
		}
		
		// Every end tag logs and then clears the shared text buffer, so the next element starts
		// from empty.
		Logger.logMessage(text);
		text = "";

	}
	
	/**
	 * The no-argument constructor leaves context unset, so this must be called before any amn
	 * element is parsed; both amenity branches read and write the cache through it.
	 */
	@Inject
	public void setContext(CacheManager context) {
		this.context = context;
	}
}
