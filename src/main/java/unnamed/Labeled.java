/*
 * Serializable contract for any object that exposes its display text through getLabel.
 */
package unnamed;

import java.io.Serializable;

public interface Labeled extends Serializable {

	public String getLabel();
}
