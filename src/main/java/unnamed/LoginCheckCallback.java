/*
 * Continues after the primary account is opened for a customer without a guid. It loads the My
 * Movies list only when the result has no extras and a non-blank guid. Any other result is
 * dropped, leaving both buttons hidden.
 */
package unnamed;

class LoginCheckCallback implements MovieListener {
    
	final MyMoviesController controller;
	
    LoginCheckCallback(MyMoviesController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(BaseItem item) {
        String code = null;

        if (item != null && !item.hasExtras()) {
            MediaEntry entryResult = (MediaEntry) item;
            code = entryResult.getMetadata().getGuid();

           if (!GeneralUtils.isBlank(code)) {
        	   this.controller.beginLoadMyMovies();
           }
        }

    }
}
