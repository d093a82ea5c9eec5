/*
 * Handles the reply to loadPerformancesByMovie. It fills the same fields as
 * PerformanceMovieLocationWebListener, then runs validateErrors before passing the list to the
 * listener. A null reply becomes a general network error.
 */
package unnamed;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

class PerformanceMovieWebListener implements ResponseCallback
{
	final PerformanceListServiceAgent2 agent;
	final PerformanceListServiceAgent2 sender;
	
	PerformanceMovieWebListener(PerformanceListServiceAgent2 agent, PerformanceListServiceAgent2 sender)
	{
		this.agent = agent;
		this.sender = sender;
	}
	
	@Override
	public void onResponse(WebRequest request, Hashtable results)
	{
		 if (results != null) {
	            PerformanceList performanceList = this.agent.performanceList;

	            performanceList.setResults(ListingType.PerformanceResults, (List)results.get("prfs"));
	            performanceList.setMovie((Movie2)results.get("mv"));
	            performanceList.setEndDate((Date)results.get("sdt"));
	            performanceList.setReleaseDate((Date)results.get("edt"));
	            performanceList.setAllEvents((List)results.get("sd"));
	            // Runs after every field is set and before the listener call, so it checks the
	            // complete list.
	            performanceList.validateErrors();

	            if (agent.listener != null) {
	            	agent.listener.onResult(sender, performanceList);
	            }
	        }
	        else {
	            // The null-reply path skips validateErrors and sets its own error.
	            if (agent.listener != null) {
	            	PerformanceList performanceList = agent.performanceList;
	            	performanceList.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in PerformanceListServiceAgent.", null));
	            	agent.listener.onResult(sender, performanceList);
	            }
	            Log2.debug(agent.tag, "Null value in Content list response.");
	        }
	}
}
