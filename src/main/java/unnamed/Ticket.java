/*
 * Holds a ticket id, a barcode and a raw list of items. It also defines the package-visible log
 * tag that DeliveryItem logs under.
 */
package unnamed;

import java.util.List;

/**
 * A mobile ticket.
 */
public class Ticket {
	
	protected static final String logTag = "MobileTicket";
	
	private String ticketId;
	private String barcode;
	private List items;

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * Returns the stored list reference itself, so changes the caller makes to the list also
	 * change this ticket's items.
	 */
	public List getItems() {
		return items;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
}
