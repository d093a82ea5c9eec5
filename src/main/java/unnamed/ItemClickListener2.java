package unnamed;

import android.view.View;

/**
 * Click handler for a purchase row that reads the Order stored in the clicked view's tag. An order
 * with a non-blank transaction id is wrapped in a new cancelable PurchaseOrder and stored as the
 * session's current order, then a BooleanResult(true) is posted on the EventBus.
 */
class ItemClickListener2 implements View.OnClickListener {
    final PurchasesAdapter adapter;

    ItemClickListener2(PurchasesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Order localOrder = (Order) view.getTag();
        // Rows with no tag, or with an order that has a blank transaction id, do nothing on click.
        if (localOrder != null && !GeneralUtils.isBlank(localOrder.getTransactionId())) {
            PurchaseOrder localPurchaseOrder = new PurchaseOrder();
            localPurchaseOrder.setReservation(localOrder);
            // The order is stored in the session before the event is posted, so subscribers that
            // react to the BooleanResult can read it.
            SessionState.setCurrentOrder(localPurchaseOrder);
            localPurchaseOrder.setCancelable(true);
            EventBus.post(BooleanResult.class, new BooleanResult(true));
        }
    }
}
