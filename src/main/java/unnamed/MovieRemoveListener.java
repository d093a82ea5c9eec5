/*
 * Reacts to a finished removal whatever the response holds: it shows a success toast, clears the
 * cached movies list so the next fetch cannot reuse it, then fetches the list again.
 */
package unnamed;

import com.brabelio.R;

import android.widget.Toast;

class MovieRemoveListener implements MovieListener {
    final MovieActionHandler handler;

    MovieRemoveListener(MovieActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(BaseItem responseGroup) {
        Toast.makeText(handler.fragment.getActivity(),
                handler.fragment.getResources().getString(R.string.remove_movie_success), Toast.LENGTH_LONG).show();
        handler.fragment.managerFactory.getSettingsManager().clearCacheByType(CacheType.MyMoviesList);
        handler.fragment.fetchMovies();
    }
}
