/*
 * Opens the theater's location in a maps app when a touch on the static map ends. It builds a
 * search title from the theater's name and address and puts it with the coordinates into a maps
 * URL. It tries the Maps activity by class name first and falls back to any app that can view the
 * URL.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final TheaterPosterFragment fragment;

    MapTouchListener(TheaterPosterFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up action acts, so one tap starts one activity rather than one per move
        // event.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            String title = this.fragment.theater.getName() + ", " + this.fragment.theater.getAddress().getAddress1() + " " + this.fragment.theater.getAddress().getCity() + ", " + this.fragment.theater.getAddress().getState() + " " + this.fragment.theater.getAddress().getPostalCode();
            Uri uri = Uri.parse(String.format("http://maps.google.com/maps?center=%s,%s&q=%s", this.fragment.theater.getAddress().getLatitude(), this.fragment.theater.getAddress().getLongitude(), title));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
                fragment.component.getImageLoader().clearSelection();
                this.fragment.startActivity(intent);
            } catch(ActivityNotFoundException ex) {
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
        // Returning false leaves the event unconsumed, so the map view still gets its own touch
        // handling.
        return false;
    }
}
