/*
 * Lists the four states DeliveryItem.updateStatus accepts by their exact name.
 */
package unnamed;

public enum DeliveryStatus {
	Unknown,
	Pending,
	Sent,
	Failed;
}
