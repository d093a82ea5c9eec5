/*
 * Holds a start and end date and a list of dates, either built on demand from the two bounds or
 * supplied and then sorted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

public class DateRange {

	protected Date startDate;

	protected Date endDate;

	protected ArrayList dates;

	public DateRange() {
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public ArrayList getDates() {
		// When the list is empty by GeneralUtils.isEmpty, it is rebuilt from startDate and endDate
		// and kept for later calls.
		if (GeneralUtils.isEmpty((Collection) dates)) {
			dates = DateUtil.listDaysBetween(this.startDate, this.endDate);
		}
		return dates;
	}

	public void setDates(ArrayList dates) {
		this.dates = dates;
		// Sorts the caller's own list in place, oldest first, because that same object is stored;
		// a null list throws here.
		Collections.sort(this.dates, new DateComparator(this));
	}

}
