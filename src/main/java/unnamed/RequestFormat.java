/*
 * The two answer formats. PLAIN is declared first, so its ordinal is 0 and XML's is 1.
 */
package unnamed;

/**
 * Answer format asked of the analytics server; anything but PLAIN adds dcsformat=xml.
 */
public enum RequestFormat {
	PLAIN,
	XML
}
