/*
 * Completes an add request. A loaded DataBundle means the movie joined the list, so the cached
 * list is cleared and the selected state is applied again. Otherwise the buttons return to their
 * saved visibility and the error toast appears.
 */
package unnamed;

class AddToMyMoviesCallback implements MovieListener {
    final MyMoviesController controller;

    AddToMyMoviesCallback(MyMoviesController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(BaseItem item) {
        boolean added = true;
        Log2.info("ENTER");
        DataBundle bundle = (DataBundle) item;
        if (bundle != null) {
            if (bundle.isLoaded()) {
                Log2.info("Added " + this.controller.movie.getTitle() + " to My Movies List");

                // The list changed, so invalidate its cache
                this.controller.listManager.clearCacheByType(CacheType.MyMoviesList);
                // Running showSelected again records the current visibilities as the new saved
                // state.
                this.controller.showSelected(true);
            } 
            else 
            {
                added = false;
                this.controller.restoreVisibility();
            }
        } 
        else 
        {
            // A null result leaves the buttons in the state addMovie set before the request.
            added = false;
        }

        // Runs for every outcome and makes both buttons clickable again after lockButtons.
        this.controller.setupClickListeners();
        if (!added) 
        {
            // communicate error
            this.controller.showError();
            Log2.debug("Add to my movies not successful!");
        }
    }




}
