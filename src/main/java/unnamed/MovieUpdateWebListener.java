/*
 * Reads the movie-update reply into the MyMoviesServiceAgent's shared DataBundle, using a
 * "resultcode" string and an optional "err" entry. It then passes the bundle to the listener. A
 * null reply becomes a general network error that uses the default communication message.
 */
package unnamed;

import java.util.Hashtable;

class MovieUpdateWebListener implements ResponseCallback
{
	final MyMoviesServiceAgent agent;
	
	MovieUpdateWebListener(MyMoviesServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest senderResponse, Hashtable results)
	{
		DataBundle myMovies;
		if (results != null)
		{
			myMovies = agent.myMovies;
			if (results.get("resultcode") != null)
			{
				// The cast assumes the code arrives as a String.
				String resultCode = (String)results.get("resultcode");
				// Only "0" marks the bundle loaded; any code, "0" included, is then stored through
				// setEndpointUrl.
				if (resultCode.equalsIgnoreCase("0"))
				{
					myMovies.setLoaded(true);
				}
				myMovies.setEndpointUrl(resultCode);
			}
			// if there's an error, add that
			if (results.get("err") != null)
			{
				myMovies.setError((BaseException)results.get("err"));
			}
			if (agent.listener != null)
			{
				agent.listener.onResult(agent, myMovies);
			}
		}
		else
		{
			if (agent.listener != null)
			{
				myMovies = agent.myMovies;
				myMovies.setError(new BaseException("GENERAL_NETWORK_ERROR", AppConfig.getDefaultCommError(), null));
				agent.listener.onResult(agent, myMovies);
			}
			Log2.debug("MyMoviesServiceAgent", "Null value in MyMoviesUpdate response.");
		}
	}
}
