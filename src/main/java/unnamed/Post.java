/*
 * Mutable post record with an id, a date, a body, a url, a featured flag and a UserProfile author.
 * It also offers two measures of age against the current clock: whole elapsed minutes, and a
 * coarse label such as "3 weeks".
 */
package unnamed;

import java.util.Date;

public class Post {
	private String id;
	private Date date;
	private String body;
	private String url;
	private boolean featured;
	private UserProfile author;	
	
	public Post() {}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
		
	/**
	 * Gives whole minutes between the post date and now, truncated by integer division; for
	 * example, 150,000 ms gives 2. It throws if the date was never set.
	 */
	public long getAgeMinutes() {
		Date cdate = new Date(); 
		long diff = 0;
		if (date.getTime() != cdate.getTime()) {
			diff = (cdate.getTime() - this.date.getTime());
			diff = diff / 1000 / 60;
		} else {
			diff = cdate.getTime();
		}
		return diff;
	}
	
	/**
	 * Elapsed time is measured in milliseconds and then tested from the largest unit down to
	 * seconds; the first unit that passes decides the label.
	 */
	public String getTimeAgo() {
		Date cdate = new Date();
		String displayString = "";
		
		long diff = 0;
		if (date.getTime() != cdate.getTime()) {
			diff = (cdate.getTime() - this.date.getTime());
		} else {
			diff = cdate.getTime();
		}
		
		// a month is counted as 28 days
		long value = 28L * 1000 * 60 * 60 * 24;

		// A unit is chosen only when diff is at least one unit and not an exact multiple of it.
		// For example, 10 days and 5 s skips months because the remainder equals diff, then gives
		// "1 week" since 3 days 5 s remain. A future date gives a negative diff, whose remainders
		// are never positive, so the result is "". 28 days is 2,419,200,000 ms, which is beyond
		// int range, so that product is computed as a long; the smaller units fit in an int.
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "month" : "month" + "s"));
			return displayString;
		}		

		value = 7 * 1000 * 60 * 60 * 24;
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "week" : "week" + "s"));
			return displayString;
		}

		value = 1 * 1000 * 60 * 60 * 24;
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "day" : "day" + "s"));
			return displayString;
		}

		value = 1 * 1000 * 60 * 60;
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "hour" : "hour" + "s"));
			return displayString;
		}

		value = 1 * 1000 * 60;
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "minute" : "minute" + "s"));
			return displayString;
		}

		value = 1 * 1000;
		if (diff % value > 0 && diff % value != diff) {
			displayString = String.format("%s %s", diff / value, (diff / value == 1 ? "second" : "second" + "s"));
			return displayString;
		}

		return displayString;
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

	public boolean isFeatured() {
		return featured;
	}

	public void setFeatured(boolean featured) {
		this.featured = featured;
	}

	public UserProfile getAuthor() {
		return author;
	}

	public void setAuthor(UserProfile author) {
		this.author = author;
	}

	@Override
	public String toString() {
		// This calls author.getName() and getAgeMinutes(), so it needs both an author and a date
		// to be set.
		return "{Time span}" + this.getAgeMinutes() +
		       "{Id} " + this.id +
		       "{Date} " + this.date +
		       "{Body} " + this.body +
		       "{Url} " + this.url +
		       "{isFeatured} " + this.featured +
		       "{Author} " + this.author.getName();
	}
}
