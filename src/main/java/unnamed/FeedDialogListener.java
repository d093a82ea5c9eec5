/*
 * Waits for the outcome of a first dialog. On success it opens a stream.publish dialog whose
 * attachment describes the movie in the booking. Cancel and error callbacks do nothing. The Bundle
 * given to the constructor is changed in place and then passed to the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

class FeedDialogListener implements ActionListener {
    final FacebookManager owner;
    final String userName;
    final Order booking;
    final Bundle params;
    final String actionLink;
    final Context context;

    FeedDialogListener( FacebookManager owner, String userName, Order booking, Bundle params, String actionLink, Context context ) {
        this.owner = owner;
        this.userName = userName;
        this.booking = booking;
        this.params = params;
        this.actionLink = actionLink;
        this.context = context;
    }

    public void onCancel() {
    }

    public void onSuccess(Bundle values) {
        // The booking, its performance and its movie must all be non-null. For example, user Ann
        // and title Up give a post starting "Ann purchased tickets for Up".
        String post = String.format( "%s purchased tickets for %s on Acme Pictures' Android app", userName, booking.getPerformance().getMovie().getTitle() );
        String imageUrl = FacebookManager.buildPictureUrl(booking.getPerformance().getMovie().getMovieId());
        // values are quoted so that they cannot break out of the JSON strings
        final String attachment = String.format( "{\"name\":%s,\"href\":%s,\"description\":\"\"}", JSONObject.quote( post ), JSONObject.quote( imageUrl ) );
        params.putString( "actions", actionLink );
        params.putString( "attachment", attachment );
        // The publish dialog's own outcome is thrown away through NoOpDialogListener.
        owner.facebook.dialog( context, "stream.publish", params, new NoOpDialogListener( owner ) );
    }

    public void onFacebookError(ServiceException e) {
    }

    public void onLocalError(LocalError e) {
    }
}
