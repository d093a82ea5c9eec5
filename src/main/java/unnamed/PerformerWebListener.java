package unnamed;

import java.util.Hashtable;

/**
 * Puts the "pfmr" performer from the reply into the agent's performerResult and notifies the
 * listener; a null reply sets a general network error instead.
 */
class PerformerWebListener implements ResponseCallback
{
	final PerformerServiceAgent agent;
	
	PerformerWebListener(PerformerServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest request, Hashtable results)
	{
		if (results != null) {
            ShowtimeContainer performerResult = agent.performerResult;
            // A reply without "pfmr" sets the data to null, replacing the performer from the
            // request.
            performerResult.setData((UserProfile)results.get("pfmr"));

            if (agent.listener != null) {
            	agent.listener.onResult(agent, performerResult);
            }
        }
        else {
            if (agent.listener != null) {
            	ShowtimeContainer performerResult = agent.performerResult;
            	performerResult.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in PerformerServiceAgent.", null));
            	agent.listener.onResult(agent, performerResult);
            }
            Log2.debug(agent.tag, "Null value in Performer response.");
        }
	}
}
