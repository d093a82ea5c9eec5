/*
 * Finishes lookupCustomer by copying only the guid from the parsed customer into the customer the
 * caller supplied, then passes the owner's CustomerResult to the owner's listener. A null values
 * table marks that result with a general network error instead. With no listener, nothing is
 * reported either way, and a null response is only logged.
 */
package unnamed;

import java.util.Hashtable;

class CustomerLookupCallback implements ResponseCallback {

    final CustomerServiceAgent owner;
    final CustomerServiceAgent agent;

    CustomerLookupCallback(CustomerServiceAgent owner, CustomerServiceAgent agent) {
        this.owner = owner;
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable values) {
        // Make sure we have results
        if (values != null) {
            // Copy data into parent
            CustomerResult response = owner.response;
            Customer valuesCustomer = (Customer)values.get(CustomerServiceAgent.customerKey);
            Customer ownerCustomer = response.getCustomer();
            // Guid copying is skipped when either customer is null; the listener is still called.
            if (ownerCustomer != null && valuesCustomer != null) {
                ownerCustomer.setGuid(valuesCustomer.getGuid());
            }

            // Send results
            if (owner.listener != null) {
                owner.listener.onComplete(agent, owner.response);
            }
        }
        else {
            // Send results
            if (owner.listener != null) {
                CustomerResult response = owner.response;
                response.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in CustomerServiceAgent.", null));
                owner.listener.onComplete(agent, response);
            }
            Log2.debug(CustomerServiceAgent.serviceName, "Null value in Performance list response.");
        }
    }    
}
