/*
 * Mutable holder for one ticket purchase: confirmed, paid and cancelable flags, a quantity, the
 * reserved Order, and the order id and token as strings. The public fields and the setters change
 * the same state with no checks between them, and cancelable starts false.
 */
package unnamed;

/**
 * Stores details about a given purchase order.
 */
public class PurchaseOrder {
    public boolean confirmed;
    public int quantity;

    public Order reservation;
    protected String orderToken;
    protected String orderId;
    public boolean paid;
    public boolean cancelable = false;

    /**
     * String orderId getter.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * String orderId setter.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean state) {
        this.confirmed = state;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int q) {
        this.quantity = q;
    }

    public Order getReservation() {
        return reservation;
    }

    public void setReservation(Order reservation) {
        this.reservation = reservation;
        // The field is assigned before this log line. A null reservation is therefore still
        // stored, and the call then throws NullPointerException from getConfirmationNumber.
        Log2.logWithTag("BrabelioPurchaseOrder:", "order confirmation number:" + reservation.getConfirmationNumber());
    }
}
