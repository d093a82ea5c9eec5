/*
 * Streams the movies near the customer's location and caches them under the NearLocation listing
 * in a HomeResponse. isAvailable requires a timestamp and a non-zero location. A null reply still
 * notifies the listener, with an empty response; only onError sends the network-error response.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class NearLocationMoviesAgent extends StreamedRequest {
	
	private String mvsKey = "mvs";
	
	@Inject
	public NearLocationMoviesAgent(NetworkHandler networkHandler, CacheManager cacheManager){
		super(networkHandler, cacheManager);
	}

	@Override
	public void onError(String errorType) {
		notifyListener(HomeResponse.generalNetworkError());
	}

	@Override
	public void onPerformanceResponse(Hashtable results) {
		HomeResponse response = new HomeResponse();
		
		if (results != null) {
			
			List movieList = (List) results.get(mvsKey); 
			// A reply without the mvs key stores null under NearLocation.
			response.putCachedList(ListingType.NearLocation, movieList);
		}
		notifyListener(response);
		
	}

	@Override
	public boolean isAvailable() {

		return (customerData.getTimestamp() != null && !GeneralUtils.isNullOrZeroPoint(customerData.getProfile()));
	}

	
	
}
