package unnamed;

/**
 * Bus event whose payload is the BrabelioLocation given at construction.
 */
public class SessionEvent implements BusEvent {

    private BrabelioLocation session;

    @Override
    public Object getPayload() {
        return getSession();
    }

    public SessionEvent(BrabelioLocation session) {
        this.session = session;
    }

    public BrabelioLocation getSession() {
        return session;
    }
}
