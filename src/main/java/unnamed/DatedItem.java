/*
 * A selectable list entry with key, title, subtitle, URL and date, ordered newest first. compareTo
 * delegates to compareByDate, which compares the other item's date against this one. An item with
 * a later date therefore gets a negative result and sorts ahead of an item with an earlier date.
 */
package unnamed;

import java.util.Date;

public class DatedItem implements Comparable {
	@Override
	public int compareTo(Object another) {
		// Casts blindly: a non-DatedItem argument throws ClassCastException, and a null date on
		// either item throws NullPointerException inside compareByDate.
		return compareByDate((DatedItem) another);
	}

	private String title;
	private String subtitle;
	private String url;
	private Date date;
	private boolean selected;
	private String key;

	public DatedItem(final String key, final String title, final String subtitle, final String url, final Date date, boolean selected) {
		super();

		this.key = key;
		this.title = title;
		this.subtitle = subtitle;
		this.url = url;
		this.date = date;
		this.selected = selected;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int hashCode() {
		// Derived from title alone, so title must be non-null.
		return this.title.hashCode() + 31;
	}

	public String getDateMillis() {
		// The date as epoch milliseconds in decimal text; requires a non-null date.
		return String.valueOf(date.getTime());
	}

	public String getKey() {
		return key;
	}

	public String getSelectedLabel() {
		// The flag as the text "true" or "false".
		return (selected) ? "true" : "false";
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int compareByDate(DatedItem another) {

		return another.getDate().compareTo(getDate());
	}

}
