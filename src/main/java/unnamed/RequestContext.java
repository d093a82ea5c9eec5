/*
 * A parser takes the raw response stream and returns its values as a Hashtable, with the keys of
 * its own choosing.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * A response parser: reads a response body into a table of values, or returns null when the
 * body can't be read.
 */
public interface RequestContext {
	Hashtable parse(InputStream stream);
}
