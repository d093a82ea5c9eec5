/*
 * Pairs a phone number with a DeliveryStatus and can set that status from a constant's name,
 * logging before and after under Ticket's log tag.
 */
package unnamed;

/**
 * Delivery status of a mobile ticket to one phone.
 */
public class DeliveryItem {
	private String phone;
	private DeliveryStatus status;
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public DeliveryStatus getStatus() {
		return status;
	}
	public void setStatus(DeliveryStatus status) {
		this.status = status;
	}	
	
	/**
	 * valueOf is case-sensitive: "Sent" works but "sent" throws IllegalArgumentException, and null
	 * throws NullPointerException. In both cases the status is left unchanged.
	 */
	public void updateStatus(String name) {
		Log2.c(Ticket.logTag, "Delivery Item Status: " + name);
		this.status = DeliveryStatus.valueOf(name);
		Log2.c(Ticket.logTag, "Delivery Item " + this.status.toString());
	}
	
	@Override
	public String toString() {
		// This throws if no status was ever set, because toString is called on it.
		return "{Phone} " + this.phone + " {Status} " + this.status.toString();
	}
}
