/*
 * Fetches the content lists for the home screen and packs them into one HomeResponse. onResult
 * reads each list by its short key into a listing type and attaches the sponsorship results as
 * featured movies. It adds the marketing notifications when they are present. It builds the
 * coming-soon-all list from the movies that have not opened yet. A null table or a transport error
 * becomes the generic home network error.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ResultsHomeRequest extends BaseRequest {

    protected static final String FF_KEY = "ff";
    protected static final String NPG_BY_POPULARITY_KEY = "npgbp";
    protected static final String OTW_KEY = "otw";
    protected static final String NPG_KEY = "npg";
    protected static final String CS_KEY = "cs";
    protected static final String CSS_KEY = "css";
    protected static final String SPONSORSHIP_KEY = "spnsrshp";
    protected static final String MARKETING_KEY = "marketingnotification";

    @Inject
    public ResultsHomeRequest(NetworkHandler handler) {
        super(handler);
    }

    @Override
    public void onError(String reason) {
        notifyListener(HomeResponse.generalNetworkError());
    }

    @Override
    public void onResult(Hashtable result) {

        if (result != null) {
            HomeResponse response = (HomeResponse) new HomeResponse();

            // getBoxOfficeList returns null for a missing key, and that null is passed on as the
            // list for its listing type.
            response.putCachedList(ListingType.OpeningThisWeek,
                    getBoxOfficeList(result, OTW_KEY));
            response.putCachedList(ListingType.TopBoxOffice,
                    getBoxOfficeList(result, NPG_KEY));
            response.putCachedList(ListingType.ComingSoonFeatured,
                    getBoxOfficeList(result, CS_KEY));
            response.putCachedList(ListingType.NowPlayingByPopularity,
                    getBoxOfficeList(result, NPG_BY_POPULARITY_KEY));
            response.putCachedList(ListingType.BrabelioFive,
                    getBoxOfficeList(result, FF_KEY));

            response.setFeaturedMovies(getResultList(result, SPONSORSHIP_KEY));

            MarketingNotificationList marketingNotificationEntries = (MarketingNotificationList) result
                    .get(MARKETING_KEY);
            // Navigation is set only when the entry exists, so a reply without it leaves the
            // response untouched.
            if (marketingNotificationEntries != null) {
                response.setNavigation(marketingNotificationEntries);
            }

            // Only movies that have not opened yet count as coming soon
            List remainingRelease = new ArrayList();
            // The css list is filtered with Movie2.hasOpened. For example, with three movies of
            // which one has opened, two reach ComingSoonAll. A missing css list gives an empty
            // list, not null.
            List movies = getBoxOfficeList(result, CSS_KEY);
            if (movies != null) {
                for (Iterator i = movies.iterator(); i.hasNext();) {
                    Movie2 next = (Movie2) i.next();
                    if (!next.hasOpened()) {
                        remainingRelease.add(next);
                    }
                }
            }

            response.putCachedList(ListingType.ComingSoonAll, remainingRelease);

            notifyListener(response);
        } else {
            notifyListener(HomeResponse.generalNetworkError());
        }
    }

    @Override
    public boolean isAvailable() {
        // Always available, because neither the URL nor the parameters read screen state.
        return true;
    }

    @Override
    public String getUrl() {
        return encodeUrl(AppConfig.getContentListsUrl());
    }

}
