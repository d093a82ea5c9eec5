/*
 * Stores the trailers list from a fetched DataBundle as the controller's myMovies and refreshes
 * which button shows. Null or extras-bearing results are ignored, leaving both buttons hidden.
 */
package unnamed;

class MyMoviesLoadCallback implements MovieListener {
    final MyMoviesController controller;

    MyMoviesLoadCallback(MyMoviesController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(BaseItem item) {

        Log2.debug(this.controller.logTag, "Got Callback");

        if (item != null && !item.hasExtras())
        {
            DataBundle bundle = (DataBundle) item;
            this.controller.myMovies = bundle.getTrailers();
            this.controller.refreshState();
        }
    }
}
