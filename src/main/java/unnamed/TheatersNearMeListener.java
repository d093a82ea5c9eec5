/*
 * Passes a theaters-near-location response to BaseManager observers keyed by the request key, then
 * logs it. Observers are notified before the extras are checked, so error responses reach them
 * too.
 */
package unnamed;

public class TheatersNearMeListener implements AgentCallback
{
	protected static final String TAG = "TheatersNearMeListener";
	private String requestKey;
	private BaseManager service;
	
	public TheatersNearMeListener(BaseManager service, String requestKey)
	{
		this.service = service;
		this.requestKey = requestKey;
	}
	
	@Override
	public void onResult(AgentBase agent, BaseItem response2)
	{
		BaseManager.notifyObservers(requestKey, response2, true, CacheType.TheatersNearLocation);
		Log2.debug(TAG, "Recieved Service Agent Response");
		if(response2.hasExtras())
		{
			Log2.error(TAG, "Received exception from Service Agent", response2.getExtras());
		}
		
	}
}
