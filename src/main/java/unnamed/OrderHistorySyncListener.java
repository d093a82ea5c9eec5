/*
 * Passes the sync task's result to the listener of the agent owned by the parent
 * OrderHistoryWebListener, naming that agent as the sender.
 */
package unnamed;

class OrderHistorySyncListener implements AgentCallback
{
	final OrderHistoryWebListener parent;
	
	OrderHistorySyncListener(OrderHistoryWebListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onResult(AgentBase sender, BaseItem results)
	{
		if (parent.agent.listener != null) {
			parent.agent.listener.onResult(parent.agent, results);
		}
	}
}
