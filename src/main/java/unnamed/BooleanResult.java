/*
 * Wraps a boolean answer for the event bus; the flag is read through getFlag, since getPayload
 * always returns null.
 */
package unnamed;

/**
 * Bus Event to wrap boolean responses.
 */
public class BooleanResult implements BusEvent {
    private boolean flag;

    public Void getNone() {
        return null;
    }

    @Override
    public Object getPayload() {
        return getNone();
    }

    public BooleanResult(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
