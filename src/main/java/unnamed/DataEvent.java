package unnamed;

/**
 * Generic event that used to notify data source event occurred
 */
public class DataEvent implements BusEvent {

    private final Customer data;

    @Override
    public Object getPayload() {
        return getData();
    }

    /**
     * The customer is fixed at construction and returned as the payload.
     */
    public DataEvent(Customer data) {
        this.data = data;
    }

    public Customer getData() {
        return data;
    }

}
