/*
 * Describes one image job: its ImageView, bitmap, source file, media info, a settable progress
 * value, and a BitmapProcessor whose process method takes a Bitmap together with a ScanTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public interface ScanTask {

	ImageView getImageView();
	Bitmap getBitmap();
	CacheType getOptions();
	MediaInfo getMediaInfo();
	String getTitle();
	int getProgress();
	void setProgress(int value);
	File getFile();
	String getName();
	BitmapProcessor getProcessor();
	ImageType getConfig();
}
