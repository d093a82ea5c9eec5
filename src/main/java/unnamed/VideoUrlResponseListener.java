/*
 * Response callback that completes VideoServiceAgent's pending result. It fills agent.result in
 * place and then notifies the agent's listener.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Takes the video lookup answer for VideoServiceAgent.fetchVideoUrl: the URL of the returned
 * video goes onto the video the agent was asked for, and the agent's result goes to its
 * listener. A failed lookup or an answer without a video URL reaches it as an error.
 */
class VideoUrlResponseListener implements ResponseCallback {
	final VideoServiceAgent agent;

	VideoUrlResponseListener(VideoServiceAgent agent) {
		this.agent = agent;
	}

	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		MovieShowtimeInfo result = agent.result;
		// A null response table and a missing VIDEO_TAG entry both leave found as null and lead to
		// the error branch.
		VideoContent found = response == null ? null : (VideoContent) response.get(VideoLookupParser.VIDEO_TAG);
		if (found != null && !GeneralUtils.isBlank(found.getContentUrl())) {
			result.getShowDetails().setContentUrl(found.getContentUrl());
		} else {
			// The result is still delivered on failure, with the error in its extras and no URL.
			result.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "No video url in VideoServiceAgent.", null));
			Log2.warn(VideoServiceAgent.SERVICE_NAME, "Null value in video lookup response.");
		}
		// Without a listener, the filled result stays only on agent.result.
		if (agent.listener != null) {
			agent.listener.onResult(agent, result);
		}
	}
}
