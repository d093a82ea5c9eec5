/*
 * Toggles the theater's favorite status on a click, choosing by the stored favorite record rather
 * than the toggle's checked state. It updates the theater and storage to match, then posts the new
 * state on the event bus.
 */
package unnamed;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final TheaterPosterFragment fragment;

    FavoriteClickListener(TheaterPosterFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // A null lookup means the theater is not stored yet, so this click makes it a favorite.
        boolean  isFavorited = fragment.favorites.getFavoriteTheater(fragment.theater.getId(), fragment.getActivity()) == null;
        fragment.theater.setPreferred(isFavorited);
        if (isFavorited) {
            fragment.favorites.addFavoriteTheater(fragment.theater, fragment.getActivity());
        } else {
            fragment.favorites.removeFavoriteTheaterById(fragment.theater.getId(), fragment.getActivity());

        }

        FavoriteState state = isFavorited ? FavoriteState.Favorite : FavoriteState.Unfavorite;
        Logger.debug(TheaterPosterFragment.TAG, "Sending favorite notification: " + state.toString());
        EventBus.post(FavoriteAction.class, new FavoriteAction(state));
    }
}
