/*
 * Holds one named value with a fallback default, a MIME type and raw bytes. It does not extend
 * BaseItem, so it carries no error or properties.
 */
package unnamed;

public class DataPayload {
  protected String name;
  protected Object value;
  protected Object defaultValue;
  protected String mimeType;
  /**
   * The array is stored and returned by reference, so writes through either side show in both.
   */
  protected byte[] data;

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public Object getValue() {
    return value;
  }
  public void setValue(Object value) {
    this.value = value;
  }
  public Object getDefaultValue() {
    return defaultValue;
  }
  public void setDefaultValue(Object value) {
    defaultValue = value;
  }
  public String getMimeType() {
    return mimeType;
  }
  public void setMimeType(String type) {
    mimeType = type;
  }
  public byte[] getData() {
    return data;
  }
  public void setData(byte[] data) {
    this.data = data;
  }
}
