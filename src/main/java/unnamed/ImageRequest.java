/*
 * Describes one image fetch as a ScanTask: the image type, source URL, cache file, optional target
 * view, processor and placeholder bitmap. The main constructor normalizes its inputs once. The
 * type picks the cache settings, a null cache option becomes NoCache, and the URL yields both the
 * request URL and the cache key. The ScanTask getters then expose these, with getName returning
 * the key and getTitle the URL. The shorter constructors delegate to the main one with null and
 * NoCache for what they omit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public class ImageRequest implements ScanTask {
	private String cacheKey;
	private String url;
	private ImageType imageType;
	private MediaInfo loader;
	private ImageView imageView;
	private BitmapProcessor listener;
	private File file;
	/**
	 * Only read and written through the ScanTask progress accessors. Nothing else here changes it.
	 */
	private int position;
	private CacheType cacheMode;
	private Bitmap placeholder;

	public ImageRequest(ImageType imageType, String url, File file,
			ImageView imageView, BitmapProcessor listener, CacheType options, Bitmap placeholder) {
		super();
		this.imageType = imageType;

		loader = createLoader(imageType);

		this.imageView = imageView;

		this.listener = listener;
		this.file = file;

		// A null option falls back to NoCache, so getOptions returns null only if setCacheMode is
		// later given null.
		this.cacheMode = options == null ? CacheType.NoCache : options;
		
		this.placeholder = placeholder;
		
		// A null or empty URL gives an empty URL and an empty key. Otherwise spaces become %20,
		// while the key hashes the URL as given, before that replacement.
		if (TextUtils.isEmpty(url)) {
			this.url = "";
			this.cacheKey = "";
		} else {
			this.url = url.replace(" ", "%20");
			this.cacheKey = String.valueOf(url.hashCode());
		}
	}

	public ImageRequest(ImageType imageType, String url, File file,
			BitmapProcessor listener) {
		this(imageType, url, file, null, listener, CacheType.NoCache, null);
	}

	@Override
	public int getProgress() {
		return position;
	}

	@Override
	public void setProgress(int position) {
		this.position = position;
	}

	public ImageRequest(ImageType imageType, String url, File file,
			ImageView imageView) {
		this(imageType, url, file, imageView, null, CacheType.NoCache, null);
	}

	public ImageRequest(ImageType imageType, String url, File file,
			ImageView imageView, Bitmap defaultPicture) {
		this(imageType, url, file, imageView, null, CacheType.NoCache, defaultPicture);
	}

	/**
	 * MOVIE_POSTER gets PosterCacheSettings. PHOTO and any other constant get PhotoCacheSettings.
	 */
	private MediaInfo createLoader(ImageType imageType) {
		MediaInfo loader;
		// A null imageType throws NullPointerException here, because a switch on an enum
		// dereferences it.
		switch (imageType) {
		case MOVIE_POSTER:
			loader = new PosterCacheSettings();
			break;
		case PHOTO:
			loader = new PhotoCacheSettings();
			break;
		default:
			loader = new PhotoCacheSettings();
			break;
		}
		return loader;
	}

	public BitmapProcessor getListener() {

		return listener;
	}

	public void setListener(BitmapProcessor listener) {

		this.listener = listener;
	}

	@Override
	public MediaInfo getMediaInfo() {

		return loader;
	}

	@Override
	public String getName() {

		return cacheKey;
	}

	@Override
	public String getTitle() {

		return url;
	}

	@Override
	public ImageView getImageView() {

		return imageView;
	}

	@Override
	public ImageType getConfig() {

		return imageType;
	}

	@Override
	public BitmapProcessor getProcessor() {

		return listener;
	}

	public void attachListener(BitmapProcessor listener) {
		this.listener = listener;
	}

	@Override
	public File getFile() {

		return file;
	}

	public void setCacheMode(CacheType cacheMode) {
		this.cacheMode = cacheMode;
	}

	@Override
	public CacheType getOptions() {
		return cacheMode;
	}

	@Override
	public Bitmap getBitmap() {
		return placeholder;
	}

}
