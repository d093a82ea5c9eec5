/*
 * Bus event that carries no data; its payload is always null.
 */
package unnamed;

public class NullEvent implements BusEvent {
    @Override
    public Object getPayload() {
        return getEmpty();
    }

    public Void getEmpty() {
        return null;
    }
}
