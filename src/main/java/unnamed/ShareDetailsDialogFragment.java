/*
 * Dialog that offers to send the current order's details by email, and also by SMS where the
 * device can send SMS. setOrder or a restored saved state fills the order, movie and theater, and
 * populateShareText then writes the subject, body, SMS text and calendar strings into static
 * fields of WebPurchaseFragment. ShareOptionClickListener reads those fields when an option is
 * tapped. onSaveInstanceState stores the three objects under the key constants so onCreate can
 * rebuild the text after recreation. onCreateDialog falls back to the plain base dialog when no
 * data has arrived or no usable order is set.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ShareDetailsDialogFragment extends DialogFragment 
{

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; both must see the same values for a
     * restore to find the saved objects.
     */
    public static String ORDER_KEY = "ORDER";
    public static String MOVIE_KEY = "MOVIE";
    public static String THEATER_KEY = "THEATER";

    private Order order;
    private Movie2 movie;
    private Theater theater;

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);

        // Only restored state triggers text building here; a fresh instance waits for setOrder.
        if( savedState != null )
        {
            order = (Order)savedState.getSerializable(ORDER_KEY);
            movie = (Movie2)savedState.getSerializable(MOVIE_KEY);
            theater = (Theater)savedState.getSerializable(THEATER_KEY);


            // populateShareText returns early if any of the three was not saved, which is always
            // the case when no order was saved.
            populateShareText();
        }
    }

    /**
     * Sets order.
     * @param order order
     */
    public void setOrder(Order order){
        // An order without a performance is ignored, leaving any earlier order and share text in
        // place.
        if(order != null && order.getPerformance() != null ){
            this.order = order;

            // The movie and theater may be null here, in which case populateShareText does
            // nothing.
            this.movie = order.getPerformance().getMovie();
            this.theater = order.getPerformance().getTheater();

            populateShareText();
        }
    }

    private void populateShareText()
    {
        if( order == null || movie == null || theater == null )
        {
            return;
        }

        // The address parts are read from the order's own performance; in setOrder this is the
        // same source as the theater field.
        String address = order.getPerformance().getTheater().getAddress().getAddress1();
        String city = order.getPerformance().getTheater().getAddress().getCity();
        String state = order.getPerformance().getTheater().getAddress().getState();
        String zip = order.getPerformance().getTheater().getAddress().getPostalCode();

        // City, state and zip are appended only when all three are non-null, non-empty and not the
        // text null; e.g. A with C, S and Z becomes "A C, S, Z", and otherwise the first address
        // line stands alone.
        if (city != null && !city.equalsIgnoreCase("null") && city.length() > 0 && state != null && !state.equalsIgnoreCase("null") && state.length() > 0 && zip != null && !zip.equalsIgnoreCase("null") && zip.length() > 0) {
            String cityState = city + ", " + state;
            String cityStateZip = cityState + ", " + zip;
            address = address + " " + cityStateZip;
        }
        // pendingHtml holds the email subject and pendingUrl the HTML email body, which
        // ShareOptionClickListener converts with Html.fromHtml.
        WebPurchaseFragment.pendingHtml = "I just purchased tickets for " + movie.getTitle() + " on Showhouse";
        WebPurchaseFragment.pendingUrl = "Here are the details: <p><p>Movie: " + movie.getTitle() + "<p>Date: " + DateUtil.format(order.getPerformance().getDate(), "M/d/yyyy") + "<p>Time: " + DateUtil.format(order.getPerformance().getTime(), "hh:mm aa") + "<p>Theater: " + order.getPerformance().getTheater().getName() + "<p>" + address + "<p>Purchase your tickets now! <p>On your Android device:<p>(Don't have the Showhouse app? Download it from the app store.) <p>On the mobile web: <a href=\"mobile.showhouse.example\">mobile.showhouse.example</a><p>On the main site:<a href=\"www.showhouse.example\">www.showhouse.example</a><p>This email was sent from my Android using the Showhouse Movies - Times & Tickets app. Download the ultimate movie-ticketing destination to your Android, iPhone or iPod touch for free!";
        // For the SMS text the title is cut to 15 characters and the theater name to 25; e.g. a
        // 20-character title keeps its first 15, and a 10-character one stays whole.
        int maxMovieLength = movie.getTitle().length() < 15 ? movie.getTitle().length() : 15;
        int maxTheaterLength = theater.getName().length() < 25 ? theater.getName().length() : 25;
        WebPurchaseFragment.pendingTitle = String.format("I just purchased tickets on Showhouse for %s, %s, %s at %s, %s. Movie Times and Tickets at Showhouse: mobile.showhouse.example", order.getPerformance().getMovie().getTitle().substring(0, maxMovieLength), DateUtil.format(order.getPerformance().getDate(), "M/d/yyyy"), DateUtil.format(order.getPerformance().getTime(), "hh:mm aa"), order.getPerformance().getTheater().getName().substring(0, maxTheaterLength), address);
        // These are the same five slots OrderLoadCallback fills, but with the date and time
        // formatted rather than raw.
        WebPurchaseFragment.eventDetails = new String[]{
                order.getPerformance().getMovie().getTitle(),
                "Showtime: " + DateUtil.format(order.getPerformance().getTime(), "hh:mm aa"),
                order.getPerformance().getTheater().getName() + ", " + address,
                DateUtil.format(order.getPerformance().getDate(), "M/d/yyyy") + " " + DateUtil.format(order.getPerformance().getTime(), "hh:mm aa"),
                "" + order.getPerformance().getMovie().getRuntime()
        };
    }

    /**
     * Send share details.
     * @param savedState Information from saved state.
     * @return alert
     */
    @Override
    public Dialog onCreateDialog(Bundle savedState) {

        Dialog dialog = null;
        // The real dialog is built only after OrderLoadCallback has set dataReceived or the
        // cancelable lookup path has set ready.
        if (!WebPurchaseFragment.dataReceived && !WebPurchaseFragment.ready) {
            Log2.logWithTag("WebPurchaseFragment", "onPrepare before data received");

        } else {
            // Email is always offered, as item 0; SMS is added as item 1 only when the device can
            // send it, matching the indexes ShareOptionClickListener switches on.
            if (order != null && order.getPerformance() != null && order.getPerformance().getMovie() != null) {
                String[] availableShare = new String[]{
                        "Send Email"
                };
                if( DeviceHelper2.canSendSms( getActivity() ))
                {
                    availableShare = new String[] { "Send Email", "Send SMS" };
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Send Details");
                builder.setItems(availableShare, new ShareOptionClickListener( this ) );

                dialog = builder.create();
            } else {
                Log2.logWithTag("WebPurchaseFragment", "order data was not present");
            }
        }

        // With no usable data, the base DialogFragment dialog is used, so a Dialog is always
        // returned.
        if (dialog == null) {
            dialog = super.onCreateDialog(savedState);
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedState)
    {
        super.onSaveInstanceState(savedState);

        // The movie and theater are saved only alongside an order, so a restore never sees them
        // without one.
        if( order != null )
        {
            savedState.putSerializable(ORDER_KEY, order);

            if( movie != null )
            {
                savedState.putSerializable(MOVIE_KEY, movie);
            }

            if( theater != null )
            {
                savedState.putSerializable(THEATER_KEY, theater);
            }
        }
    }
}
