/*
 * A movie's showing window, held as "yyyy-MM-dd HH:mm" start and end strings, plus a display name,
 * a tmsId and Movie2 details. isCurrentlyShowing parses both strings with the shared formatter and
 * tests whether the present moment falls inside the window.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents a Movie
 * 
 */
public class Movie {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private String startDate;
	private String endDate;
	private Movie2 details;
	private String displayName;
	private String tmsId;

	public Movie() {
		super();
	}

	public Movie(Movie movie) {
		super();
	}

	@Override
	public String toString() {
		// %h prints the identity hash in hex, since hashCode is not overridden.
		return String.format("Movie(%h): displayName=%s\nTMSId=%s\nstartDate=%s\nendDate=%s\ndetails=%s", this, displayName, tmsId, startDate, endDate, details);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {

		return this.displayName;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setDetails(Movie2 details) {
		this.details = details;
	}

	public Movie2 getDetails() {

		return this.details;
	}

	public boolean isCurrentlyShowing() {
		Date start;
		try {
			// An unparseable start date falls back to the moment of parsing.
			start = dateFormat.parse(getStartDate());
		} catch (ParseException e) {
			start = new Date();
			e.printStackTrace();
		}
		Date current = new Date();
		Date end;
		try {
			end = dateFormat.parse(getEndDate());
		} catch (ParseException e) {
			end = new Date();
			e.printStackTrace();
		}
		Log2.log("XML PARSING", "Start Date: " + start.toString());
		Log2.log("XML PARSING", "Current Date: " + current.toString());
		Log2.log("XML PARSING", "End Date: " + end.toString());

		// The window includes both endpoints. A failed start parse yields a time at or before
		// current, and a failed end parse one at or after it. So a bad date on either side never
		// excludes now.
		return (current.after(start) && current.before(end)) || current.equals(start) || current.equals(end);
	}

	public void setTmsId(String tmsId) {
		this.tmsId = tmsId;
	}

	public String getTmsId() {
		return tmsId;
	}

}
