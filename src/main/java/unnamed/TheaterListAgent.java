package unnamed;

import javax.inject.Inject;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Service agent for retrieving favorite theaters.
 */
public class TheaterListAgent extends BaseRequest {

    // Keys found in json response
    private static final String THEATERS_KEY = "thtrs";

    // Application context
    private Context context;

    /**
     * Default constructor which populates the application context.
     * @param networkHandler - handling object for web api
     * @param context - application context
     */
    @Inject
    public TheaterListAgent(NetworkHandler networkHandler, Context context) {
        super(networkHandler);
        this.context = context;
    }

	/**
	 * Errors are not passed on. The listener is not notified.
	 */
	@Override
	public void onError(String errorMessage) {
	}
		
	@SuppressWarnings("rawtypes")
	@Override
	public void onResult(Hashtable result) {
        // isAvailable keeps this non-null.
        AppStorageManager cacheFile = streamHolder.getTheater();

		LocationListResponse response = new LocationListResponse();
		
		// A null result still notifies the listener, with an empty response.
		if (result != null) {
            // parse the theaters
			List<Theater> theaters = getDataList(result, THEATERS_KEY);

            // A null or empty list is replaced with a new one, so the merge has a list to add to.
            if (GeneralUtils.isEmpty(theaters)) {
                theaters = new ArrayList<Theater>();
            }

			response.setItems(theaters);

            // try to get cached theaters
            if (!cacheFile.isShownSyncFavoriteTheatersMessage()) {
                // check if we should merge two theater lists
                List<Theater> backup = cacheFile.getFavoriteTheaters(context);

                if (GeneralUtils.isEmpty(backup)) {
                    backup = new ArrayList<Theater>();
                }

                // add cached theaters not already in the list
                for (Theater entry : backup) {
                    // Relies on Theater.equals. Cached theaters already in the server list are
                    // skipped, so the merged list has no duplicates.
                    if (!theaters.contains(entry)) {
                        theaters.add(entry);
                    }
                }
            }

            // merge lists if needed and save for offline
            cacheFile.removeAllFavoriteTheaters();
            // Stored favorites are cleared first, so the saved set matches the merged list.
            cacheFile.saveFavoriteTheaters((ArrayList) theaters, context);
		}
		// notify result listener
		notifyListener(response);
	}
	
	@Override
	public boolean isAvailable() {
		return customerData.getSettings() != null && streamHolder.getTheater() != null;
	}

	@Override
	public String getUrl() {
        Customer settings = customerData.getSettings();

        // With no account id, the first slot is empty. The second slot is always empty.
        boolean hasAccount = !GeneralUtils.isEmpty(settings.getAccount(SharingService.Brabelio).getTitle());

        // return formatted string
        return encodeUrl(String.format(
                AppConfig.getFavoriteTheatersUrl(),
                ((hasAccount) ? settings.getAccount(SharingService.Brabelio).getTitle() : ""),
                ""
        ));
	}
}
