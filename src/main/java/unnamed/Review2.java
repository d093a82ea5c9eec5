/*
 * Serializable mutable review record holding a UserProfile author, a title, a body, a url and a
 * float rating.
 */
package unnamed;

import java.io.Serializable;

public class Review2 implements Serializable {

	private static final long version = 6641864063880551976L;

	/**
	 * Serializing a review with a non-null author requires UserProfile to be Serializable as well.
	 */
	protected UserProfile author;
	protected String title;
	protected String body;
	protected String url;
	/**
	 * Stored as a float, so fractional ratings are kept; the setter enforces no range.
	 */
	protected float rating;

	public UserProfile getAuthor() {
		return author;
	}

	public void setAuthor(UserProfile author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
}
