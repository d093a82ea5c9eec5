package unnamed;

/**
 * Service agent responsible for dispatching customer web requests and extending the
 * {@link Customer} model with details from the server response.
 * 
 * After a response is received, the callbacks finish the data transfer by copying the
 * response properties from the item returned to the caller's item.
 */
public class CustomerServiceAgent extends WebServiceAgent {

    /**
     * Both keys name the same "customer" field of the response table.
     */
    protected static final String customerKey = "customer";
    protected static final String customerResultKey = "customer"; 
    protected static final String customerGuidKey = "customerguid"; 
    protected static final String errorsKey = "errors"; 
    protected static final String signatureCardKey = "isvisasignaturecard"; 
    protected static final String visaWebResponseKey = "visawebresponse"; 
    protected static final String serviceName = "CustomerServiceAgent"; 

    /**
     * These hold the state of the latest call only. Every call overwrites them and the callbacks
     * read them when the answer arrives, so one agent serves one request at a time.
     */
    protected AgentCallback listener = null;
    protected CustomerResult response = null;

    /**
     * Content provider agent constructor.
     * 
     * @param webService 
     * @param responseFactory 
     */
    public CustomerServiceAgent(UrlBuilderContract webService, ResponseFactory responseFactory) {
        super(webService, responseFactory);
    }

    /**
     * Looks up a customer and copies the returned customer guid into the response.
     * 
     * @param customer The customer to look up.
     * @param callback The listener that is used to return results.
     */
    public void lookupCustomer(Customer customer, AgentCallback callback) {
       // Validate arguments
       if (customer == null) {
          throw new IllegalArgumentException("customer is null"); 
       }
       else if (callback == null) {
          throw new IllegalArgumentException("listener is null"); 
       }
       
       // Map initial differences
       this.response = new CustomerResult();
       this.listener = callback;
       this.response.setCustomer(customer);
       
       // Build url using provider
       WebRequest request = null;
       request = webService.buildMovieDetailsUrl(customer, requestContext);
       // When no request can be built, the listener is never called.
       if (request != null) {
          request.executeAsync(new CustomerLookupCallback(this, this));
       }
    }
       
    /**
     * Retrieves customer details and copies them into the caller's data model. 
     * 
     * @param customer The customer wrapper object.
     * @param callback The listener that this agent will use to pass results.
     */
    public void updateCustomer(Customer customer, AgentCallback callback) {
        // Validate arguments
        if (customer == null) {
            throw new IllegalArgumentException("customer is null"); //$NON-NLS-1$
        }
        else if (callback == null) {
            throw new IllegalArgumentException("listener is null"); //$NON-NLS-1$
        }
        
        // Map initial differences
        this.response = new CustomerResult();
        this.listener = callback;
        this.response.setCustomer(customer);
        
        // Build url using provider
        WebRequest request = null;
        request = webService.buildMovieSummaryUrl(customer, requestContext);
        if (request != null) {
            request.executeAsync(new CustomerDetailCallback(this, this));
        }
    }
    
    /**
     * Sends a customer request.
     * 
     * @param customer The customer to send.
     * @param callback The listener that is used to return results.
     */
    public void registerCustomer(Customer customer, AgentCallback callback) {
        // Validate arguments
        if (customer == null) {
            throw new IllegalArgumentException("customer is null"); //$NON-NLS-1$
        }
        else if (callback == null) {
            throw new IllegalArgumentException("listener is null"); //$NON-NLS-1$
        }
        
        // Setup arguments
        this.response = new CustomerResult();
        this.listener = callback;
        this.response.setCustomer(customer);
        
        // Build request
        WebRequest request = null;
        request = webService.buildMovieReviewsUrl(customer, requestContext);
        if (request != null) {
            request.executeAsync(new CustomerResponseListener(this, this));
        }
    }

    /**
     * Requests customer details for a given customer.
     * 
     * @param customer The customer to request details for.
     * @param callback The listener that is used to return results.
     */
    public void fetchCustomerDetails(Customer customer, AgentCallback callback) {
        // Validate arguments
        if (customer == null) {
            throw new IllegalArgumentException("customer is null"); //$NON-NLS-1$
        }
        else if (callback == null) {
            throw new IllegalArgumentException("listener is null"); //$NON-NLS-1$
        }
        
        // Setup arguments
        this.response = new CustomerResult();
        this.listener = callback;
        this.response.setCustomer(customer);
        
        // Build request
        WebRequest request = null;
        request = webService.buildMovieShareUrl(customer, requestContext);
        if (request != null) {
            request.executeAsync(new CustomerWithErrorsResponseListener(this, this));
        }
    }
    
    /**
     * Sends a request for the given credit card.
     * 
     * @param creditCard The credit card value; must not be blank.
     * @param callback The listener to return pending results to.
     */
    public void findCustomerByCard(String creditCard, AgentCallback callback) {
       // Validate arguments
       if (GeneralUtils.isBlank(creditCard)) {
          // Checked with isBlank, so a card value of spaces is rejected along with null and empty.
          throw new IllegalArgumentException("credit is empty"); 
       }
       else if (callback == null) {
          throw new IllegalArgumentException("listener is null"); 
       }
       
       // Setup arguments
       this.listener = callback;
       
       // Build url using provider
       WebRequest request = null;
       request = webService.buildStringPhotosUrl(creditCard, requestContext);
       if (request != null) {
          request.executeAsync(new VisaSignatureResponseListener(this, this));
       }
    }
 }
