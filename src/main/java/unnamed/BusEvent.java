package unnamed;

/**
 * Event posted to a bus channel; carries a payload.
 */
public interface BusEvent {
    /**
     * Value carried to listeners. It may be null, as NullEvent shows.
     */
    Object getPayload();
}
