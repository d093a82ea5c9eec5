package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream whose close() does nothing; closeQuietly() closes it.
 */
public class BulkStream extends BufferedInputStream {

	public BulkStream(InputStream in, int size) {
		super(in, size);
	}

	/**
	 * Left empty so parsers that close their input leave the stream open for later reads.
	 */
	@Override
	public void close() {
	}

	/**
	 * Actually closes the stream; an IOException is printed, not thrown.
	 */
	public void closeQuietly() {
		try {
			super.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
