/*
 * Result handler for the fan alert dialog opened by PurchaseClickListener2. A successful send puts
 * the fragment into the featured state and passes the movie to the image loader's rateMovie; a
 * failed send changes nothing.
 */
package unnamed;

class PurchaseCallback implements FanAlertListener {
    final PurchaseClickListener2 purchaseListener;

    PurchaseCallback(PurchaseClickListener2 listener) {
        this.purchaseListener = listener;
    }

    @Override
    public void onSent(boolean successful) {
        if (successful) {
            purchaseListener.fragment.showNoShowtimes();
            purchaseListener.fragment.managers.getImageLoader().rateMovie(purchaseListener.fragment.movie);
        }
    }
}
