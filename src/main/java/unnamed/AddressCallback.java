package unnamed;

import java.util.List;

/**
 * Address callback for service agent responses.
 */
public interface AddressCallback {

    /**
     * Interface method for getting address list from service agent.
     * @param addresses - resulting address list
     */
    public abstract void deliverAddresses(List addresses);

}
