/*
 * After a successful send, calls the fragment's showLoadError, which toasts and dismisses the
 * action dialog, then rates this movie; a failed send does nothing.
 */
package unnamed;

class MovieCallback implements FanAlertListener {
    final MovieActionHandler handler;
    final Movie2 movie;

    MovieCallback(MovieActionHandler handler, Movie2 movie) {
        this.handler = handler;
        this.movie = movie;
    }

    @Override
    public void onSent(boolean success) {
        if (success) {
            handler.fragment.showLoadError();
            handler.fragment.managerFactory.getImageLoader().rateMovie(movie);
        }
    }
}
