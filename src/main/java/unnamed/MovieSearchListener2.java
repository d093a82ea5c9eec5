/*
 * Forwards a universal search response to observers under the original query, then logs it,
 * logging the response's extras as an error when present.
 */
package unnamed;

public class MovieSearchListener2 implements AgentCallback 
{
	protected static final String TAG = "MovieSearchListener";
	private String query;

	public MovieSearchListener2(String query)
	{
		this.query = query;
	}

	@Override
	public void onResult(AgentBase agent, BaseItem response2) 
	{
		BaseManager.notifyObservers(query, response2, true, CacheType.UniversalSearch);
		Log2.debug(TAG, "Received Service Agent Response");
		if(response2.hasExtras())
		{
			Log2.error(TAG, "Received exception from Service Agent", response2.getExtras());
		}
		
	}
	
}
