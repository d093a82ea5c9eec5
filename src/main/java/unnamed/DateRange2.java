/*
 * Parses a start and an end string with a caller-given SimpleDateFormat pattern in the US locale
 * and tests whether a Date lies between them, with both ends inclusive.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateRange2 {
	
	final MarketingNotification owner;
	protected Date start;
	protected Date end;

	public DateRange2(MarketingNotification owner, String start, String end, String format) {
		super();
		this.owner = owner;
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		try {
			this.start = sdf.parse(start);
			this.end = sdf.parse(end);
		} catch (Exception ex) {
			this.start = null;
			this.end = null;
		}
	}

	/**
	 * A date equal to start or end counts as inside, because only strictly before or strictly
	 * after is rejected.
	 */
	public boolean contains(Date check) {
		if (check.before(this.start)) {
			return false;
		}

		if (check.after(this.end)) {
			return false;
		} 
		
		return true;
	}
	
	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}
}
