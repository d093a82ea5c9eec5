/*
 * Maps a spinner position to a sort order on ComingSoonFragment and refetches so the load callback
 * sorts with it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class SortSelectedListener implements AdapterView.OnItemSelectedListener {
    final ComingSoonFragment fragment;

    SortSelectedListener(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Positions other than 0 and 1 keep the previous order but still trigger a fetch.
        switch (position) {
        case 0:
            fragment.sortOrder = SortOrder.ReleaseDate;
            break;
        case 1:
            fragment.sortOrder = SortOrder.FanBuzz;
            break;
        }

        fragment.moviesLoader.fetchMovieList(fragment.loadCallback);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
