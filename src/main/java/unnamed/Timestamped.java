/*
 * Base holding a Date that defaults to creation time and can be replaced.
 */
package unnamed;

import java.util.Date;

public class Timestamped {
	protected Date date = new Date();

	public Date getDate() {
		return date;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}
}
