/*
 * Supplies fixed MediaInfo values for photos: getTimestamp returns 900000, fifteen minutes in
 * milliseconds; getWidth returns 4194304, getHeight 2097152 and getSource "/photos".
 */
package unnamed;

public class PhotoCacheSettings implements MediaInfo {

	private static final long MAX_AGE = 15 * 60 * 1000;
	private static final int CHUNK_SIZE = 1024 * 1024;		
	private static final String FOLDER = "/photos";

	public PhotoCacheSettings () {
		
	}
	
	@Override
	public long getTimestamp() {
		return MAX_AGE;
	}

	@Override
	public int getWidth() {
		return CHUNK_SIZE * 4;
	}

	@Override
	public int getHeight() {
		return CHUNK_SIZE * 2;
	}

	@Override
	public String getSource() {
		return FOLDER;
	}

}
