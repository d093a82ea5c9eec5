/*
 * Only onResult is abstract, so an implementer writes one method and a call through onComplete
 * reaches it unchanged.
 */
package unnamed;

/**
 * Told by a service agent when its request has finished, with the agent and the parsed item.
 * Callers name the call onResult or onComplete; both reach the one method.
 */
public interface AgentCallback {
	void onResult(AgentBase agent, BaseItem item);

	default void onComplete(AgentBase agent, BaseItem item) {
		onResult(agent, item);
	}
}
