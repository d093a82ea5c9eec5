/*
 * Handles the synopsis more button: it tells the image loader which movie was selected, then shows
 * the full synopsis, rendered from HTML, in a light-themed dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

class SynopsisClickListener implements View.OnClickListener {
    final MovieInfoFragment fragment;

    SynopsisClickListener(MovieInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.managerFactory.getImageLoader().selectMovie(fragment.movie);

        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(Html.fromHtml(fragment.movie.getSynopsisLong()));
        builder.show();
    }
}
