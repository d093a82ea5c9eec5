/*
 * Serializable mutable pair of two strings, a key and a value. It is built either from both
 * strings or with both left null.
 */
package unnamed;

import java.io.Serializable;

public class KeyValue2 implements Serializable {
	
	private static final long version = -5273850997656267105L;
	
	protected String key;
	protected String value;
	
	public KeyValue2(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public KeyValue2() {
		this.key = null;
		this.value = null;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
