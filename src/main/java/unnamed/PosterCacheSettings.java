/*
 * Supplies fixed MediaInfo values for posters: getTimestamp returns 2592000000, getWidth 2097152,
 * getHeight 1048576 and getSource "/posters".
 */
package unnamed;

public class PosterCacheSettings implements MediaInfo {
	
	/**
	 * The L suffix makes the product long; as an int it would pass 2147483647 and wrap.
	 */
	private static final long MAX_AGE = 30 * 24 * 60 * 60 * 1000L;
	private static final int CHUNK_SIZE = 1024 * 1024;
	private static final String FOLDER = "/posters";

	public PosterCacheSettings () {
		
	}
	
	@Override
	public long getTimestamp() {
		return MAX_AGE;
	}

	@Override
	public int getWidth() {
		return CHUNK_SIZE * 2;
	}

	@Override
	public int getHeight() {
		return CHUNK_SIZE;
	}

	@Override
	public String getSource() {
		return FOLDER;
	}

}
