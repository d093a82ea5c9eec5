package unnamed;

import java.io.Serializable;

/**
 * The interface for key objects.
 * 
 */
public interface Keyed extends Serializable {
	/**
	 * Returns the string that identifies this object as a key.
	 */
	public String getKey();
}
