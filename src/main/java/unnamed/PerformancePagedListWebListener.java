/*
 * Handles the reply to loadPerformancesPaged. It stores performances, dates and show dates on the
 * agent's list, cast to ShowtimesList, appends the movies from the "mvs" map and notifies the
 * listener. A null reply becomes a general network error.
 */
package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

class PerformancePagedListWebListener implements ResponseCallback
{
	final PerformanceListServiceAgent2 agent;
	final PerformanceListServiceAgent2 sender;
	
	PerformancePagedListWebListener(PerformanceListServiceAgent2 agent, PerformanceListServiceAgent2 sender)
	{
		this.agent = agent;
		this.sender = sender;
	}
	
	@Override
	public void onResponse(WebRequest request, Hashtable results)
	{
		if (results != null) {
            // Relies on loadPerformancesPaged having created a ShowtimesList.
            ShowtimesList showtimesList = (ShowtimesList)this.agent.performanceList;

            showtimesList.setResults(ListingType.PerformanceResults, (List)results.get("prfs"));
            showtimesList.setEndDate((Date)results.get("sdt"));
            showtimesList.setReleaseDate((Date)results.get("edt"));
            showtimesList.setAllEvents((List)results.get("sd"));

            LinkedHashMap movies = (LinkedHashMap)results.get("mvs");

            if (movies != null) {
                // Adds each movie in insertion order without clearing first, so the movies add to
                // whatever getMovies already holds.
                for (Movie2 item : (Collection<Movie2>) movies.values()) {
                    showtimesList.getMovies().add(item);
                }
            }

            if (agent.listener != null) {
            	agent.listener.onResult(sender, showtimesList);
            }
        }
        else {
            if (agent.listener != null) {
            	PerformanceList performanceList = agent.performanceList;
            	performanceList.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in PerformanceListServiceAgent.", null));
            	agent.listener.onResult(sender, performanceList);
            }
            Log2.debug(agent.tag, "Null value in Content list response.");
        }
	}
}
