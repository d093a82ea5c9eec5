/*
 * Enumerates three span kinds: TEXT, IMAGE and BULLET.
 */
package unnamed;

public enum SpanKind {
	TEXT, 
	IMAGE, 
	BULLET
}
