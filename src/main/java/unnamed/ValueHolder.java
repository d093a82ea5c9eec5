/*
 * Abstract base exposing one public, mutable field of any type.
 */
package unnamed;

public abstract class ValueHolder {
	public Object value;
}
