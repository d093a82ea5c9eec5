package unnamed;

/**
 * Stand-in for the Auditude ad SDK's media item: one ad of a break.
 */
public class MediaItem {
	private final AdInfo media;

	public MediaItem(final AdInfo media) {
		this.media = media;
	}

	public AdInfo getMedia() {
		return media;
	}
}
