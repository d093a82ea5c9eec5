/*
 * Turns a movie search response into a list of Movie2 entries, plus a MovieResultsPage wrapping
 * them, and puts both into results when mvs closes. startElement creates the movie, cast list and
 * cast member objects, and endElement fills them from the collected text and links them together.
 * The fnrtg and revs flags keep rtg and frndrtg text out of the movie's own fields while parsing
 * is inside those blocks.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MovieSearchParser extends XmlResponseParser {

    public static final String DATE_TAG = "dt";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String TITLE_TAG = "ttl";
    public static final String TITLE_ALTERNATE_TAG = "ttlals";
    public static final String RATING_TAG = "rtg";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String RUNTIME_TAG = "rt";
    public static final String FAN_RATING_TAG = "fnrtg";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    public static final String FAN_BUZZ_TAG = "fnbz";
    public static final String REVIEWS_TAG = "revs";
    public static final String CAST_TAG = "ct";
    public static final String MOVIE_BOX_TAG = "mb";
    public static final String NAME_TAG = "nm";
    public static final String CHANGE_NAME_TAG = "chnm";
    public static final String MOVIE_LIST_PARAMS_TAG = "mlp";
    
    private Movie2 currentMovie;
    private MovieResultsPage movieListInfo;
    private Photo currentPosterInfo;
    private ArrayList castList;
	private UserProfile castMember;
    private boolean inReviews = false;
    private boolean inFanRating = false;

    private ArrayList movies;
    private static final String LOG_TAG = "MovieSearchParser";
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		// Matches on localName alone, so a parser that reports only qualified names leaves every
		// branch unmatched.
		if (localName.equals(MOVIES_TAG)) {
			movies = new ArrayList();
			
			// The page object gets no counts here; its items are set from movies at the mvs end.
			movieListInfo = new MovieResultsPage();
            
        } else if (localName.equals(MOVIE_TAG)) {
            // Every mv makes a fresh object, so repeated ids give separate entries.
            currentMovie = new Movie2();
            currentMovie.setMovieId(attributes.getValue("id"));
            currentMovie.setTmsId(attributes.getValue("tmsid"));
            
            currentPosterInfo = new Photo();
            currentPosterInfo.setImageUrl(attributes.getValue("pstr"));
            currentMovie.setTheater(currentPosterInfo);
        } else if (localName.equals(FAN_RATING_TAG)) {
			inFanRating = true;
        } else if (localName.equals(CAST_TAG)) {
            castList = new ArrayList();
        } else if (localName.equals(MOVIE_BOX_TAG)) {
            castMember = new UserProfile();
        } else if (localName.equals(REVIEWS_TAG)) {
            inReviews = true;
        }
	}

	@Override
	public void endElement(String uri, String localName, String name) {
        if (localName.equals(TITLE_TAG)) {
            if(currentMovie != null) {
                currentMovie.setTitle(text);
            }
		} else if (localName.equals(RATING_TAG)) {
            // Inside fnrtg the rtg text is ignored, so only the movie's own rating is stored.
            if(currentMovie != null && !inFanRating) {
                currentMovie.setMpaaRating(text);
            }
		} else if (localName.equals(RUNTIME_TAG)) {
            if(currentMovie != null && text != "") {
                // Integer.valueOf throws NumberFormatException on non-numeric runtime text.
                currentMovie.setRuntime(Integer.valueOf(text).intValue());
            }
            
		} else if (localName.equals(RELEASE_DATE_TAG)) {
            if(currentMovie != null && text != "") {
    			currentMovie.setReleaseDate(GeneralUtils.parseDate(text));
            }
		} else if (localName.equals(MOVIE_TAG)) {
            if(movies != null) {
    			movies.add(currentMovie);
            }
			// Clearing the movie means text tags outside any mv are ignored by the null-checked
			// branches.
			currentMovie = null;
        } else if (localName.equals(MOVIES_TAG)) {
            if(movies != null) {
                results.put(MOVIES_TAG, movies);
                if(movieListInfo != null) {
                    movieListInfo.setItems(movies);
                    results.put(MOVIE_LIST_PARAMS_TAG, movieListInfo);
                }
            }
        } else if (localName.equals(TITLE_ALTERNATE_TAG)) {
            if(currentMovie != null) {
                currentMovie.setTagline(text);
            }
        } else if (localName.equals(FRIEND_RATING_TAG)) {
            Log2.debug(LOG_TAG, String.format("[%s] [%s] mInReviews[%s]", localName, text, inReviews));
            // A friend rating inside the reviews belongs to a review, not to the movie
            if(!inReviews) {
                // There is no null check, so a frndrtg or fnbz outside any mv throws
                // NullPointerException.
                currentMovie.setFanRate(text);
            }
        } else if (localName.equals(FAN_RATING_TAG)) {
            inFanRating = false;
        } else if (localName.equals(FAN_BUZZ_TAG)) {
            currentMovie.setFanBuzzText(text);
        } else if (localName.equals(NAME_TAG)) {
            if(castMember != null) {
              castMember.setName(text);
            }
            
        } else if (localName.equals(MOVIE_BOX_TAG)) {
            if(castList != null && castMember != null) {
                // castMember is not reset here, so an nm after this mb still renames the member
                // already added.
                castList.add(castMember);
            }
        } else if (localName.equals(CAST_TAG)) {
            if(currentMovie != null && castList != null) {
                currentMovie.setCast(castList);
            }
        } else if (localName.equals(REVIEWS_TAG)) {
            inReviews = false;
        }
		text ="";
	}

}
