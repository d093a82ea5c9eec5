/*
 * Serializable pair of a string key and string value, set at construction and changeable
 * afterwards; neither is checked for null.
 */
package unnamed;

import java.io.Serializable;

public class KeyValue implements Serializable
{
    private static final long serialVersionUID = -8013043871870344742L;

    private String key;
    private String value;

    public KeyValue(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
