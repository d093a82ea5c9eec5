/*
 * Bus event whose payload is the String given to the constructor, which may be null.
 */
package unnamed;

public class StringEvent implements BusEvent {
    private String value;

    @Override
    public Object getPayload() {
        return getValue();
    }

    public StringEvent(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
