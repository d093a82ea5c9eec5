/*
 * Completes the request started by CustomerServiceAgent.updateCustomer. It copies guid, user name,
 * names, billing postal code and card fields from the parsed customer into the customer the caller
 * passed in, then hands the owner's CustomerResult to the owner's listener. A null values table
 * instead sets a general network error on that result. Both the result and the listener are read
 * from the owner when the response arrives, so a later request on the same agent replaces them.
 */
package unnamed;

import java.util.Hashtable;

class CustomerDetailCallback implements ResponseCallback {

    final CustomerServiceAgent owner;
    final CustomerServiceAgent agent;

    CustomerDetailCallback(CustomerServiceAgent owner, CustomerServiceAgent agent) {
        this.owner = owner;
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable values) {
        // Make sure we have results
        if (values != null) {
            // Align response fields with caller's current data elements
            CustomerResult response = owner.response;
            // This is the caller's own Customer stored by updateCustomer, so copying field by
            // field updates it in place.
            Customer ownerCustomer = response.getCustomer();
            Customer valuesCustomer = (Customer)values.get(CustomerServiceAgent.customerKey);
            // If either customer is null, nothing is copied, but the listener is still notified
            // with the unchanged result.
            if (ownerCustomer != null && valuesCustomer != null) {
                ownerCustomer.setGuid(valuesCustomer.getGuid());
                ownerCustomer.setUserName(valuesCustomer.getUserName());
                ownerCustomer.setLastName(valuesCustomer.getLastName());
                Log2.debug(CustomerServiceAgent.serviceName, "testname:" + valuesCustomer.getLastName());
                ownerCustomer.setFirstName(valuesCustomer.getFirstName());
                ownerCustomer.setBillingPostalCode(valuesCustomer.getBillingPostalCodeValue());
                ownerCustomer.setCreditCardExpMonth(valuesCustomer.getCreditCardExpMonth());
                ownerCustomer.setCreditCardExpYear(valuesCustomer.getCreditCardExpYear());
                ownerCustomer.setCreditCardNumber(valuesCustomer.getCreditCardNumber());
                ownerCustomer.setCreditCardType(valuesCustomer.getCreditCardType());
            }

            // Send results
            if (owner.listener != null) {
                owner.listener.onComplete(agent, response);
            }
        }
        else {
            // Send results
            if (owner.listener != null) {
                CustomerResult response = owner.response;
                // The error is set on the same result object the caller receives, so callers find
                // failures there rather than through a separate path.
                response.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in CustomerServiceAgent.", null));
                owner.listener.onComplete(agent, response);
            }
            // Logged whether or not a listener exists.
            Log2.debug(CustomerServiceAgent.serviceName, "Null value in Performance list response.");
        }
    }        
}
