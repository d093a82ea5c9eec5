/*
 * Read-only view of a media item's pixel width and height, timestamp and source string.
 */
package unnamed;

public interface MediaInfo {	
		
	int getWidth();
	int getHeight();
	long getTimestamp();
	String getSource();
}
