/*
 * Publishes a video lookup response to observers under the request key and logs any extras as an
 * error.
 */
package unnamed;

public class VideoLookupListener implements AgentCallback
{
	protected static final String TAG = "VideoLookupListener";
	private String requestKey;
	private BaseManager service;
	
	public VideoLookupListener(BaseManager service, String requestKey)
	{
		this.service = service;
		this.requestKey = requestKey;
	}
	
	@Override
	public void onResult(AgentBase agent, BaseItem response2)
	{
		// Passes false where the other listeners here pass true, with Video as the cache type.
		BaseManager.notifyObservers(requestKey, response2, false, CacheType.Video);
		Log2.debug(TAG, "Received Service Agent Response");
		if(response2.hasExtras())
		{
			Log2.error(TAG, "Received exception from Service Agent", response2.getExtras());
		}
		
	}
}
