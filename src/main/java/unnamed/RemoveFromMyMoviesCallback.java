/*
 * Completes a remove request. A loaded DataBundle clears the cached My Movies list and keeps the
 * unselected buttons, while an unloaded bundle restores the saved visibility. Every outcome
 * reattaches the click listeners, and any result other than a loaded bundle, including null, shows
 * the error toast.
 */
package unnamed;

class RemoveFromMyMoviesCallback implements MovieListener {
	
    final MyMoviesController controller;
    
    RemoveFromMyMoviesCallback(MyMoviesController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(BaseItem item) {
        Log2.info("ENTER");
        DataBundle bundle = (DataBundle) item;
        // Starts false, so only a loaded bundle avoids the error toast.
        boolean removed = false;
        if (bundle != null) {
            if (bundle.isLoaded()) {
                removed = true;
                Log2.info("Removed " + this.controller.movie.getMovieId() + " to My Movies List");

                // The list changed, so invalidate its cache
                this.controller.listManager.clearCacheByType(CacheType.MyMoviesList);
            } 
            else 
            {
                this.controller.restoreVisibility();
            }
        }

        this.controller.setupClickListeners();
        if (!removed) {
            // communicate error
            Log2.debug("Remove to my movies not successful!");
            this.controller.showError();
        }
    }

}
