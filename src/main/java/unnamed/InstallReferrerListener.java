/*
 * Handles the reply to InstallReferrerAgent2.fetchReferrer. It stores the tracking list in the
 * agent's current holder as featured items, or records a network error when there is no reply,
 * then calls the agent's listener with target as the source.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class InstallReferrerListener implements ResponseCallback {
    final InstallReferrerAgent2 target;
    final InstallReferrerAgent2 agent;

    InstallReferrerListener(InstallReferrerAgent2 agent, InstallReferrerAgent2 target) {
        this.agent = agent;
        this.target = target;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {

        if (response != null) {
            MediaListHolder holder = agent.response;

            // A reply without TRACKING_KEY sets the featured list to null.
            holder.setFeatured((List) response.get(InstallReferrerAgent2.TRACKING_KEY));

            if (agent.listener != null) {
                agent.listener.onResult(target, holder);
            }
        }
        else {
            // The error is attached only when a listener exists; the warning is logged either way.
            if (agent.listener != null) {
                MediaListHolder holder = agent.response;
                holder.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in InstallReferrerServiceAgent.", null));
                agent.listener.onResult(target, holder);
            }
            Log2.warn(InstallReferrerAgent2.AGENT_NAME, "Null value in Content list response.");
        }

    }
}
