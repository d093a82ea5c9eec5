/*
 * Publishes a video collection response to observers under the query string with the flag set to
 * true, then logs any extras on the response as an error.
 */
package unnamed;

public class VideoCollectionListener implements AgentCallback
{
	static final String TAG = "VideoCollectionListener";
	
	private String query;
	
	public VideoCollectionListener(String query)
	{
		this.query = query;
	}
	
	@Override
	public void onResult(AgentBase agent, BaseItem response2) 
	{
		BaseManager.notifyObservers(query, response2, true, CacheType.VideoCollection);
		Log2.debug(TAG, "Received Service Agent Response");
		if(response2.hasExtras())
		{
			Log2.error(TAG, "Received exception from Service Agent", response2.getExtras());
		}
		
	}

}
