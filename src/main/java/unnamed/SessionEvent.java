package unnamed;

/**
 * Bus event whose payload is the UserLocation given at construction.
 */
public class SessionEvent implements BusEvent {

    private UserLocation session;

    @Override
    public Object getPayload() {
        return getSession();
    }

    public SessionEvent(UserLocation session) {
        this.session = session;
    }

    public UserLocation getSession() {
        return session;
    }
}
