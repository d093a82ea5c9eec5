/*
 * Handles the result of opening the primary account before an add. If the result has no extras and
 * its MediaEntry carries a non-blank guid, the add request is sent; otherwise the buttons return
 * to their saved visibility and the error toast is shown.
 */
package unnamed;

class AddMovieResultCallback implements MovieListener {
        final MyMoviesController controller;

        AddMovieResultCallback(MyMoviesController controller) {
            this.controller = controller;
        }

        @Override
        public void onEvent(BaseItem item)
        {
            String code = null;
            boolean proceed = true;

            // A result with extras counts as failure; the cast to MediaEntry is only reached
            // without them.
            if (!item.hasExtras()) {
                MediaEntry entryResult = (MediaEntry) item;
                code = entryResult.getMetadata().getGuid();

               if (!GeneralUtils.isBlank(code)) {
                controller.addToMyMovies();

               } else {
                   proceed = false;
                   controller.restoreVisibility();
               }
            } else {
                   proceed = false;
                   controller.restoreVisibility();
               }

            // Click listeners are not reattached here because lockButtons has not run yet on this
            // path.
            if (!proceed)
            {
                this.controller.showError();
            }


        }



    }
