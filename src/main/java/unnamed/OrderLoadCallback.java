/*
 * Handles the loaded schedule item for the purchase screen. It decides whether calendar support is
 * available, then publishes the first scheduled entry as the shared order, along with its display
 * strings, into static fields of WebPurchaseFragment. It then runs whichever action was queued
 * while waiting and saves the order.
 */
package unnamed;

import java.util.Collection;

class OrderLoadCallback implements MovieListener {

    final WebPurchaseFragment fragment;

    OrderLoadCallback(WebPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem data) {
        ScheduledItem movie = (ScheduledItem) data;
        // Any extras mark the calendar as unsupported and leave all shared static state untouched.
        if (movie.hasExtras()) {
            fragment.calendarUnsupported = true;
        } else {
            PagedList performances = movie.getSchedule();
            // An empty schedule or a null first entry also disables the calendar; only entry 0 is
            // used, so later entries are ignored.
            if (GeneralUtils.isEmpty((Collection) performances) || performances.get(0) == null) {
                fragment.calendarUnsupported = true;
            } else {
                WebPurchaseFragment.purchaseData = (Order) performances.get(0);
                fragment.calendarUnsupported = false;

                final Movie2 movieDetails = WebPurchaseFragment.purchaseData.getPerformance().getMovie();
                Theater theater = WebPurchaseFragment.purchaseData.getPerformance().getTheater();
                // Five slots: title, showtime text, theater line, raw date and time, runtime;
                // ShareDetailsDialogFragment fills the same slots with formatted dates instead.
                WebPurchaseFragment.eventDetails = new String[]{
                        movieDetails.getTitle(),
                        "Showtime: " + DateUtil.format(WebPurchaseFragment.purchaseData.getPerformance().getTime(), "hh:mm aa"),
                        theater.getName() + ", " + theater.getAddress().getAddress1() + ", " + MovieIcons.formatDateTime(theater.getAddress()),
                        WebPurchaseFragment.purchaseData.getPerformance().getDate() + " " + WebPurchaseFragment.purchaseData.getPerformance().getTime(),
                        "" + movieDetails.getRuntime()
                };

                // Set before the pending-action dispatch, so anything it runs already sees the
                // flag as true.
                WebPurchaseFragment.dataReceived = true;

                // At most one queued action runs, with dismiss taking precedence over share and
                // share over calendar; only the flag of the branch taken is cleared.
                if (fragment.dismissPending) {
                    fragment.dismissPending = false;
                } else if (fragment.sharePending) {
                    fragment.showPurchaseSummary();
                    fragment.sharePending = false;
                } else if (fragment.calendarPending) {
                    fragment.addToCalendar();
                    fragment.calendarPending = false;
                }

                // Saving needs a Context, so it is skipped if the fragment has detached by the
                // time the load completes.
                if (fragment.getActivity() != null) {
                    Log2.logWithTag("WebPurchaseFragment", "Saving Order");
                    fragment.favorites.saveOrder(WebPurchaseFragment.purchaseData, fragment.getActivity());
                }
            }
        }
    }

}
