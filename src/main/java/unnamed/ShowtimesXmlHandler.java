/*
 * SAX handler that fills one preselected Theater from a showtimes response with its attributes,
 * address, schedule dates, movies, performances and amenities, and updates movies and amenities
 * from separate sections of the same response. startElement and endElement route every nested tag
 * through four section flags (inTheaters, inMovies, inRelationsApdx, inAmenities). Each section
 * start tag raises its own flag and lowers the other three. Movies are shared by id through
 * movieLookup, so every section updates the same Movie2 instance, and amenities are read from and
 * added to the injected CacheManager. setTheater and setSource must both be called before parsing.
 * Results go into the inherited results map at the sdr and dt end tags.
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

public class ShowtimesXmlHandler extends XmlResponseParser {

	/**
	 * Element and attribute names as they appear in the response XML; the *_KEY values are instead
	 * the keys under which parsed objects are put into the inherited results map.
	 */
	public static final String LONGITUDE_TAG = "lon";
	public static final String DST_MINUTES_ATTR = "dstmls";
	public static final String PHONE_TAG = "phn";
	public static final String SCHEDULE_DATE_RANGE_TAG = "sdr";
	public static final String SCHEDULE_DATE_TAG = "sd";
	public static final String AMENITY_TAG = "amn";
	public static final String AMENITIES_TAG = "amns";
	public static final String DATE_TAG = "dt";
	public static final String TITLE_TAG = "ttl";
	public static final String RATING_TAG = "rtg";
	public static final String RELEASE_DATE_TAG = "rldt";
	public static final String RUNTIME_TAG = "rt";
	public static final String CAST_TAG = "ct";
	public static final String MOVIE_BOOLEAN_TAG = "mb";
	public static final String SYNOPSIS_TAG = "syn";
	public static final String FN_RATING_TAG = "fnrtg";
	public static final String FRIEND_RATING_TAG = "frndrtg";
	public static final String FN_BUZZ_TAG = "fnbz";
	public static final String FN_BUZZ_COUNTS_TAG = "fnbzcnts";
	public static final String BUSINESS_DATE_RANGE_KEY = "KEY_BUSINESS_DATE_RANGE";
	public static final String PERFORMANCES_KEY = "KEY_PERFORMANCES";
	public static final String THEATER_KEY = "KEY_THEATER";
	public static final String RELATIONS_TAG = "rltns";
	public static final String RELATION_TAG = "rltn";
	public static final String RELATIONS_APDX_TAG = "rltnsapdx";
	private static final String TZ_ATTR = "tz";
	private static final String TMS_ID_ATTR = "tmsid";
	private static final String PURCHASE_ATTR = "pur";
	private static final String CHAIN_ID_ATTR = "chainid";
	private static final String SID_ATTR = "sid";
	private static final String END_DATE_ATTR = "edt";
	private static final String START_DATE_ATTR = "sdt";
	private static final String START_TIME_ATTR = "st";
	private static final String SCHEDULE_DATE_ATTR = "sd";
	private static final String IC_ATTR = "ic";
	private static final String NAME_ATTR = "nm";
	private static final String PSTR_ATTR = "pstr";
	private static final String ID_ATTR = "id";
	private static final String DST_ATTR = "dst";
	private static final String IS_WIRED_ATTR = "iswired";

	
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
	public static final String LATITUDE_TAG = "lat";
	
	/**
	 * Orders each performance's amenity list in endTheater: highest severity first, ties by
	 * message text, null entries last.
	 */
	public static Comparator amenityComparator = new AmenitySortComparator();

	/**
	 * Set when a mv start tag is accepted in the movies or relations section; it gates rltns, rltn
	 * and fnrtg handling until the matching mv end tag clears it.
	 */
	boolean inRelations;

	boolean inMovieRelations;

	/**
	 * True between a prf start and its end tag inside the matched theater; endTheater uses it to
	 * decide whether an amenity belongs to the performance or to the theater.
	 */
	boolean hasPerformance;

	/**
	 * Partner movies for the current movie's rltns element; a new list is created at each rltns
	 * start and handed to the movie at every rltn end.
	 */
	private ArrayList relationMovies;

	/**
	 * Id of the partner named by the rltn being read; the end handlers use it or relationMovie to
	 * set the partner's format from the element text.
	 */
	private String relationId;

	private Movie2 relationMovie;

	/**
	 * Theater supplied through setTheater; only the thtr element with the same id is parsed into
	 * it.
	 */
	private Theater currentTheater;
	private TheaterTimeZone currentTheaterLocation;
	private Address2 currentAddress;
	private DateRange currentDateRange;
	/**
	 * Dates from the sd elements of the current sdr, attached to currentDateRange at the sdr end
	 * tag.
	 */
	private ArrayList currentDates;
	/**
	 * Movies of the matched theater keyed by movie id, filled at each mv end tag inside the
	 * theater.
	 */
	private HashMap moviesByTheater;
	/**
	 * Created with moviesByTheater at the theater's mvs start tag but filled only by parseMovie
	 * with relation partners; parseRelations updates only movies found here.
	 */
	private HashMap moviesById;
	private Performance currentPerformance;
	/**
	 * Performances of the matched theater, recreated at its thtr start and published under
	 * PERFORMANCES_KEY at a dt end tag outside all sections.
	 */
	private ArrayList performances;
	private Movie2 currentMovie;
	private ResponseStatus currentAmenity;
	/**
	 * Amenities of the current performance, recreated at each amns start inside the theater and
	 * sorted onto the performance at the amns end.
	 */
	private ArrayList performanceAmenities;
	private ArrayList amenitiesList;
	private ArrayList movieRelationsList;
	
	/**
	 * Amenity cache keyed by id; amenity parsing reads from it and adds new entries, so it must be
	 * injected before parsing starts.
	 */
	CacheManager source;
	
	boolean inTheaters;
	
	boolean inMovies;

	boolean inAmenities;

	boolean inRelationsApdx;

	boolean inTheater;

	boolean inMovie;

	boolean inFnRating;
	
	/**
	 * Movie2 instances by movie id, shared by the theater, movies and relations sections, so a
	 * movie met in several places is one object that collects data from all of them.
	 */
	Hashtable movieLookup = new Hashtable();

	final String DATE_PATTERN = "MM/dd/yyyy";
	
	/**
	 * Source of decreasing severities for amenities absent from the configured order; it grows by
	 * one for each such amenity read and is not reset in this class.
	 */
	int amenityOrderCounter = 1;
	
	/**
	 * Parses sdr, sd and prf dates, prf times and release dates.
	 */
	private DateParser dateFormat = new DateParser("MM/dd/yyyy");

	/**
	 * Public constructor used to instantiate this object prior to invoking the
	 * parser.
	 */
	public ShowtimesXmlHandler() {
		super();
	}

	/**
	 * Must be called before parsing: parseTheater compares each thtr id with this theater's id and
	 * writes the matched element's data into it.
	 */
	public void setTheater(Theater theater) {
		currentTheater = theater;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// Uses the local name when namespace processing supplies one, otherwise the qualified
		// name.
		String finalQName = localName;
		if(GeneralUtils.isBlank(localName)) {
			finalQName = qName;
		}
		// Section start tags are not passed to any parse method; every other tag goes to the
		// parser of whichever section is open.
		if (finalQName.equals(THEATERS_TAG)) {
			inTheaters = true;
			inMovies = false;
			inRelationsApdx = false;
			inAmenities = false;
		} else if (finalQName.equals(MOVIES_TAG) && !inTheaters && !inRelationsApdx) {
			inMovies = true;
			inTheaters = false;
			inRelationsApdx = false;
			inAmenities = false;
		} else if (finalQName.equals(RELATIONS_APDX_TAG)) {
			inRelationsApdx = true;
			inTheaters = false;
			inMovies = false;
			inAmenities = false;
		} else if (finalQName.equals(AMENITIES_TAG) && !inTheaters) {
			inAmenities = true;
			inTheaters = false;
			inMovies = false;
			inRelationsApdx = false;
		} else if (inTheaters) {
			parseTheater(uri, finalQName, qName, atts);
		} else if (inMovies) {
			parseMovie(uri, finalQName, qName, atts);
		} else if (inRelationsApdx) {
			parseRelations(uri, finalQName, qName, atts);
		} else if (inAmenities) {
			parseAmenity(uri, finalQName, qName, atts);
		}
	}

	private void parseAmenity(String uri, String localName, String qName, Attributes atts) {
		// Only amn tags are read here; the amns end is handled by endAmenity.
		if (localName.equals(AMENITY_TAG)) {
			String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
			String amenityCode = GeneralUtils.toStringOr(atts.getValue(IC_ATTR), "");
			// Maps each configured amenity code to its position in the list, rebuilt on each amn:
			// for the list "12","7", code 12 maps to 0 and code 7 to 1. Each element must parse as
			// an int or Integer.parseInt throws.
			String[] tempArray = AppConfig.getAmenityOrder();	
			//Map is that Integer => Integer
			Hashtable amenityOrder = null;
			
			if (tempArray != null) {
				amenityOrder = new Hashtable();
				int i = 0;
				for(String element: tempArray) {
					Integer result = Integer.parseInt(element);
					amenityOrder.put(result, i++);
				}
			}
			
			// The cache keeps one ResponseStatus per id, so repeated amenities across sections
			// share and overwrite one object; an empty id skips the lookup.
			if(!GeneralUtils.isEmpty(amenityId)) {
				currentAmenity = source.getCachedAmenity(amenityId);
			}
			// An uncached amenity is created with its id as code and the ic value as extra, then
			// cached for later lookups.
			if (currentAmenity == null) {
				currentAmenity = new ResponseStatus();
				currentAmenity.setCode(amenityId);
				currentAmenity.setExtra(amenityCode);
				source.cacheAmenity(currentAmenity);
			}
			
			boolean isBedAmenity = false;
			boolean isReservedSeatingAmenity = false;
			
			// The amenity whose id equals the configured no-passes id gets the top severity below.
			if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getNoPassesAmenityId())) {
				isBedAmenity = true;
			}
			
			if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getReservedSeatingAmenityId())) {
				isReservedSeatingAmenity = true;
			}
			// Severity is the configured position of the numeric code, or -1 when no order is
			// configured or the code is not in it; when an order exists the code must parse as an
			// integer or Integer.valueOf throws NumberFormatException.
			currentAmenity.setSeverity(amenityOrder == null || amenityOrder.get(Integer.valueOf(currentAmenity.getCode())) == null ? 
					-1 : (Integer) amenityOrder.get(Integer.valueOf(currentAmenity.getCode())));
			
			// Unlisted amenities get Integer.MAX_VALUE minus the counter (the first MAX_VALUE-1,
			// the next MAX_VALUE-2), and the no-passes amenity gets MAX_VALUE. Under
			// amenityComparator it sorts first, unlisted ones come next in reading order, then
			// listed codes with higher positions before lower.
			if (currentAmenity.getSeverity() < 0 && !isBedAmenity) {
				currentAmenity.setSeverity(Integer.MAX_VALUE - amenityOrderCounter);
				amenityOrderCounter++;
			} else if(isBedAmenity) {
				currentAmenity.setSeverity(Integer.MAX_VALUE);
			}
			
			// A blank nm attribute keeps whatever message the cached amenity already had.
			if (!GeneralUtils.isEmpty(atts.getValue(NAME_ATTR))) {
				currentAmenity.setMessage(atts.getValue(NAME_ATTR));
			}
		}
	}

	private void parseRelations(String uri, String localName, String qName, Attributes atts) {
		// Only movies that parseMovie stored in moviesById as relation partners are updated here;
		// an unmatched mv does not set inRelations, so its child tags are ignored.
		if (localName.equals(MOVIE_TAG)) {
			if (moviesById != null && moviesById.containsKey(atts.getValue(ID_ATTR))) {
				currentMovie = (Movie2) moviesById.get(atts.getValue(ID_ATTR));
				// pstr becomes the image URL of a new Photo set on the movie and tmsid its TMS id;
				// missing values become empty strings.
				Photo pic = new Photo();
				pic.setImageUrl(GeneralUtils.toStringOr(atts.getValue(PSTR_ATTR), ""));
				currentMovie.setTheater(pic);
				currentMovie.setTmsId(GeneralUtils.toStringOr(atts.getValue(TMS_ID_ATTR), ""));
				inRelations = true;
			}
		}
		
		if(inRelations) {
			if(localName.equals(RELATIONS_TAG)) {
				// A fresh partner list per rltns; rltn elements must sit inside one, since
				// relationMovies is added to directly.
				relationMovies = new ArrayList();
			} else if(localName.equals(RELATION_TAG)) {
				// A rltn without an id is not recorded; one with an id reuses or creates the
				// shared Movie2, so other sections fill in the partner's own data.
				relationId = atts.getValue(ID_ATTR);
				if(relationId != null) {
					relationMovie = (Movie2)movieLookup.get(relationId);
					if(relationMovie == null) {
						relationMovie = new Movie2();
						relationMovie.setMovieId(relationId);
						movieLookup.put(relationId, relationMovie);
					}
					
					relationMovies.add(relationMovie);
				}
			} else if(localName.equals(FN_RATING_TAG)) {
				// While inFnRating is set, an rtg end tag is read as a numeric fan rating instead
				// of an MPAA rating.
				inFnRating = true;
			}
		}
	}

	private void parseMovie(String uri, String localName, String qName, Attributes atts) {
		if(localName.equals(MOVIE_TAG)) {
			// Looks up or creates the shared movie by id; unlike parseRelations, every mv here is
			// accepted and opens relation handling.
			currentMovie = (Movie2)movieLookup.get(atts.getValue(ID_ATTR));
			
			if(currentMovie == null) {
				currentMovie = new Movie2();
				movieLookup.put(atts.getValue(ID_ATTR), currentMovie);
			}
			
			Photo pic = new Photo();
			pic.setImageUrl(GeneralUtils.toStringOr(atts.getValue(PSTR_ATTR), ""));
			currentMovie.setTheater(pic);
			currentMovie.setTmsId(GeneralUtils.toStringOr(atts.getValue(TMS_ID_ATTR), ""));
			inRelations = true;
		}
		if(inRelations) {
			if(localName.equals(RELATIONS_TAG)) {
				relationMovies = new ArrayList();
			} else if(localName.equals(RELATION_TAG)) {
				relationId = atts.getValue(ID_ATTR);
				if(relationId != null) {
					relationMovie = (Movie2)movieLookup.get(relationId);
					if(relationMovie == null) {
						relationMovie = new Movie2();
						relationMovie.setMovieId(relationId);
						movieLookup.put(relationId, relationMovie);
					}
					
					relationMovies.add(relationMovie);
					// moviesById exists only after an mvs inside the matching theater, so
					// partners are recorded there only when that section came first.
					if(moviesById != null) {
						moviesById.put(relationId, relationMovie);
					}
				}
			} else if(localName.equals(FN_RATING_TAG)) {
				inFnRating = true;
			}
		}
	}

	/**
	 * Only the thtr whose id equals the preset theater's id is parsed; the others are skipped
	 * along with their children, since inTheater stays false.
	 */
	private void parseTheater(String uri, String localName, String qName, Attributes atts) {
		if(localName.equals(THEATER_TAG) && atts.getValue(ID_ATTR).equals(currentTheater.getId())) {
			inTheater = true;					
			// Boolean.parseBoolean makes a missing or non-"true" dst or iswired value false; tz
			// and dst together select the theater's time zone.
			boolean hasDst = Boolean.parseBoolean(atts.getValue(DST_ATTR));
			boolean isWired = Boolean.parseBoolean(atts.getValue(IS_WIRED_ATTR));			
			currentTheaterLocation = TheaterTimeZone.ofId(atts.getValue(TZ_ATTR), hasDst);
			currentTheater.setTmsId(atts.getValue(TMS_ID_ATTR));
			currentTheater.setRegion(atts.getValue(PURCHASE_ATTR));
			currentTheater.setFeatured(isWired);
			currentTheater.setTimeZone(currentTheaterLocation);
			currentTheater.setChainId(atts.getValue(CHAIN_ID_ATTR));
			
			// A fresh address and performance list for the matched theater; the address is
			// attached at the thtr end.
			currentAddress = new Address2();
			performances = new ArrayList();
		} else if (inTheater) {
			// Each sdr starts a new range and date list; sd children add dates at their end tags,
			// and the sdr end publishes the range.
			if(localName.equals(SCHEDULE_DATE_RANGE_TAG)) {
				Date startDate = dateFormat.parseDate(atts.getValue(START_DATE_ATTR));
				Date endDate = dateFormat.parseDate(atts.getValue(END_DATE_ATTR));
				currentDateRange = new DateRange();
				currentDateRange.setStartDate(startDate);
				currentDateRange.setEndDate(endDate);
				currentDates = new ArrayList();
			} else if(localName.equals(MOVIES_TAG)) {
				// Both maps start empty for this theater's movie list.
				moviesByTheater = new HashMap();
				moviesById = new HashMap();
			} else if (localName.equals(MOVIE_TAG)) {
				// The prf tags that follow refer to this movie, so it must be set before any prf
				// nested in it.
				currentMovie = (Movie2)movieLookup.get(atts.getValue(ID_ATTR));
				
				if(currentMovie == null) {
					currentMovie = new Movie2();
					currentMovie.setMovieId(atts.getValue(ID_ATTR));
					movieLookup.put(atts.getValue(ID_ATTR), currentMovie);
				}
			} else if(localName.equals(PERFORMANCE_TAG)) {
				// sd and st give the date and time; moveToNextDayIfLate runs only after both are
				// set and the movie and theater are bound.
				Date date = dateFormat.parseDate(atts.getValue(SCHEDULE_DATE_ATTR));
				String performanceId = atts.getValue(SID_ATTR);
				currentPerformance = new Performance();
				Date time = dateFormat.parseTime(atts.getValue(START_TIME_ATTR));
				
				currentPerformance.setDate(date);
				currentPerformance.setTime(time);
				currentPerformance.setPerformanceId(performanceId);
					
				currentPerformance.setMovie(currentMovie);
				currentPerformance.setTheater(currentTheater);
				currentPerformance.moveToNextDayIfLate();
				performances.add(currentPerformance);
				// Marks the following amns and amn tags as belonging to this performance until its
				// prf end tag.
				hasPerformance = true;
			} else if (localName.equals(AMENITIES_TAG)) {
				performanceAmenities = new ArrayList();
			} else if(localName.equals(AMENITY_TAG)) {
				// Same ordering rules as parseAmenity, except the cache is consulted even for an
				// empty id and every amenity is added to performanceAmenities, which an enclosing
				// amns must have created.
				String amenityId = GeneralUtils.toStringOr(atts.getValue(ID_ATTR), "");
				String amenityCode = GeneralUtils.toStringOr(atts.getValue(IC_ATTR), "");
				
				String[] tempArray = AppConfig.getAmenityOrder();				
				Hashtable amenityOrder = null;
				
				if (tempArray != null) {
					amenityOrder = new Hashtable();
					int i = 0;
					for(String element: tempArray) {
						Integer result = Integer.parseInt(element);
						amenityOrder.put(result, i++);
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
				
				boolean isReservedSeatingAmenity = false;
				
				if (GeneralUtils.equalsTrimmed(amenityId, AppConfig.getReservedSeatingAmenityId())) {
					isReservedSeatingAmenity = true;
				}
				
				currentAmenity.setSeverity(amenityOrder == null || amenityOrder.get(Integer.valueOf(currentAmenity.getCode())) == null ? 
						-1 : (Integer) amenityOrder.get(Integer.valueOf(currentAmenity.getCode())));
				
				if (currentAmenity.getSeverity() < 0 && !isBedAmenity) {
					currentAmenity.setSeverity(Integer.MAX_VALUE - amenityOrderCounter);
					amenityOrderCounter++;
				} else if(isBedAmenity) {
					currentAmenity.setSeverity(Integer.MAX_VALUE);
				}
				
				performanceAmenities.add(currentAmenity);
				
				if (!GeneralUtils.isEmpty(atts.getValue(NAME_ATTR))) {
					currentAmenity.setMessage(atts.getValue(NAME_ATTR));
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String finalQName = localName;
		if(GeneralUtils.isBlank(localName)) {
			finalQName = qName;
		}
		// Every dt end tag is logged, whichever section is open.
		if (finalQName.equals(DATE_TAG)) {
			Logger.logMessage("Found DATA");
		}

		// Each section's end handler clears that section's flag at the section's own end tag.
		if (inTheaters) {
			endTheater(uri, finalQName, qName);
		} else if (inMovies) {
			endMovie(uri, finalQName, qName);
		} else if (inRelationsApdx) {
			endRelations(uri, finalQName, qName);
		} else if (inAmenities) {
			endAmenity(uri, finalQName, qName);
		} else if (finalQName.equals(DATE_TAG)) {
			if(performances != null) {
				results.put(PERFORMANCES_KEY, performances);
			}
			if(currentTheater != null)
			results.put(THEATER_KEY, currentTheater);
		}

		// Clears the inherited text after every end tag so the next element's text starts empty.
		text = "";
	}

	/**
	 * The amn text becomes the amenity's detail even when empty, and the amns end closes the
	 * section.
	 */
	private void endAmenity(String uri, String localName, String qName) {
		if(localName.equals(AMENITY_TAG)) {
			if(currentAmenity != null)
				currentAmenity.setDetail(this.text);
		} else if (localName.equals(AMENITIES_TAG)) {
			this.inAmenities = false;
		}
	}

	private void endRelations(String uri, String localName, String qName) {
		if(localName.equals(RELATIONS_APDX_TAG)) {
			this.inRelationsApdx = false;
		} else if (inRelations) {
			if (localName.equals(MOVIE_TAG)) {
				inMovie = false;
				inRelations = false;
			} else if (localName.equals(TITLE_TAG)) {
				currentMovie.setTitle(text);
			} else if (localName.equals(RATING_TAG)) {
				// Empty or non-numeric fan rating text leaves the fan rating unset. An unparseable
				// release date becomes Date(Long.MIN_VALUE), and an unparseable runtime becomes -1.
				if (inFnRating) {
					try {
						currentMovie.setFanRateNum(Float.valueOf(text).floatValue());
					} catch (NumberFormatException e) {
					}
				} else {
					currentMovie.setMpaaRating(text);
				}
			} else if (localName.equals(RELEASE_DATE_TAG)) {
				currentMovie.setReleaseDate(dateFormat.parseDateOrDefault(text, new Date(Long.MIN_VALUE)));
			} else if (localName.equals(RUNTIME_TAG)) {
				currentMovie.setRuntime(GeneralUtils.toInt(text, -1));
			} else if (localName.equals(CAST_TAG)) {
			} else if (localName.equals(MOVIE_BOOLEAN_TAG)) {
			} else if (localName.equals(SYNOPSIS_TAG)) {
				currentMovie.setSynopsis(text);
			} else if (localName.equals(FRIEND_RATING_TAG)) {
				// we don't use this
			} else if (localName.equals(FN_BUZZ_TAG)) {
				currentMovie.setFanBuzzText(text);
			} else if (localName.equals(FN_BUZZ_COUNTS_TAG)) {
			} else if (localName.equals(FN_RATING_TAG)) {
				inFnRating = false;
			} else if (localName.equals(RELATION_TAG)) {
				// The partner is looked up again by relationId to take the rltn text as its
				// format. The whole partner list is reassigned to the current movie at each rltn
				// end, so the full list is in place after the last one.
				Movie2 partner = relationId == null ? null : (Movie2)movieLookup.get(relationId);
				if(partner != null)
					partner.setFormat(text);
				
				if(relationMovies != null) {
					currentMovie.setRelatedMovies(relationMovies);
				}
			}
		} else if(localName.equals(MOVIE_TAG)) {
			inRelations = false;
		}
	}

	/**
	 * Mirrors endRelations for the movies section; the mvs end closes the section only when no
	 * movie is open.
	 */
	private void endMovie(String uri, String localName, String qName) {
		if (inRelations) {
			if (localName.equals(MOVIE_TAG)) {
				inMovie = false;
				inRelations = false;
			} else if (localName.equals(TITLE_TAG)) {
				currentMovie.setTitle(text);
			} else if (localName.equals(RATING_TAG)) {
				if (inFnRating) {
					try {
						currentMovie.setFanRateNum(Float.valueOf(text).floatValue());
					} catch (NumberFormatException e) {
					}
				} else {
					currentMovie.setMpaaRating(text);
				}
			} else if (localName.equals(RELEASE_DATE_TAG)) {
				currentMovie.setReleaseDate(dateFormat.parseDateOrDefault(text, new Date(Long.MIN_VALUE)));
			} else if (localName.equals(RUNTIME_TAG)) {
				currentMovie.setRuntime(GeneralUtils.toInt(text, -1));
			} else if (localName.equals(CAST_TAG)) {
			} else if (localName.equals(MOVIE_BOOLEAN_TAG)) {
			} else if (localName.equals(SYNOPSIS_TAG)) {
				currentMovie.setSynopsis(text);
			} else if (localName.equals(FRIEND_RATING_TAG)) {
				// we don't use this
			} else if (localName.equals(FN_BUZZ_TAG)) {
				currentMovie.setFanBuzzText(text);
			} else if (localName.equals(FN_BUZZ_COUNTS_TAG)) {
			} else if (localName.equals(FN_RATING_TAG)) {
				inFnRating = false;
			} else if (localName.equals(RELATION_TAG)) {
				// relationMovie is cleared after use, so a later rltn without an id does not
				// reformat the previous partner.
				if(relationMovie != null) {
					relationMovie.setFormat(text);
					relationMovie = null;
				}
				if(relationMovies != null) {
					currentMovie.setRelatedMovies(relationMovies);
				}
			}
		} else if(localName.equals(MOVIE_TAG)) {
			inRelations = false;
		} else if (localName.equals(MOVIES_TAG)) {
			inMovies = false;
		}
	}

	/**
	 * Child end tags are applied only while the matched thtr is open; other theaters' content is
	 * ignored until thtrs ends the section.
	 */
	private void endTheater(String uri, String localName, String qName) {
		if(inTheater) {
			if (localName.equals(THEATER_TAG)) { //End Theater Tag / attach its address
				// The address built from the child tags is attached to the theater, and this
				// handler lets go of it.
				currentTheater.setAddress(currentAddress);
				inTheater = false;
				currentAddress = null;
			} else if(localName.equals(NAME_TAG)) {			
				currentTheater.setName(text);
			} else if(localName.equals(ADDRESS1_TAG)) {
				currentAddress.setAddress1(text);
			} else if(localName.equals(CITY_TAG)) {
				currentAddress.setCity(text);
			} else if(localName.equals(STATE_TAG)) {
				currentAddress.setState(text);
			} else if(localName.equals(POSTAL_CODE_TAG)) {
				currentAddress.setPostalCode(text);
			} else if(localName.equals(LATITUDE_TAG)) {
				currentAddress.setLatitude(GeneralUtils.toDouble(text, 34.0386656));
			} else if(localName.equals(LONGITUDE_TAG)) {
				currentAddress.setLongitude(GeneralUtils.toDouble(text, -118.4221519));
			} else if (localName.equals(MOVIE_TAG)) {
				// Movies are keyed by id; a repeated id replaces the entry with the same shared
				// instance.
				moviesByTheater.put(currentMovie.getMovieId(), currentMovie);
				inMovie = false;
			} else if(localName.equals(AMENITIES_TAG)) {
				// Only an amns that closes inside a performance attaches its sorted list; a
				// theater-level amns list is not attached.
				if (hasPerformance && currentPerformance != null && performanceAmenities != null) {
					Collections.sort(performanceAmenities, amenityComparator);
					currentPerformance.setShowtimes(performanceAmenities);
				}
			} else if(localName.equals(AMENITY_TAG)) {
				// An amenity outside any performance belongs to the theater itself.
				if (!hasPerformance && currentAmenity != null) {
					currentTheater.addAmenity(currentAmenity);
				}
			} else if(localName.equals(PERFORMANCE_TAG)) {
				// Clearing both makes later amenities theater-level again.
				currentPerformance = null;
				hasPerformance = false;
			} else if(localName.equals(PHONE_TAG)) {
				if(currentTheater != null) {
					currentTheater.setPhone(text);
				}
			} else if(localName.equals(SCHEDULE_DATE_RANGE_TAG)) {
				// The range is published under BUSINESS_DATE_RANGE_KEY as soon as its sdr closes,
				// with the dates from its sd children.
				currentDateRange.setDates(currentDates);
				results.put(BUSINESS_DATE_RANGE_KEY, currentDateRange);
			} else if(localName.equals(SCHEDULE_DATE_TAG)) {
				Date date = dateFormat.parseDate(text);
				currentDates.add(date);
			}
		} else if(localName.equals(THEATERS_TAG)) {
			inTheaters = false;
		}
	}

	/**
	 * Injected amenity cache; it must be set before any amenity tag is parsed.
	 */
	@Inject
	public void setSource(CacheManager source) {
		this.source = source;
	}
}
