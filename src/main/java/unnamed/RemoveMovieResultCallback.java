/*
 * Handles the result of opening the primary account before a remove. A result without extras whose
 * MediaEntry has a non-blank guid goes on to removeFromMyMovies; otherwise the buttons return to
 * their saved visibility and the error toast appears.
 */
package unnamed;

class RemoveMovieResultCallback implements MovieListener {
        final MyMoviesController controller;

        RemoveMovieResultCallback(MyMoviesController controller) {
            this.controller = controller;
        }

        @Override
        public void onEvent(BaseItem item)
        {
            String code = null;
            boolean proceed = true;

            if (!item.hasExtras()) {
                MediaEntry entryResult = (MediaEntry) item;
                code = entryResult.getMetadata().getGuid();

               if (!GeneralUtils.isBlank(code)) {
                controller.removeFromMyMovies();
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
