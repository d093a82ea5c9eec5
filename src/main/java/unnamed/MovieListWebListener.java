/*
 * Fills the MyMoviesServiceAgent's shared DataBundle from the movie-list reply. When an "mvs" list
 * is present, agent.partitionMovies splits it into sections, featured items and genres. The whole
 * list is also stored as trailers, with the "sdr" map as the lookup and the optional "rtg" table
 * as localized strings. An "err" entry is attached in any case, and the listener then gets the
 * bundle. A null reply instead becomes a general network error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

class MovieListWebListener implements ResponseCallback
{
	final MyMoviesServiceAgent agent;
	
	MovieListWebListener(MyMoviesServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest sender, Hashtable results)
	{
		Log2.debug("MyMoviesServiceAgent", "onWebResponse");
		DataBundle myMovies;
		if (results != null)
		{	
			Log2.debug("MyMoviesServiceAgent", "Results not null");
			// The bundle is the agent's own object, so these setters change the state the agent
			// already holds rather than building a new result.
			myMovies = agent.myMovies;
			if (results.get("mvs") != null)
			{
				// The same list object is both partitioned and stored whole through setTrailers,
				// so the three derived lists come from the trailer list.
				List mvs = (List) results.get("mvs");
				// The cast assumes "sdr" holds a HashMap; a missing key passes null to setLookup.
				HashMap trlFormats = (HashMap) results.get("sdr");
				// These start empty and are filled only by partitionMovies.
				ArrayList sections = new ArrayList();
				ArrayList featured = new ArrayList();
				ArrayList genres = new ArrayList();
				
				// divide the each title to it's proper list
				agent.partitionMovies(mvs, sections, featured, genres);
				
				// set the results of the call in the results object
				myMovies.setSections(sections);
				myMovies.setFeaturedItems(featured);
				myMovies.setGenres(genres);
				myMovies.setTrailers(mvs);
				myMovies.setLookup(trlFormats);
				
				if (results.get("rtg") != null)
				{
					myMovies.setLocalizedStrings((Hashtable) results.get("rtg"));
				}
			}
			// if there's an error, add that
			if (results.get("err") != null)
			{
				myMovies.setError((BaseException)results.get("err"));
			}
			// Reached whether or not "mvs" was present, so a reply that carries only "err" still
			// notifies the listener.
			if (agent.listener != null)
			{
				agent.listener.onResult(agent, myMovies);
			}
		}
		else
		{
			// The error is recorded only when a listener exists; the debug log runs either way.
			if (agent.listener != null)
			{
				// set the results of the call to contain the error
				myMovies = agent.myMovies;
				myMovies.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MyMoviesServiceAgent.", null));
				agent.listener.onResult(agent, myMovies);
			}
			Log2.debug("MyMoviesServiceAgent", "Null value in Movie List response.");
		}
	}
}
