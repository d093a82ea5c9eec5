/*
 * Drawable resource ids as int constants. CLOSE_ICON supplies LoginDialog's close image.
 */
package unnamed;

public final class ResourceIds2
{
	public static final int CLOSE_ICON;
	public final static int LOADING_ICON = 2130837570;

	static
	{
		CLOSE_ICON = 2130837542;
	}
}
