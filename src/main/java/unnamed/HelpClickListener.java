/*
 * A click listener that sends an ACTION_VIEW intent for AboutFragment.HELP_URL through the
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the help pages in the browser.
 */
class HelpClickListener implements View.OnClickListener {
    final AboutFragment aboutFragment;

    HelpClickListener(AboutFragment fragment) {
        aboutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Whichever app handles the URI opens it; with no such app, startActivity throws
        // ActivityNotFoundException.
        aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutFragment.HELP_URL)));
    }
}
