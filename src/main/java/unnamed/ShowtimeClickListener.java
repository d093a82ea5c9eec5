/*
 * Turns a showtime tap into the session's current order. It wraps the performance in an Order
 * inside a new PurchaseOrder, with the adapter tag as id and the movie id as token, stores it in
 * SessionState, then posts a false BooleanResult on the event bus.
 */
package unnamed;

import android.view.View;

  class ShowtimeClickListener implements View.OnClickListener {
    final TheaterPosterAdapter outer;
    final Performance showtime;

    ShowtimeClickListener(TheaterPosterAdapter theaterposteradapter1, Performance show) {
      super();
      outer = theaterposteradapter1;
      showtime = show;
    }

    @Override
    public void onClick(View view) {
      Order order = new Order();
      order.setPerformance(showtime);
      PurchaseOrder purchaseOrder = new PurchaseOrder();
      purchaseOrder.setReservation(order);
      purchaseOrder.setOrderId(TheaterPosterAdapter.TAG);
      purchaseOrder.setOrderToken(showtime.getMovie().getMovieId());
      SessionState.setCurrentOrder(purchaseOrder);
      // Posted only after the session order is stored, so a subscriber reading SessionState for
      // this event finds the new order.
      EventBus.post(BooleanResult.class, new BooleanResult(false));
    }
  }
