/*
 * Exception that carries only a code with an empty reason; the four boolean arguments are not
 * stored.
 */
package unnamed;

public class DetailedException extends BaseException {
	private static final long serialVersionUID = 14423L;
	
	public DetailedException(String n, boolean lock, boolean enabled, boolean cleansed, boolean cancelDwell) {
		super(n, "", null);
	}
}
