/*
 * Builds a list of Movie2 objects from <mv> elements inside <lst> and stores it in results under
 * "lst" when </lst> closes. startElement opens the list and each movie, taking id, tmsid and
 * poster URL from attributes. endElement fills fields from element text, and inFanRating decides
 * whether <rtg> is the MPAA rating or the numeric fan rating. Movies with an empty title are
 * dropped before they reach the list.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Parses a list of movies (<lst/> of <mv/> elements) into Movie2 objects.
 */
public class TopFiveMoviesParser extends XmlResponseParser
{
	/*
	 * XML Tag and Element Constants
	 */
	// <lst/>
	public static final String TAG_LIST = "lst";
	
	// <mv/>
	public static final String TAG_MOVIE = "mv";
	
	// <ttl/>
	public static final String TAG_TITLE = "ttl";
	
	// <rtg/>
	public static final String TAG_RATING = "rtg";
	
	// <rt/>
	public static final String TAG_RUNTIME = "rt";
	
	// <rldt/>
	public static final String TAG_RELEASE_DATE= "rldt";
	
	// <ttlals/>
	public static final String TAG_TITLE_ALIASES = "ttlals";
	
	// <fnrtg/>
	public static final String TAG_FAN_RATING = "fnrtg";
	
	// <frndrtg/>
	public static final String TAG_FRIEND_RATING = "frndrtg";
	
	/*
	 * LOG TAG 
	 */
	private static final String LOG_TAG = "BrabelioFiveParser";
	
	/*
	 * Backing Variables 
	 */
	private ArrayList movies;
	/**
	 * Current movie; set to null by an empty title, which makes later fields and </mv> skip it.
	 */
	private Movie2 movie;
	private Photo poster;
	/**
	 * True between <fnrtg> and </fnrtg>.
	 */
	private boolean inFanRating = false;

	@Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes)
	{
		// | LIST -----------------------------------------------------------
		if(theTag.equals(TAG_LIST))
        {
			movies = new ArrayList();
        }
		
		// | MOVIE -----------------------------------------------------------
		else if (theTag.equals(TAG_MOVIE))
		{
			// A new movie replaces the current one at each <mv>; the pstr attribute becomes a
			// Photo stored through setTheater.
			movie = new Movie2();
			movie.setMovieId(attributes.getValue("id"));
			movie.setTmsId(attributes.getValue("tmsid"));
			poster = new Photo();
			poster.setImageUrl(attributes.getValue("pstr"));
			movie.setTheater(poster);
		}
		// | FANRATING -----------------------------------------------------------	
		else if (theTag.equals(TAG_FAN_RATING))
		{
			inFanRating  = true;
		}
	}
	
	@Override
	public void endElement(String theUri, String theTag, String theName)
	{
		
		if(theTag.equals(TAG_TITLE))
        {
			if(movie != null)
			{
				// An empty or null title discards the current movie, so with <ttl></ttl> nothing
				// from that <mv> reaches the list.
				if(text != "" && text != null)
					movie.setTitle(text);
				else
					movie = null;
			}
			
        }
		else if (theTag.equals(TAG_RATING))
		{
			if(movie != null)
			{
				// Outside <fnrtg> the text is the MPAA rating; <fnrtg><rtg>3.5</rtg></fnrtg> sets
				// the fan rate to 3.5.
				if(!inFanRating)
				{
					movie.setMpaaRating(text);
				}
				else
				{
					// Inside <fnrtg>, empty or non-numeric text leaves the fan rating unset.
					try {
						movie.setFanRateNum(Float.parseFloat(text));
					} catch (NumberFormatException e) {
					}
				}
			}
		}
		else if (theTag.equals(TAG_RUNTIME))
		{
			if(movie != null)
			{
				// Integer.valueOf throws NumberFormatException on empty or non-numeric runtime
				// text.
				movie.setRuntime(Integer.valueOf(text).intValue());
			}
		}
		else if (theTag.equals(TAG_RELEASE_DATE))
		{
			if(movie != null){
				movie.setReleaseDate(GeneralUtils.parseDate(text));
			}	
		}
		else if (theTag.equals(TAG_MOVIE))
		{
			// Only a movie that was not discarded is added, and only once <lst> has opened the
			// list.
			if(movies != null && movie != null)
			{
				this.movies.add(movie);
			}	
		}
		else if (theTag.equals(TAG_LIST))
		{
			if (movies != null){
				this.results.put(TAG_LIST, movies);
			}
				
		}
		else if (theTag.equals(TAG_TITLE_ALIASES))
		{
			if(movie != null)
			{
				// Title alias text is stored as the movie's tagline.
				movie.setTagline(text);
			}
			
		}
		
		else if (theTag.equals(TAG_FAN_RATING))
		{
			inFanRating = false;
		}		
		this.text ="";
	}
}
