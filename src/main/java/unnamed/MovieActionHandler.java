/*
 * Routes the movie row actions raised by the adapter. A click opens the order flow through the
 * navigator, removal asks the location manager to drop the movie for the current customer, and the
 * action button opens a FanAlertDialog2 whose MovieCallback handles the outcome.
 */
package unnamed;

class MovieActionHandler implements ShowtimeActionListener {
    final MyMoviesFragment fragment;

    MovieActionHandler(MyMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Movie2 movie) {
        fragment.navigator.onOrderSelected(movie);
    }

    @Override
    public void onRemoveClicked(Movie2 movie) {
        // Uses the customer last loaded by refreshMovies; MovieRemoveListener reloads the list
        // once removal answers.
        fragment.managerFactory.getLocationManager().removeMyMovie(fragment.customer, "", movie,
                new MovieRemoveListener(this));
    }

    @Override
    public void onActionClicked(Movie2 movie) {
        // The dialog is kept in loadingDialog so that showLoadError can dismiss it later.
        fragment.loadingDialog = new FanAlertDialog2(fragment.getActivity(),
                fragment.managerFactory.getLoyaltyManager(fragment.getActivity()),
                fragment.managerFactory.getPurchaseManager(),
                fragment.managerFactory.getLoyaltyManager(),
                fragment.managerFactory.getDataStore(), movie, new MovieCallback(this, movie));
    }
}
