package unnamed;

/**
 * Each agent has one listener and one details holder. Each fetch replaces both, and its response
 * listener keeps the pair of that fetch.
 */
public class MobileTicketServiceAgent extends WebServiceAgent {

    protected ChannelEntry orderDetails = null;
    protected AgentCallback listener = null;
    
    /**
     * These are instance fields, not static ones; the response listeners read them through the
     * agent.
     */
    protected final String MOBILE_TICKET_KEY = "mobileticket";
    protected final String ERROR_KEY = "error";
	public final String AGENT_NAME = "MobileTicketServiceAgent";  

    public MobileTicketServiceAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
        super(urlBuilder, parserFactory);
    }



	/**
     * Obtain the mobile tickets of an order. Does a network call.
     * @param order             Order to use in the url building: needs the transaction id.
     * @param deviceIdentifier  Identifier used to look up the tickets.
     *
     * @param listener the callback to whom the result is given
     */
    public void fetchTicketsByToken(Order order, String deviceIdentifier, AgentCallback listener) {

    	GeneralUtils.requireNotNull("order", order);
    	GeneralUtils.requireNotNull("listener", listener);
    	GeneralUtils.requireNotNull(deviceIdentifier, (Object) deviceIdentifier);
    	GeneralUtils.requireNotNull("order.transactionId", (Object) order.getTransactionId());

        this.listener = listener;
        
        // The entry carries the order back to the listener, together with the tickets or the
        // error.
        this.orderDetails = new ChannelEntry();
        this.orderDetails.setChannel(order);
        
        WebRequest urlRequest = webService.buildPairUrl(deviceIdentifier, order.getTransactionId(), requestContext);
        // When no request is built, the listener is never called.
        if (urlRequest != null) {
        	urlRequest.executeAsync(new MobileTicketTokenListener(this));
        }
    }

	/**
	 * Obtain the mobile tickets of an order. Does a network call.
	 * @param order             Order to use in the url building: needs the transaction id.
	 *
	 * @param listener the callback to whom the result is given
	 */
	public void fetchTicketsByOrder(Order order, AgentCallback listener) {

		GeneralUtils.requireNotNull("order", order);
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("order.transactionId", (Object) order.getTransactionId());

		this.listener = listener;

		this.orderDetails = new ChannelEntry();
		this.orderDetails.setChannel(order);

		WebRequest urlRequest = webService.buildStringShareUrl(order.getTransactionId(), requestContext);
		if (urlRequest != null) {
			// Unlike the token listener, the lookup listener does not treat a missing ticket as an
			// error.
			urlRequest.executeAsync(new MobileTicketLookupListener(this));
		}
	}


}
