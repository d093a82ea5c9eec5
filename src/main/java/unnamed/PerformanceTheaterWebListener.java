/*
 * Handles the reply to loadPerformancesForMovie. It stores only the "prfs" results on the agent's
 * performanceList and passes the list to the listener. The query, movie, date and location set by
 * the request stay as they were. A null reply becomes a general network error.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class PerformanceTheaterWebListener implements ResponseCallback
{
	final PerformanceListServiceAgent2 agent;
	final PerformanceListServiceAgent2 sender;
	
	PerformanceTheaterWebListener(PerformanceListServiceAgent2 agent, PerformanceListServiceAgent2 sender)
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

	            if (agent.listener != null) {
	            	agent.listener.onResult(sender, performanceList);
	            }
	        }
	        else {
	            // The error is recorded only when a listener exists; the log line runs either way.
	            if (agent.listener != null) {
	            	PerformanceList performanceList = agent.performanceList;
	            	performanceList.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in PerformanceListServiceAgent.", null));
	            	agent.listener.onResult(sender, performanceList);
	            }
	            Log2.debug(agent.tag, "Null value in Content list response.");
	        }
	}
}
