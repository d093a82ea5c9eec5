/*
 * Subclass of BaseItem that adds no fields or behaviour of its own.
 */
package unnamed;

public class ResponseBase extends BaseItem {
}
