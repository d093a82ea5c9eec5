/*
 * Header callbacks for the movie detail screen. They hide the status text while the selection is
 * active and show it otherwise. For sign-up, they store the current movie on the application,
 * where the detail screen adds it on its next resume, and open the sign-in dialog; this is skipped
 * when the fragment is detached.
 */
package unnamed;

import android.view.View;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.activities.BaseActivity;

class MovieInfoCallbacks implements MyMoviesStateListener {
    final MovieInfoFragment fragment;

    MovieInfoCallbacks(MovieInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean isActive) {
        Log2.debug("MovieInfoActivity", String.format("im in on: %s", isActive));
        fragment.statusView.setVisibility(isActive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSignUp() {
        if(fragment.getActivity() != null) {
            ((BrabelioTabletApplication) fragment.getActivity().getApplication()).setSelectedMovie(fragment.movie);
            ((BaseActivity)fragment.getActivity()).launchSignInDialog();
        }
    }
}
