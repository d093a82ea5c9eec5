/*
 * Logs the titles in the BrabelioFive list of each MovieCatalog event it receives, keeping no
 * state.
 */
package unnamed;

import java.util.List;

public class FeaturedFiveListener implements MovieListener {
	protected final String TAG = "FeaturedFiveEventListener";
	
	public FeaturedFiveListener() {
		
	}
	
	@Override
	public void onEvent(BaseItem item) {
		// Any item that is not a MovieCatalog throws ClassCastException here. A null item passes
		// the cast and is skipped below.
		MovieCatalog catalog = (MovieCatalog)item;
		
		Log2.debug(TAG, "Received Movie List");
		
		if(catalog != null) {
			for(ListingType listType: ListingType.values()) {
				if(listType == ListingType.BrabelioFive) {
					List<Movie2> movies = catalog.getContentFor(listType);
					if(movies != null) {
						Log2.debug(TAG, "Found list: " + listType.toString());
						for(Movie2 movie : movies) {
							Log2.debug(TAG, "{Title} " + movie.getTitle());
						}
					}
				}
			}
		}
	}
}
