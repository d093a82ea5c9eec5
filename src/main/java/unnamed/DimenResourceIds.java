/*
 * Declares five int constants, each exactly one greater than the previous one, for code to refer
 * to by name.
 */
package unnamed;

/**
 * Dimension resource ids.
 */
public final class DimenResourceIds {
	public static final int DIMEN_7F0B0000 = 2131492864;
	public static final int DIMEN_7F0B0001 = 2131492865;
	public static final int DIMEN_7F0B0002 = 2131492866;
	public static final int DIMEN_7F0B0003 = 2131492867;
	public static final int DIMEN_7F0B0004 = 2131492868;
}
