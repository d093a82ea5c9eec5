package unnamed;

/**
 * The result of a customer operation: the customer, or the error that stopped it.
 */
public class CustomerResult extends BaseItem {
	private Customer customer;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setError(BaseException error) {
		setExtras(error);
	}
}
