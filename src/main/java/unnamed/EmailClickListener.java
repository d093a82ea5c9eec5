/*
 * A click listener that starts an ACTION_SENDTO intent through the hosting fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new e-mail to the app's contact address.
 */
class EmailClickListener implements View.OnClickListener {
    final AboutFragment aboutFragment;

    EmailClickListener(AboutFragment fragment) {
        aboutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A mailto: URI with ACTION_SENDTO matches only apps that handle that scheme; when none is
        // installed, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AboutFragment.CONTACT_EMAIL));
        aboutFragment.startActivity(intent);
    }
}
