package unnamed;

/**
 * Notify interested user-interface components that the selected theater filter details have
 * changed
 */
public class TheaterFilterEvent implements BusEvent {

    private TheaterFilter filter;

    @Override
    public Object getPayload() {
        return getFilter();
    }

    /**
     * The filter is held as given and returned unchanged as the payload.
     */
    public TheaterFilterEvent(TheaterFilter filter) {
        this.filter = filter;
    }

    public TheaterFilter getFilter() {
        return filter;
    }
}
