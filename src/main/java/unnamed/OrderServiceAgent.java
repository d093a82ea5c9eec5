/*
 * Sends order requests. placeOrder, submitOrder and submitPayment each store the callback, wrap
 * the order in a fresh ChannelItems kept as orderResult, build a WebRequest through webService and
 * hand it to a matching listener. PlaceOrderWebListener, OrderAddWebListener and
 * CreditCardWebListener each update orderResult and then call listener. Both fields hold only the
 * latest call.
 */
package unnamed;

import java.util.List;

public class OrderServiceAgent extends WebServiceAgent
{
	/**
	 * These match the literals the listeners read: "TicketTypes" and "Error" in
	 * PlaceOrderWebListener, "Error" and "cvvrequired" in CreditCardWebListener, and "error" in
	 * OrderAddWebListener.
	 */
	protected final String ticketTypesKey = "TicketTypes";
	protected final String errorKey = "Error";
	protected final String cvvRequiredKey = "cvvrequired";
	protected final String errorLowerKey = "error";

	public final String tag = "OrderServiceAgent";

	/**
	 * The listeners reach the order through orderResult.getChannel(), because each call sets the
	 * order as the channel.
	 */
	protected ChannelItems orderResult = null;

	protected AgentCallback listener = null;


	public OrderServiceAgent(UrlBuilderContract webService, ResponseFactory requestContext)
	{
		super(webService, requestContext);
	}


	public void placeOrder(Order order, AgentCallback callback)
	{
		GeneralUtils.requireNotNull("order", order);
		GeneralUtils.requireNotNull("listener", callback);

		listener = callback;
		orderResult = new ChannelItems();
		orderResult.setChannel(order);

		WebRequest request = webService.buildTheaterUrl(order, this.requestContext);

		// When the builder returns null, no request runs and the callback is never called.
		if (request != null) {
			request.executeAsync(new PlaceOrderWebListener(this));
		}
	}

	public void submitOrder(Order order, AgentCallback callback, int theaterId, int movieId)
	{
		GeneralUtils.requireNotNull("order", order);
		GeneralUtils.requireNotNull("listener", callback);

		listener = callback;
		orderResult = new ChannelItems();
		orderResult.setChannel(order);

		WebRequest request = webService.buildTheaterPagedUrl(order, theaterId, movieId, this.requestContext);

		if (request != null) {
			request.executeAsync(new OrderAddWebListener(this));
		}
	}

	public void processTicketTypes(Order order, List lServices, AgentCallback callback)
	{
	}

	public void submitPayment(Order order, AgentCallback callback)
	{
		// The credit card is checked before any field changes, so a failed check leaves the
		// previous listener and orderResult in place.
		GeneralUtils.requireNotNull("Order", order);
		GeneralUtils.requireNotNull("CreditCard", order.getCreditCard());
		GeneralUtils.requireNotNull("Listener", callback);

		listener = callback;

		orderResult = new ChannelItems();
		orderResult.setChannel(order);

		WebRequest request = webService.buildTheaterSummaryUrl(order, this.requestContext);

		if (request != null) {
			request.executeAsync(new CreditCardWebListener(this));
		}
	}
}
