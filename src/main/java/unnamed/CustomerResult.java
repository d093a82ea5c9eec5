/*
 * Gives the MediaEntry metadata accessors Customer-typed names, so getCustomer returns whatever
 * setCustomer or setMetadata stored last.
 */
package unnamed;

/**
 * The result of a customer operation: the customer is the entry's metadata, which the login
 * callbacks read; an error is kept as the item's extras.
 */
public class CustomerResult extends MediaEntry {

	public Customer getCustomer() {
		return getMetadata();
	}

	public void setCustomer(Customer customer) {
		setMetadata(customer);
	}
}
