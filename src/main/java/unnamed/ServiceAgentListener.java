package unnamed;

/**
 * Interface to transmit customer data to and from a client callee.
 */
public interface ServiceAgentListener {

    public void setStreamHolder(CacheSettings streamHolder);

    /**
     * Sets the result object from the data retrieved from a URI.
     *
     * @param customer
     *            the data retrieved from a URI
     */
    public void setCustomerData(ScreenState customer);

    /**
     * Notifies the listener of the corresponding response from an operation.
     *
     * @param response
     *            the response from an operation
     */
    public void notifyListener(BaseResponse response);
    
    /**
     * Implementations keep the listener here. The geocoding agents also start their on-device
     * lookup in this call.
     */
    public void setCallback(ResultListener2 callback);

    public void setWebCallback(RequestContext callback);

    /**
     * Returns true, if the availability of the request to be made.
     */
    public boolean isAvailable();

    /**
     * attempt recovery from interruption during request.
     */
    public void reset();

    /**
     * Returns the data model instance of the result screen, containing the result data retrieved from a URI.
     *
     * @return the data model instance of the result screen
     */
    public ScreenState getResult();
}
