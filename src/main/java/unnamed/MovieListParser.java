/*
 * Builds movie lists, sponsored showtimes, app configuration and marketing notifications from one
 * SAX event stream, acting as a single state machine driven by startElement and endElement. Start
 * tags open containers and mark the current section. End tags fill fields from the collected text
 * and file finished lists into results under a section key. Movies are kept in moviesById, so an
 * rltn entry and a later mv with the same id fill one object. The fields carry state between
 * calls, so the parser depends on tags arriving in document order, and the static config fields
 * are shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;

public class MovieListParser extends XmlResponseParser {

    public static final String FAVORITE_FRIENDS_TAG = "ff";
    public static final String FAVORITE_FRIENDS_RATING_TAG = "ffr";
    public static final String CAST_SECTION_TAG = "cs";
    public static final String CAST_SECTION_SUB_TAG = "css";
    public static final String CAST_SECTION_RATING_TAG = "csr";
    public static final String MOVIE_SEARCH_SECTION_TAG = "mssr";
    public static final String SPONSORSHIP_SECTION_TAG = "spnsrshp";
    public static final String NOW_PLAYING_BP_TAG = "npgbp";
    public static final String MOVIE_LIST_TAG = "mlst";
    public static final String FRIEND_DIRECTOR_TAG = "frdi";
    public static final String ITEM_TAG = "itm";
    public static final String SCREEN_TAG = "scr";
    public static final String POPULARITY_TAG = "pop";
    public static final String CONTENT_TAG = "ct";
    public static final String MOVIE_BOX_TAG = "mb";
    public static final String CREW_TAG = "crw";
    public static final String DIRECTOR_TAG = "dir";
    public static final String NAME_TAG = "nm";
    public static final String MARKETING_NOTIFICATION_TAG = "marketingnotification";
    public static final String SPONSORSHIP_LABEL_TAG = "spnsrlbl";
    public static final String RELATIONS_TAG = "rltns";
    public static final String RELATION_TAG = "rltn";
    public static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";
    public static final String ALERT_MESSAGE_TAG = "alertmessage";
    public static final String MESSAGE_TAG = "message";
    public static final String URL_TAG = "url";
    
    private static final String MOVIE_ID_TAG = "movieid";
    private static final String THEATER_TMS_ID_TAG = "theatertmsid";
    private static final String CONDITION_TAG = "condition";
    
    /**
     * Static, so this flag and the config key below are shared by every instance of the parser
     * rather than belonging to one parse.
     */
    private static boolean inAppConfig;
    private static String currentConfigKey;
    private static final String LOG_TAG = "MovieListTaskParser";
    private static final String APP_CONFIG_TAG = "appcngxml";
    private static final String KEY_TAG = "key";
    private static final String STRING_TAG = "string";
    private static final String INT_TAG = "int";
    private static final String BOOL_TAG = "bool";
    private static final String NOTIFICATIONS_TAG = "notifications";
    private static final String NOTIFICATION_TAG = "notification";
    private static final String FIRE_DATES_TAG = "firedates";
    private static final String FIRE_DATE_TAG = "firedate";
    private static final String CONDITIONS_TAG = "conditions";

    public static final String DATE_TAG = "dt";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    public static final String RATING_TAG = "rtg";
    public static final String RUNTIME_TAG = "rt";
    public static final String GENRE_TAG = "gnr";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String TITLE_ALTERNATE_TAG = "ttlals";
    public static final String FAN_RATING_TAG = "fnrtg";
    public static final String RATING_DUPLICATE_TAG = "rtg";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    public static final String FAN_BUZZ_TAG = "fnbz";
    public static final String FAN_BUZZ_COUNTS_TAG = "fnbzcnts";
    public static final String IMAGE_RATING_TAG = "imagerating";
    public static final String LIST_TAG = "lst";
    public static final String LABEL_TAG = "lbl";
    public static final String OTW_TAG = "otw";
    public static final String OTW_RATING_TAG = "otwr";
    public static final String NOW_PLAYING_TAG = "npg";
    
    /**
     * Set by a crw start and cleared at the crw end when a movie is open; while it is non-null,
     * finished mb entries go here instead of into castList.
     */
    private ArrayList crewList;
    private ArrayList castList;
    private UserProfile currentCastMember;
    
    
    private ArrayList relatedMovies;
    private boolean inRelationsAppendix;
    private Movie2 pendingMovie;
    private String currentRelationId;
    private Movie2 currentRelatedMovie;
    
    protected MarketingNotification currentNotification;
    protected MarketingNotificationList notifications;
    protected boolean inConditions;
    protected String currentMovieId;
    protected String currentTheaterTmsId;

    private boolean inMovieList;
    private ArrayList movies;
    private Movie2 currentMovie;
    
    
    /**
     * Open sponsorship entry, non-null from a spnsrshp start until the first mv end after it;
     * while it is set, finished movies go to showtimes instead of movies.
     */
    private Movie currentShowtime;
    private ArrayList showtimes;
    
    /**
     * Text of the most recent lbl; a later mv in the now playing section copies it as its top-ten
     * label, so the lbl must close before that mv opens.
     */
    private String lastLabel;
    /**
     * Key under which section ends file their lists into results; section start tags assign the
     * constants themselves, and it is reset to the empty string once a list is filed.
     */
    private String currentSection;
    /**
     * Set by the last spnsrlbl end and used as the subtitle of the movie that completes a
     * sponsorship.
     */
    private String showtimeLabel;
    private boolean inFanRating = false;
    private boolean inCast = false;
	/**
	 * Maps a movie id to its single Movie2 for the whole parse; entries are never removed, so a
	 * movie dropped for a blank title stays reachable here.
	 */
	Hashtable moviesById = new Hashtable();
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
	    // Prefers the namespace-local name and falls back to the qualified name when the parser
	    // supplies no local name.
	    if (!GeneralUtils.isBlank(localName)) {
	        name = localName;
		}
        if (name.equals(APP_CONFIG_TAG)) {
            inAppConfig = true;
        } else if (name.equals(MOVIES_TAG)) {
            // Each mvs or lst start makes a fresh list; a list already filed in results keeps its
            // own reference and is not cleared.
            movies = new ArrayList();
        } else if (name.equals(MOVIE_TAG)) {
            String theMovieIdAtt = attributes.getValue("id");
            // An mv without an id attribute is ignored here, so currentMovie stays whatever it was
            // before.
            if(theMovieIdAtt != null) {
                // Movies are shared by id, so a movie seen before is filled in further
                currentMovie = (Movie2) moviesById.get(theMovieIdAtt);
                if(currentMovie == null) {
                    currentMovie = new Movie2();
                    moviesById.put(theMovieIdAtt, currentMovie);
                }
                // For a reused movie, the ids and the poster are overwritten with this element's
                // attributes.
                currentMovie.setMovieId(attributes.getValue("id"));
                currentMovie.setTmsId(attributes.getValue("tmsid"));
                
                Photo aPic = new Photo();
                aPic.setImageUrl(attributes.getValue("pstr"));
                currentMovie.setTheater(aPic);
                
                // Only movies in the now playing section take the last seen label
                if(currentSection != OTW_TAG) {
                    // Compared by reference, which works because currentSection is only ever
                    // assigned these constants or the empty literal.
                    if(currentSection == NOW_PLAYING_TAG) {
                        currentMovie.setTopTenLabel(lastLabel);
                    }
                }
            }
        } else if (name.equals(FAN_RATING_TAG)) {
            // While set, rtg text goes to the fan rating number and fnbz text is accepted.
            inFanRating = true;
        } else if (name.equals(TITLE_ALTERNATE_TAG)) {
            if (currentMovie != null) {
                // The ttlals end handler sets the tagline again from the element's own text, so
                // the value set here is replaced.
                currentMovie.setTagline(text);
            }
        } else if (name.equals(LIST_TAG)) {
            movies = new ArrayList();
        } else if (name.equals(OTW_TAG)) {
            currentSection = OTW_TAG;
        } else if (name.equals(NOW_PLAYING_TAG)) {
            currentSection = NOW_PLAYING_TAG;
        } else if (name.equals(CAST_SECTION_TAG)) {
            currentSection = CAST_SECTION_TAG;
        } else if (name.equals(FAVORITE_FRIENDS_TAG)) {
            currentSection = FAVORITE_FRIENDS_TAG;
        } else if (name.equals(CAST_SECTION_SUB_TAG)) {
            currentSection = CAST_SECTION_SUB_TAG;
        } else if (name.equals(MOVIE_SEARCH_SECTION_TAG)) {
            currentSection = MOVIE_SEARCH_SECTION_TAG; 
            // Created once and kept across mssr sections, so sponsorships from several mssr blocks
            // accumulate in one list.
            if(showtimes == null) {
                showtimes = new ArrayList();
            }
        } else if (name.equals(SPONSORSHIP_SECTION_TAG)) {
            currentSection = SPONSORSHIP_SECTION_TAG;
            // A sponsorship keeps its id as the display name, plus start and end dates; the first
            // mv that closes inside it completes it.
            currentShowtime = new Movie();
            currentShowtime.setDisplayName(attributes.getValue("id"));
            currentShowtime.setStartDate(attributes.getValue("stdt"));
            currentShowtime.setEndDate(attributes.getValue("eddt"));
            
        } else if (name.equals(NOW_PLAYING_BP_TAG)) {
            currentSection = NOW_PLAYING_BP_TAG;
        } else if (name.equals(MARKETING_NOTIFICATION_TAG)) {
            currentSection = MARKETING_NOTIFICATION_TAG;
        } else if (name.equals(CONTENT_TAG)) {
            // Every ct start begins an empty cast list, which the ct end hands to the current
            // movie.
            castList = new ArrayList();
            this.inCast = true;
        } else if (name.equals(CREW_TAG)) {
            crewList = new ArrayList();
        } else if (name.equals(MOVIE_BOX_TAG)) {
            // Each mb starts a new person; the name comes from a later nm end, and the person is
            // filed at the mb end.
            currentCastMember = new UserProfile();
            currentCastMember.setProfileImageUrl(attributes.getValue("imgehref"));
            currentCastMember.setId(attributes.getValue("id"));
        } else if (name.equals(RELATIONS_APPENDIX_TAG)) {
            inRelationsAppendix = true;
        } else if (name.equals(RELATIONS_TAG)) {
            relatedMovies = new ArrayList();
        } else if (name.equals(FAN_BUZZ_COUNTS_TAG)) {
            if (currentMovie != null) {
                // Both attributes must be present and numeric; Integer.parseInt throws
                // NumberFormatException on null or other text.
                int cw = Integer.parseInt(attributes.getValue("CantWait"));
                int dc = Integer.parseInt(attributes.getValue("DontCare"));
                currentMovie.setUpVotes(cw);
                currentMovie.setDownVotes(dc);
            }
        } else if (name.equals(RELATION_TAG)) {
            currentRelationId = attributes.getValue("id");
            if (currentRelationId != null) {
            	// Shares the object with any mv of the same id, so a related movie that also
            	// appears as an mv is filled in one place.
            	currentRelatedMovie = (Movie2) moviesById.get(currentRelationId);
                if (currentRelatedMovie == null) {
                    currentRelatedMovie = new Movie2();
                    currentRelatedMovie.setMovieId(currentRelationId);
                    moviesById.put(currentRelationId, currentRelatedMovie);
                }
                // Outside the appendix, an rltns must have opened first, or relatedMovies is null here.
                if (!inRelationsAppendix) {
                    relatedMovies.add(currentRelatedMovie);
                }
            }
        } else if (name.equals(NOTIFICATIONS_TAG)) {
            notifications = new MarketingNotificationList();
        } else if (name.equals(NOTIFICATION_TAG)) {
            this.currentNotification = new MarketingNotification();
            final String notificationId = attributes.getValue("id");
            final String notificationType = attributes.getValue("type");
            currentNotification.setCampaign(notificationId);
            // The campaign comes from the id attribute, and the type is set from the type
            // attribute's name.
            currentNotification.setTypeByName(notificationType);
        } else if (name.equals(FIRE_DATE_TAG)) {
            String startDate = attributes.getValue("startdate");
            String endDate = attributes.getValue("terminatedate");
            
            // Each firedate adds one start/terminate range; a firedate with no notification yet is
            // dropped.
            if (currentNotification != null) {
                currentNotification.addDateRange(startDate, endDate);
            }
        } else if (name.equals(CONDITIONS_TAG)) {
            inConditions = true;
        } else if (name.equals(CONDITION_TAG)) {
            // Clears ids left from the previous condition, so a condition lacking movieid or
            // theatertmsid records null for it.
            currentMovieId = null;
            currentTheaterTmsId = null;
        }
	}

	@Override
	public void endElement(String uri, String localName, String name) {
        if (!GeneralUtils.isBlank(localName)) {
            name = localName;
        }
        if (name.equals(APP_CONFIG_TAG)) {
            inAppConfig = false;
        } else if (inAppConfig && name.equals(KEY_TAG)) {
            currentConfigKey = text;
        } else if (inAppConfig && name.equals(STRING_TAG)) {
            AppConfig.putCacheEntry(currentConfigKey, text);
        } else if (inAppConfig && name.equals(INT_TAG)) {
            // Integer.parseInt throws NumberFormatException on blank or non-numeric text, which
            // ends the parse.
            Integer configInt = Integer.parseInt(text);
            AppConfig.putCacheEntry(currentConfigKey, configInt);
        } else if (inAppConfig && name.equals(BOOL_TAG)) {
            // Boolean.parseBoolean yields true only for "true" in any case: TRUE gives true, while
            // yes or an empty value gives false.
            Boolean configBoolean = Boolean.parseBoolean(text);
            AppConfig.putCacheEntry(currentConfigKey, configBoolean);
            Log2.debug(LOG_TAG, currentConfigKey+" "+(configBoolean ? "true" : "false"));
        } else if (name.equals(TITLE_TAG)) {
            if (currentMovie != null) {
                // When the title text is null or the empty literal, the movie is dropped: later
                // fields skip it and its mv end adds nothing, though it stays in moviesById.
                if(text != "" && text != null) {
                    currentMovie.setTitle(text);
                } else {
                    currentMovie = null;
                }
                
            }
        } else if (name.equals(RATING_TAG) && !inFanRating) {
            if (currentMovie != null) {
                // Passes the movie's existing rating as the default, so an empty rtg keeps a
                // rating set earlier for the same shared movie.
                String rating = GeneralUtils.defaultIfEmpty(text, currentMovie.getMpaaRating());
                currentMovie.setMpaaRating(rating);
            }
        } else if (name.equals(RUNTIME_TAG)) {
            if (currentMovie != null) {
                // The existing runtime and release date are passed as the defaults for toInt and
                // toDate.
                currentMovie.setRuntime(GeneralUtils.toInt(text, currentMovie.getRuntime()));
            }
        } else if (name.equals(RELEASE_DATE_TAG)) {
            if (currentMovie != null) {
                currentMovie.setReleaseDate(GeneralUtils.toDate(text, currentMovie.getReleaseDate()));
            }
        } else if (name.equals(GENRE_TAG)) {
            if (currentMovie != null) {
                // An empty genre text is stored as the empty string.
                currentMovie.setGenre(GeneralUtils.defaultIfEmpty(text, ""));
            }
        } else if (name.equals(LABEL_TAG)) {
            this.lastLabel = text;
        } else if (name.equals(MOVIE_TAG)) {
            // A movie goes to the plain list only when no sponsorship is open; otherwise it
            // becomes the sponsorship's details, and later movies in the same spnsrshp fall back
            // to the plain list.
            if(movies != null && currentMovie != null && currentShowtime == null) {
                movies.add(currentMovie);
            } else if(currentShowtime != null && showtimes != null && currentMovie != null) {
                currentMovie.setSubtitle(showtimeLabel);
                currentShowtime.setDetails(currentMovie);
                // Stores the current section key, normally spnsrshp, in the sponsorship's tms id.
                currentShowtime.setTmsId(currentSection);
                showtimes.add(currentShowtime);
                currentShowtime = null;
            }
        } else if (name.equals(MOVIES_TAG)) {
            if(movies != null && !inMovieList) {
                results.put(MOVIES_TAG, movies);
            }
        } else if (name.equals(TITLE_ALTERNATE_TAG)) {
            if (currentMovie != null) {
                currentMovie.setTagline(text);                
            }
        } else if (name.equals(RATING_TAG) && inFanRating) {
            if (currentMovie != null) {
                // Float.parseFloat throws on blank text, so an rtg inside fnrtg must carry a
                // number.
                currentMovie.setFanRateNum(java.lang.Float.parseFloat(text));
            }
        } else if (name.equals(FRIEND_RATING_TAG)) {
            if (currentMovie != null) {
                currentMovie.setFanRate(text);
            }
        } else if (name.equals(FAN_RATING_TAG)) {
            inFanRating = false;
        } else if (name.equals(FAN_BUZZ_TAG)) {
            if (currentMovie != null && inFanRating) {
                currentMovie.setFanBuzzText(text);
            }
        } else if (name.equals(NOW_PLAYING_BP_TAG)) {
            // Files the shared movies list under the open section; for example, an npgbp block
            // whose movies came from an mvs inside it ends up as results entry npgbp.
            if(movies != null) {
                results.put(currentSection, movies);
                currentSection = "";
            }
        } else if (name.equals(CAST_SECTION_SUB_TAG)) {
            if(movies != null) {
                results.put(currentSection, movies);
                currentSection = "";
            }
        } else if (name.equals(FAVORITE_FRIENDS_TAG)) {
            if(movies != null) {
                results.put(currentSection, movies);
                currentSection = "";
            }
        } else if (name.equals(MOVIE_SEARCH_SECTION_TAG)) {
            if(showtimes != null && showtimes.size() > 0) {
                // Filed under the spnsrshp key, not mssr, and only when at least one sponsorship
                // was completed; an empty list leaves currentSection unchanged.
                results.put(SPONSORSHIP_SECTION_TAG, showtimes);
                currentSection = "";
            }
        } else if (name.equals(LIST_TAG)) {
            if(movies != null) {
                // The key is the enclosing section, for example otw when the lst sits inside an
                // otw block, so the section tag must open before its lst.
                results.put(currentSection, movies);
                currentSection = "";
            }
        } else if(name.equals(MARKETING_NOTIFICATION_TAG)) {
            if(notifications != null && notifications.size() > 0) {
                // Filed under currentSection, which is marketingnotification unless a later
                // section tag changed it, and only when the list is non-empty.
                results.put(currentSection, notifications);
                currentSection = "";
            }
        } else if (name.equals(CONTENT_TAG)) {
            // Hands the cast built since the ct start to the open movie; with no open movie the
            // list is discarded.
            if(castList != null && currentMovie != null) {
                currentMovie.setCast(castList);
            }
        } else if (name.equals(MOVIE_BOX_TAG)) {
            if(currentMovie != null && currentCastMember != null) {
                // An mb must sit inside a crw, which collects the crew, or a ct, or castList is
                // null here.
                (crewList != null ? crewList : castList).add(currentCastMember);
                currentCastMember = null;
            }
        } else if (name.equals(NAME_TAG)) {
            if(currentMovie != null && currentCastMember != null) {
                currentCastMember.setName(text);
            }
        } else if (name.equals(CREW_TAG)) {
            if (currentMovie != null) {
                // The crew collected since the crw start becomes the movie's directors; clearing
                // crewList sends later mb entries to the cast.
                currentMovie.setDirectors(crewList);
                crewList = null;
            }
        } else if (name.equals(SPONSORSHIP_LABEL_TAG)) {
            // Kept until a later mv closes inside a sponsorship.
            showtimeLabel = String.copyValueOf(text.toCharArray());
        } else if (name.equals(POPULARITY_TAG)) {
            if (currentMovie != null) {
            	try {
		            // Non-numeric or empty popularity text gives a sort order of 0.
		            int pop = Integer.parseInt(text);
		            currentMovie.setSortOrder(pop);
                } catch (NumberFormatException e) {
                    currentMovie.setSortOrder(0);
                }
            }
        } else if (name.equals(SCREEN_TAG)) {
            if (currentMovie != null) {
            	// Float.parseFloat has no fallback here and throws NumberFormatException on empty
            	// or non-numeric text.
            	float screen = Float.parseFloat(text);
            	currentMovie.setFanBuzzScore(screen);
            }
        } else if (name.equals(RELATIONS_APPENDIX_TAG)) {
            inRelationsAppendix = false;
        } else if (name.equals(RELATIONS_TAG)) {
            if(currentMovie != null && !inRelationsAppendix) {
                // Only rltns blocks outside the appendix set the movie's related list.
                currentMovie.setRelatedMovies((List) relatedMovies);
            }
        } else if (name.equals(RELATION_TAG)) {
            if (inRelationsAppendix) {
                // In the appendix, the rltn text becomes the format of the movie already
                // registered under that id; ids never seen before are skipped.
                Movie2 temp = currentRelationId == null ? null : (Movie2) moviesById.get(currentRelationId);
                if (temp != null) {
                    temp.setFormat(text);
                }
            } else if (currentRelatedMovie != null) {
                // Outside the appendix, the text is the related entry's format, and clearing the
                // reference keeps it from taking text meant for another rltn.
                currentRelatedMovie.setFormat(text);
                currentRelatedMovie = null;
            }
        } else if (name.equals(NOTIFICATION_TAG)) {
            if (this.currentNotification != null) {
                // notifications must already exist from a notifications start, since add is called
                // on it directly.
                this.notifications.add(this.currentNotification);
            }
        } else if (name.equals(ALERT_MESSAGE_TAG)) {
            if (this.currentNotification != null) {
                this.currentNotification.setId(text);
            }
        
        } else if (name.equals(MESSAGE_TAG)) {
            if (this.currentNotification != null) {
                this.currentNotification.setTitle(text);
            }
        } else if (name.equals(URL_TAG)) {
            if (this.currentNotification != null) {
                this.currentNotification.setSubtitle(text);
            }
        } else if (name.equals(CONDITIONS_TAG)) {
            this.inConditions = false;
        } else if (name.equals(MOVIE_ID_TAG)) {
            this.currentMovieId = text;
        } else if (name.equals(THEATER_TMS_ID_TAG)) {
            this.currentTheaterTmsId = text;
        } else if (name.equals(CONDITION_TAG)) {
            if (this.currentNotification != null) {
                // Adds one condition per condition element, pairing the movieid and theatertmsid
                // seen inside it, then clears both.
                this.currentNotification.addCondition(currentMovieId, currentTheaterTmsId);
                this.currentMovieId = null;
                this.currentTheaterTmsId = null;
            }
		}
		// Resets the shared text after every end tag, whichever branch ran.
		this.text = "";
	}

}
