/*
 * Holds a ticket order: the Performance, the Customer acting as cart, the line items, customer
 * details, transaction id, and the paid and submitted flags. Payment is stored on the cart, so
 * setCart must come before addPayment or getPayment. isValid checks that the fields an order needs
 * are present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class Order2 implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = -3492067062663739935L;
	private boolean submitted = false;
	private String customerEmail;

	private boolean paid;
	private String transactionId;
	private String customerName;
	private Customer cart;
	private ArrayList items;
	private Performance ticket;
	
	public void setTicket(Performance ticket2) {
		this.ticket = ticket2;
	}

	public Performance getTicket() {
		return ticket;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * items starts null, so setItems must be called before this.
	 */
	public int getItemCount() {
		return items.size();
	}

	public void addPayment(CreditCard card) {
		cart.setCreditCard(card);
	}

	public CreditCard getPayment() {
		return cart.getCard();
	}

	public Customer getCart() {
		return cart;
	}

	public void setCart(Customer cart) {
		this.cart = cart;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public boolean hasNoCart() {
		return cart == null;
	}

	public boolean isValid(boolean isPaymentRequest) {
		// The ticket must be set, since its fields are read without a null check, and && stops at
		// the first missing value. Once submitted is true, the card holder name is no longer
		// checked.
		return (!hasNoCart() || isPaymentRequest) &&
				ticket.getTheater().getId() != null &&
				ticket.getMovie().getMovieId() != null &&
				ticket.getPerformanceId() != null &&
				ticket.getTime() != null &&
				transactionId != null &&
				!hasNoCart() && cart.getFirstName() != null &&
				cart.getLastName() != null &&
				(submitted || cart.getCard().getHolderName() != null) &&
				items != null &&
				customerName != null;
	}
	
}
