/*
 * SAX handler that builds a new Theater for every thtr element and collects performances, movies,
 * a business date range and amenity details from one response. Movies are never created here: mv
 * elements are matched case-insensitively against the list given to setKnownMovies, and only
 * matched movies get performances, date ranges or release dates. The flags inTheaters, inMovies
 * and inAmenities route each start and end tag to its section, and inMovie and inPerformance track
 * nesting inside them. Performances are published under PERFORMANCES_KEY at the thtrs end, movies
 * under MOVIES_KEY at the mvs end, and the merged date range under BUSINESS_DATE_RANGE_KEY at each
 * sdr end.
 */
package unnamed;

import javax.inject.Inject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

public class TheaterMovieXmlHandler extends XmlResponseParser {

	private static final String NAME_ATTR = "nm";

	private static final String DST_MINUTES_ATTR = "dstmls";

	private static final String RELEASE_DATE_TAG = "rldt";

	private static final String ID_ATTR = "id";

	private static final String TMS_ID_ATTR = "tmsid";

	private static final String IS_WIRED_ATTR = "iswired";

	private static final String TZ_ATTR = "tz";

	private static final String DST_ATTR = "dst";

	private static final String PURCHASE_ATTR = "pur";

	private static final String CHAIN_ID_ATTR = "chainid";

	private static final String START_DATE_ATTR = "sd";

	private static final String START_TIME_ATTR = "st";
	
	private static final String SID_ATTR = "sid";

	private static final String IC_ATTR = "ic";

	private static final String NAME_ATTR_ALT = "nm";

	public static final String PERFORMANCES_KEY = "KEY_PERFORMANCES";
	public static final String BUSINESS_DATE_RANGE_KEY = "KEY_BUSINESS_DATE_RANGE";
	public static final String THEATERS_BY_ID_KEY = "THEATERS_BY_ID";
	public static final String MOVIES_KEY = "KEY_MOVIES";

	// Theater XML constants
	private static final String DATE_TAG = "dt";
	private static final String THEATERS_TAG = "thtrs";
	private static final String THEATER_TAG = "thtr";
	private static final String MOVIES_TAG = "mvs";
	private static final String MOVIE_TAG = "mv";
	private static final String AMENITIES_TAG = "amns";
	private static final String AMENITY_TAG = "amn";
	private static final String PERFORMANCE_TAG = "prf";

	private static final String SCHEDULE_DATE_RANGE_TAG = "sdr";

	private static final String SCHEDULE_DATE_TAG = "sd";

	
	
	/**
	 * Sorts each performance's amenities: highest severity first, ties by message text, null
	 * entries last.
	 */
	public static Comparator amenityComparator = new AmenityOrderComparator2();

	private Movie2 currentMovie;

	private Theater currentTheater;

	private Performance currentPerformance;

	private ResponseStatus currentAmenity;

	private List performances;

	private ArrayList performanceAmenities;

	private DateRange dateRange;

	private ArrayList businessDates;

	private List movies;

	/**
	 * Movies that mv elements are matched against; with none set, every mv is ignored.
	 */
	private List knownMovies;
	private boolean inTheaters;
	private boolean inMovies;
	private boolean inAmenities;
	private boolean inPerformance;

	private boolean inMovie;
	
	/**
	 * Decreasing severities for amenities absent from the configured order, advanced for each such
	 * amenity and not reset in this class.
	 */
	private int amenityOrderCounter = 1;

	private DateParser dateFormat;

	CacheManager source;

	private TheaterMovieXmlHandler() {
	}

	/**
	 * Creates the MM/dd/yyyy parser used for every date and time except release dates.
	 */
	@Inject
	public TheaterMovieXmlHandler(CacheManager source) {
		dateFormat = new DateParser("MM/dd/yyyy");
		this.source = source;
	}

	public void setKnownMovies(List knownMovies) {
		this.knownMovies = knownMovies;
	}

	void setSource(CacheManager source) {
		this.source = source;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Prefers the local name, falling back to the qualified name when it is blank.
		if(!GeneralUtils.isBlank(localName)) {
			qName = localName;
		}
		if(qName.equals(THEATERS_TAG)) {//THEATERS TAG
			/*for i in number of theaters
			 *		read theater attributes: id, tmsid, chainid, 
			 * for i in number of shows 
			 * 		read movie attributes: id
			 * 		for i in number of sub shows
			 *			read show attributes: time, date, showingId
			 * 
			 */
			inTheaters = true;
			// Each thtrs start replaces the performance list, so results hold the list of the most
			// recent theaters section.
			this.performances = new ArrayList();			
		}	else if (qName.equals(MOVIES_TAG) && !inTheaters) {//MOVIES TAG
			inMovies = true;
			this.movies = new ArrayList();
		} else if (qName.equals(AMENITIES_TAG) && !inTheaters) {//AMENITIES TAG
			inAmenities = true;
		} else if(inTheaters){
			if(qName.equals(THEATER_TAG)){
				boolean hasDst;
				hasDst = Boolean.parseBoolean(atts.getValue(DST_ATTR));				
				// Each thtr replaces currentTheater with a new object; dst and iswired are false
				// unless their value is "true".
				currentTheater = new Theater();
				currentTheater.setId(atts.getValue(ID_ATTR));
				currentTheater.setTmsId(atts.getValue(TMS_ID_ATTR));
				currentTheater.setFeatured(Boolean.parseBoolean(atts.getValue(IS_WIRED_ATTR)));
				currentTheater.setRegion(atts.getValue(PURCHASE_ATTR));
				currentTheater.setTimeZone(TheaterTimeZone.ofId(atts.getValue(TZ_ATTR), hasDst));
				currentTheater.setChainId(atts.getValue(CHAIN_ID_ATTR));
			} else if(qName.equals(AMENITY_TAG) && !inPerformance){
				readAmenity(atts);		
				currentTheater.addAmenity(currentAmenity);
			} else {
				Movie2 aliasMovie = null;
				// A known mv opens the prf handling below; an unknown one leaves inMovie false
				// from the previous mv end, so its performances are skipped.
				if(qName.equals(MOVIE_TAG) && (aliasMovie = findMovie(atts.getValue(ID_ATTR))) != null) {
					inMovie = true;
					currentMovie = aliasMovie;
					return;
				}
				if(inMovie) {
					if(qName.equals(PERFORMANCE_TAG)) {//Performance tag
						inPerformance = true;
						
						currentPerformance = new Performance();
						
						Date date = dateFormat.parseDate(atts.getValue(START_DATE_ATTR));
						Date time = dateFormat.parseTime(atts.getValue(START_TIME_ATTR));
						
						currentPerformance.setDate(date);
						currentPerformance.setTime(time);
						
						currentPerformance.setPerformanceId(atts.getValue(SID_ATTR));

						currentPerformance.moveToNextDayIfLate();
						
						currentPerformance.setMovie(currentMovie);
						currentPerformance.setTheater(currentTheater);
						// The list is shared across theaters, so it ends up holding the
						// performances of every theater in the section.
						performances.add(currentPerformance);
					} else if(qName.equals(AMENITIES_TAG) && inPerformance) {
						// A fresh list for each amns inside a performance; its amn elements are
						// appended here and sorted at the amns end.
						performanceAmenities = new ArrayList();
					} else if(qName.equals(AMENITY_TAG) && inPerformance) {
						readAmenity(atts);
						performanceAmenities.add(currentAmenity);
					}
				}
			}
		} else if(inMovies) {
			Movie2 aliasMovie = null;
			if(qName.equals(MOVIE_TAG) && (aliasMovie = findMovie(atts.getValue(ID_ATTR))) != null) {
				inMovie = true;
				currentMovie = aliasMovie;
				return;
			}
			// The first sdr of a known movie seeds the range and later ones widen it: a range from
			// the 5th to the 10th followed by one from the 3rd to the 8th gives the 3rd to the
			// 10th.
			if(inMovie && qName.equals(SCHEDULE_DATE_RANGE_TAG)) {
				Date startDate = dateFormat.parseDate(atts.getValue("sdt"));
				Date endDate = dateFormat.parseDate(atts.getValue("edt"));
				
				if(dateRange == null) {
					dateRange = new DateRange();
					dateRange.setStartDate(startDate);
					dateRange.setEndDate(endDate);
				}
				if(startDate.before(dateRange.getStartDate())) {
					dateRange.setStartDate(startDate);
				}
				if(endDate.after(dateRange.getEndDate())) {
					dateRange.setEndDate(endDate);
				}
				// The date list is created once and shared by the sdr elements of all movies.
				if(businessDates == null) {
					businessDates = new ArrayList();
				}
			}
		} else if(inAmenities && qName.equals(AMENITY_TAG)) {
			// Top-level amenities only refine cached entries: the ic value always replaces the
			// extra, and a non-empty nm replaces the message.
			String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
			String amenityCode = GeneralUtils.toStringOr(atts.getValue(IC_ATTR), "");
			String amenityName = GeneralUtils.toStringOr(atts.getValue(NAME_ATTR_ALT), "");
			
			currentAmenity = source.getCachedAmenity(amenityId);
			if(currentAmenity == null) {
				currentAmenity = new ResponseStatus();
				currentAmenity.setCode(amenityId);
				source.cacheAmenity(currentAmenity);
			}
			currentAmenity.setExtra(amenityCode);
			if(!GeneralUtils.isEmpty(amenityName)) {
				currentAmenity.setMessage(atts.getValue(NAME_ATTR_ALT));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if(!GeneralUtils.isBlank(localName)) {
			qName = localName;
		}
		if(inTheaters){
			// Any nm end inside the theaters section names the current theater.
			if(qName.equals(NAME_ATTR)){
				currentTheater.setName(text);
			} else if(qName.equals(DST_MINUTES_ATTR)){
				currentTheater.setDistance(GeneralUtils.toDouble(text, -1));
			} else if(qName.equals(THEATERS_TAG)) {//Done with Theaters Tag
				this.inTheaters = false;
				results.put(PERFORMANCES_KEY, performances);
			} else if(qName.equals(AMENITIES_TAG) && inPerformance) {
				Collections.sort(performanceAmenities, amenityComparator);
				currentPerformance.setShowtimes(performanceAmenities);
			} else if(qName.equals(PERFORMANCE_TAG)) {
				inPerformance = false;
			} else if (qName.equals(MOVIE_TAG)){
				//Movie done
				inMovie = false;
			}
		} else if(inMovies) {
			if(inMovie) {
				if(qName.equals(SCHEDULE_DATE_RANGE_TAG)) {
					// The range is republished at each sdr end, so results hold it merged over
					// every known movie read so far.
					dateRange.setDates(businessDates);
					results.put(BUSINESS_DATE_RANGE_KEY, dateRange);
				} else if(qName.equals(SCHEDULE_DATE_TAG)) {
					Date date = dateFormat.parseDate(text);
					// Each date is added once; Date.equals compares instants, so a repeated day
					// parsed the same way is skipped.
					if(!businessDates.contains(date))
						businessDates.add(date);
				} else if(qName.equals(MOVIE_TAG)) {
					movies.add(currentMovie);
					inMovie = false;
				} else if (qName.equals(RELEASE_DATE_TAG)) {
					Logger.logMessage("got release date " + text);
					if(currentMovie != null && !GeneralUtils.isBlank(text)) {
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
						try {
							currentMovie.setReleaseDate(sdf.parse(GeneralUtils.toStringOr(text, "")));
						} catch(ParseException ex) {
							currentMovie.setReleaseDate(new Date(Long.MIN_VALUE));
						}
					}
				}
			} else if(qName.equals(MOVIES_TAG)) {
				inMovies = false;
				results.put(MOVIES_KEY, movies);
			}
		} else if(inAmenities && qName.equals(AMENITY_TAG)) {
			// The amn text becomes the detail only when non-empty.
			if(currentAmenity != null && !GeneralUtils.isEmpty(text)) {
				currentAmenity.setDetail(text);
			}
		}

		text = "";
	}
	
	/**
	 * Linear, case-insensitive scan of knownMovies by id; returns null when none match or no list
	 * is set.
	 */
	private Movie2 findMovie(String movieId) {
		if(knownMovies != null) {
			for(Iterator it = knownMovies.iterator(); it.hasNext(); ) {
				Movie2 movie = (Movie2) it.next();
				if(movie.getMovieId().equalsIgnoreCase(movieId)) {
					return movie;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Fetches the amenity from the cache or creates and caches it, leaving it in currentAmenity
	 * for the caller. Listed codes get their positions 0, 1, and so on, unlisted codes
	 * Integer.MAX_VALUE minus the counter, and the no-passes id Integer.MAX_VALUE, which
	 * amenityComparator puts first.
	 */
	private void readAmenity(Attributes atts) {
		String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
		String amenityCode = GeneralUtils.toStringOr(atts.getValue(IC_ATTR), "");
		
		String[] amenityOrderArray = AppConfig.getAmenityOrder();	

		Hashtable amenityOrder = null;

		if (amenityOrderArray != null) {
			amenityOrder = new Hashtable();
			int i = 0;
			for(String order : amenityOrderArray) {
				Integer intObj = Integer.parseInt(order);
				amenityOrder.put(intObj, i);
				i++;
			}
		}
		
		currentAmenity = source.getCachedAmenity(amenityId);
		if(currentAmenity == null) {
			currentAmenity = new ResponseStatus();
			currentAmenity.setCode(amenityId);
			currentAmenity.setExtra(amenityCode);
			
			source.cacheAmenity(currentAmenity);
		}
		
		boolean isBedAmenity = false;
		
		if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId())) {
			isBedAmenity = true;
		}
		
		currentAmenity.setSeverity(amenityOrder == null || amenityOrder.get(Integer.valueOf(currentAmenity.getCode())) == null ? -1 : (Integer) amenityOrder.get(Integer.valueOf(currentAmenity.getCode())));
		
		if (currentAmenity.getSeverity() < 0 && !isBedAmenity) {
			currentAmenity.setSeverity(Integer.MAX_VALUE - amenityOrderCounter);
			amenityOrderCounter++;
		} else if(isBedAmenity) {
			currentAmenity.setSeverity(Integer.MAX_VALUE);
		}
		
		if (!GeneralUtils.isEmpty(atts.getValue(NAME_ATTR))) {
			currentAmenity.setMessage(atts.getValue(NAME_ATTR));
		}
	}
	
}
