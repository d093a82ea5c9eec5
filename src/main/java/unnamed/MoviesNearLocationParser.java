/*
 * Parses a paged list of movies near a location into Movie2 objects with poster, vote counts,
 * cast, crew and related titles, and stores the list and a MovieResultsPage under mvs and mlp.
 * Movies that carry an rltns block are also recorded in allMovies, with their related entries
 * indexed by movie id in relatedMoviesById. When the rltnsapdx block closes, fillMovieFormatTypes
 * uses those two collections to copy each movie's format from the matching entry in its first
 * related movie's list, so the appendix must come after the movies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class MoviesNearLocationParser extends XmlResponseParser {
    public static final String FAN_BUZZ_COUNTS_TAG = "fnbzcnts";
    public static final String CAST_TAG = "ct";
    public static final String MOVIE_BOX_TAG = "mb";
    public static final String CREW_TAG = "crw";
    public static final String DIRECTOR_TAG = "dir";
    public static final String NAME_TAG = "nm";
    public static final String MOVIE_TIMES_TAG = "mtcs";
    public static final String SCREEN_TAG = "scr";
    public static final String SCREEN_TIME_TAG = "scrt";
    public static final String MOVIE_LIST_PARAMS_TAG = "mlp";
    public static final String RELATIONS_TAG = "rltns";
    public static final String RELATION_TAG = "rltn";
    public static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";
    
    private static final String LOG_TAG = "MoviesNearLocationParser";
    
    public static final String FRIEND_DIRECTOR_TAG = "frdi";
    public static final String DATE_TAG = "dt";
    public static final String LOCATION_TAG = "loc";
    public static final String LATITUDE_TAG = "lat";
    public static final String LONGITUDE_TAG = "lon";
    public static final String SEARCH_RADIUS_MILES_TAG = "srchradmls";
    
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    public static final String TITLE_ALTERNATE_TAG = "ttlals";
    public static final String RATING_TAG = "rtg";
    public static final String RATING_COMMENT_TAG = "rtgcmnt";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String GENRE_TAG = "gnr";
    public static final String RUNTIME_TAG = "rt";
    public static final String SYNOPSIS_TAG = "syn";
    public static final String POPULARITY_TAG = "pop";
    public static final String FAN_RATING_TAG = "fnrtg";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    public static final String RATING_COUNTS_TAG = "rtgcnts";
    
    public static final String FAN_BUZZ_TAG = "fnbz";
    
    
    private ArrayList movies;
    private Movie2 currentMovie;
    private Photo currentPosterInfo;
    private ArrayList crewList;
    private ArrayList castList;
    private UserProfile castMember;
    private MovieResultsPage movieListInfo;

    private ArrayList relatedMovies;
    private boolean inRelationsAppendix;
    private String currentRelationId;
    private Movie2 relatedMovie;
    
    
    private boolean inFanRating = false;
    /**
     * Movie id to the list of related entries from that movie's rltns block.
     */
    private Map relatedMoviesById = CollectionUtils.newHashMap();
    /**
     * Movies that closed an rltns block outside the appendix, searched by findMovieById.
     */
    private List allMovies = CollectionUtils.newArrayList();
    
    
    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if (localName.equals(MOVIES_TAG)) {
            // Only the first mvs creates the list and page, so later mvs blocks add to the same
            // list and keep the first block's counts.
            if (movies == null) {
                movies = new ArrayList();
            }
            if (movieListInfo == null) {
                
                movieListInfo = new MovieResultsPage();
                // itmcnt, pgnm and ttlcnt must be numeric; Integer.parseInt throws
                // NumberFormatException if one is missing.
                movieListInfo.setPageSize(Integer.parseInt(attributes.getValue("itmcnt")));
                movieListInfo.setPageIndex(Integer.parseInt(attributes.getValue("pgnm")));
                movieListInfo.setTotalCount(Integer.parseInt(attributes.getValue("ttlcnt")));
            }
        } else if (localName.equals(MOVIE_TAG)) {
            currentMovie = new Movie2();
            currentMovie.setMovieId(attributes.getValue("id"));
            currentPosterInfo = new Photo();
            currentPosterInfo.setImageUrl(attributes.getValue("pstr"));
            currentMovie.setTheater(currentPosterInfo);
            currentPosterInfo = null;
        } else if (localName.equals(FAN_RATING_TAG)) {
            inFanRating = true;
        } else if (localName.equals(RATING_COUNTS_TAG)) {
            if (currentMovie != null) {
                // All five vote attributes must be present and numeric, or Integer.parseInt
                // throws.
                currentMovie.setMustGoVotes(Integer.parseInt(attributes.getValue("MustGo")));
                currentMovie.setGoVotes(Integer.parseInt(attributes.getValue("Go")));
                currentMovie.setSoSoVotes(Integer.parseInt(attributes.getValue("SoSo")));
                currentMovie.setNoVotes(Integer.parseInt(attributes.getValue("No")));
                currentMovie.setOhNoVotes(Integer.parseInt(attributes.getValue("OhNo")));
            }
        } else if (localName.equals(FAN_BUZZ_COUNTS_TAG)) {
            if (currentMovie != null) {
                currentMovie.setUpVotes(Integer.parseInt(attributes.getValue("CantWait")));
                currentMovie.setDownVotes(Integer.parseInt(attributes.getValue("DontCare")));
            }
        } else if (localName.equals(CAST_TAG)) {
            castList = new ArrayList();
        } else if (localName.equals(CREW_TAG)) {
            crewList = new ArrayList();
        } else if (localName.equals(MOVIE_BOX_TAG)) {
            castMember = new UserProfile();
            castMember.setProfileImageUrl(attributes.getValue("imgehref"));
            castMember.setId(attributes.getValue("id"));
        } else if (localName.equals(RELATIONS_APPENDIX_TAG)) {
            inRelationsAppendix = true;
        } else if (localName.equals(RELATIONS_TAG)) {
            if (!inRelationsAppendix) {
                relatedMovies = new ArrayList();
            }
        } else if (localName.equals(RELATION_TAG)) {
            currentRelationId = attributes.getValue("id");
            // Appendix rltn elements create nothing; only their id is recorded.
            if (!inRelationsAppendix && currentRelationId != null) {
                relatedMovie = new Movie2();
                relatedMovie.setMovieId(currentRelationId);
                relatedMovies.add(relatedMovie);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals(TITLE_TAG)) {
            if(currentMovie != null) {
                currentMovie.setTitle(text);
                
            }
        } else if (localName.equals(TITLE_ALTERNATE_TAG)) {
            if(currentMovie != null) {
                currentMovie.setTagline(text);
            }
        } else if (localName.equals(RATING_TAG)) {
            if(currentMovie != null) {
                // Inside fnrtg, for example, text 4.5 sets the fan rating number to 4.5, while
                // blank text falls to the else branch and is stored as the MPAA rating.
                if (inFanRating && !GeneralUtils.isBlank(text)) {
                    currentMovie.setFanRateNum(Float.valueOf(text).floatValue());
                } else {
                    currentMovie.setMpaaRating(text);
                }
            }
        } else if (localName.equals(RATING_COMMENT_TAG)) {
            if(currentMovie != null) {
                currentMovie.setMpaaComment(text);
            }
        } else if (localName.equals(RELEASE_DATE_TAG)) {
            if(currentMovie != null && !GeneralUtils.isEmpty(text)) {
                // new Date(String) parses with Date.parse rules and throws
                // IllegalArgumentException on text it cannot read.
                currentMovie.setReleaseDate(new Date(text));
            }
        } else if (localName.equals(POPULARITY_TAG)) {
            if(currentMovie != null) {
                // Unlike runtime, popularity is not checked for blank text, and Integer.parseInt
                // throws on it.
                currentMovie.setSortOrder(Integer.parseInt(text));
            }
        } else if (localName.equals(RUNTIME_TAG)) {
            if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                currentMovie.setRuntime(Integer.valueOf(text).intValue());
            }
        } else if (localName.equals(SYNOPSIS_TAG)) {
            if(currentMovie != null) {
                currentMovie.setSynopsis(text);
            }
        } else if (localName.equals(FAN_RATING_TAG)) {
            inFanRating = false;
        } else if (localName.equals(FAN_BUZZ_TAG)) {
            if (currentMovie != null && inFanRating) {
                currentMovie.setFanBuzzText(text);
            }
        } else if (localName.equals(FRIEND_RATING_TAG)) {
            if(currentMovie != null) {
                currentMovie.setFanRate(text);
            }
        } else if (localName.equals(SCREEN_TAG)) {
            if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                currentMovie.setFanBuzzScore(Float.parseFloat(text));
            }
        } else if (localName.equals(SCREEN_TIME_TAG)) {
            if(currentMovie != null && !GeneralUtils.isBlank(text)) {
                currentMovie.setFanBuzzTag(text);
            }
        } else if (localName.equals(MOVIE_TAG) && !inRelationsAppendix) {
            if(currentMovie != null && movies != null) {
                movies.add(currentMovie);
            }
        } else if (localName.equals(MOVIES_TAG)) {
            if (movies != null && movieListInfo != null) {
                movieListInfo.setItems(movies);
                results.put(MOVIE_LIST_PARAMS_TAG, movieListInfo);
                results.put(MOVIES_TAG, movies);
            }
           
        } else if (localName.equals(CAST_TAG)) {
            // There is no null check, so a ct outside any mv throws NullPointerException.
            currentMovie.setCast(castList);
        } else if (localName.equals(MOVIE_BOX_TAG)) {
            if(currentMovie != null && castMember != null) {
                // Inside crw the member joins the crew list.
                (crewList != null ? crewList : castList).add(castMember);
                castMember = null;
            }
        } else if (localName.equals(NAME_TAG)) {
            if(currentMovie != null && castMember != null) {
                castMember.setName(text);
            }
        } else if (localName.equals(GENRE_TAG)) {
            if(currentMovie != null) {
                currentMovie.setGenre(text);
            }
        } else if (localName.equals(CREW_TAG)) {
            if (currentMovie != null) {
                currentMovie.setDirectors(crewList);
                crewList = null;
            }
        } else if (localName.equals(RELATIONS_APPENDIX_TAG)) {
            inRelationsAppendix = false;
            // Runs once the appendix closes, using every movie whose rltns block closed before
            // this point.
            fillMovieFormatTypes();
        } else if (localName.equals(RELATIONS_TAG)) {
            if (currentMovie != null && !inRelationsAppendix) {
                currentMovie.setRelatedMovies((List)relatedMovies);
                // A repeated movie id replaces the earlier related list in the map, while both
                // movies stay in allMovies.
                this.relatedMoviesById.put(currentMovie.getMovieId(), relatedMovies);
                allMovies.add(currentMovie);
            }
        } else if (localName.equals(RELATION_TAG)) {
            // In the appendix relatedMovie is already null from the previous rltn end, so appendix
            // rltn text is dropped here.
            if (relatedMovie != null) {
                relatedMovie.setFormat(text);
                relatedMovie = null;
            }
       } 
        text = "";
    }
    
    /**
     * Fills in the media format bits by matching ids
     */
    private void fillMovieFormatTypes() {
        // For example, if movie 1's first related entry is 2, and movie 2's rltns holds an entry 1
        // with format text F, then movie 1's format becomes F.
        Log2.debug(LOG_TAG, "fillMovieFormatTypes running....");
        Iterator mIter = allMovies.iterator();
        while (mIter.hasNext()) {
            Movie2 movie = (Movie2)mIter.next();
            Log2.debug(LOG_TAG, "Movie is: " + movie.getTitle());
            List rMovies = (List)this.relatedMoviesById.get(movie.getMovieId());
            Log2.debug(LOG_TAG, "Found " + rMovies.size() + " related movies");
            // get(0) needs at least one rltn in each movie's rltns; an empty block throws
            // IndexOutOfBoundsException.
            Movie2 rMovie = (Movie2)rMovies.get(0);
            Log2.debug(LOG_TAG, "temp id is: " + rMovie.getMovieId());
            Movie2 realMovie = findMovieById(rMovie.getMovieId());
            Log2.debug(LOG_TAG, "Full movie object for temp id is : " + realMovie);
            if (realMovie == null) {
                Log2.debug(LOG_TAG, "The related movie isn't actually in the list, skipping...");
            } else {
                List realMovies = (List)this.relatedMoviesById.get(realMovie.getMovieId());
                Iterator rIter = realMovies.iterator();
                while (rIter.hasNext()) {
                    Movie2 tmp = (Movie2)rIter.next();
                    // If several entries match, the last one's format wins.
                    if (tmp.getMovieId().equals(movie.getMovieId())) {
                        movie.setFormat(tmp.getFormat());
                    }
                }
            }
        }
    }
    
    /**
     * Linear search of allMovies that returns the first movie with the id, or null; every stored
     * movie needs a non-null id, since equals is called on it.
     */
    private Movie2 findMovieById(String id) {
        Movie2 result = null;
        Iterator mIter = allMovies.iterator();
        while (mIter.hasNext()) {
            Movie2 m = (Movie2)mIter.next();
            if (m.getMovieId().equals(id)) {
                result = m;
                break;
            }
        }
        return result;
    }
}
