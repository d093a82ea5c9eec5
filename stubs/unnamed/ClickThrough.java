package unnamed;

/**
 * Stand-in for the Auditude ad SDK's click-through link of an ad.
 */
public class ClickThrough {
	private final String url;

	public ClickThrough(final String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
