/*
 * Attaches the customer a lookup was made for to a result that lacks one.
 */
package unnamed;

/**
 * The callback of a customer lookup that carries the customer it was made for: a result
 * without a customer gets that one.
 */
public class ParameterizedRequest extends BasicRequest {
	private final Customer customer;

	public ParameterizedRequest(String key, CacheType cacheType, Customer customer) {
		super(key, cacheType);
		this.customer = customer;
	}

	@Override
	public void onResult(AgentBase agent, BaseItem item) {
		// A result that already names a customer keeps it. Items that are not CustomerResult pass
		// through untouched.
		if (item instanceof CustomerResult && ((CustomerResult) item).getCustomer() == null) {
			((CustomerResult) item).setCustomer(customer);
		}
		super.onResult(agent, item);
	}
}
