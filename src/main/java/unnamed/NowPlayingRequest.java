/*
 * Fetches the list behind the BrabelioFive URL and delivers it as the BrabelioFive entry of a
 * HomeResponse. The request sends no parameters.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class NowPlayingRequest extends BaseRequest {

    @Inject
    public NowPlayingRequest(NetworkHandler handler) {
        super(handler);
    }

    @Override
    public String getUrl() {
        return encodeUrl(AppConfig.getFrdiFiveUrl());
    }

    @Override
    public void onResult(Hashtable result) {

        // The list under the lst key is cached as it is, with no filtering.
        List playing = (List) result.get("lst");

        HomeResponse homeFeed = new HomeResponse();
        homeFeed.putCachedList(ListingType.BrabelioFive, playing);

        if (callback != null) {
            // Calls the callback directly instead of through notifyListener, so no notify messages
            // are logged.
            callback.notifyListener(homeFeed);
        }
    }

    @Override
    public void onError(String reason) {

        if (callback != null) {
            callback.notifyListener(HomeResponse.generalNetworkError());
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public UrlParameters getParams() {
        return null;
    }
}
