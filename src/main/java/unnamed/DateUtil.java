/*
 * Static date helpers built on java.util Date, Calendar and SimpleDateFormat: parsing and
 * formatting, day and hour boundaries, relative-day tests, day ranges and duration text. The only
 * shared state is the override date. It feeds getNow, and through it getStartOfToday, minutesUntil
 * and hoursUntil. The other day tests, daysFromNow and getNextMonday read the system clock
 * directly, so an override does not move them. Calendar work uses the default time zone and
 * locale; only parse fixes Locale.US. Every method returning boolean answers false for a null date
 * instead of throwing.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.IllegalFormatException;
import java.util.Locale;

public class DateUtil {

	private static final String TAG = "DateUtil";
	
	/**
	 * Builds a new formatter on each call with the default locale, so month and day names follow
	 * the device language; a malformed pattern throws IllegalArgumentException straight to the
	 * caller.
	 */
	public static String format(Date d, String format) {
		return new java.text.SimpleDateFormat(format).format(d);
	}
	
	/**
	 * Any failure, including an unparseable string, a null input or a bad pattern, is logged and
	 * turned into a null return, so callers must null-check. Locale.US keeps English month and day
	 * names parsing on devices set to other languages.
	 */
	public static Date parse(String astrDate, String sdfInputFormat){
		Date ldatReturnDate;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(sdfInputFormat, Locale.US);
			ldatReturnDate = sdf.parse(astrDate);
			Log2.debug(TAG, "Format: " + sdfInputFormat + " Date: " + astrDate + " Result: " + ldatReturnDate);			
		} catch(Exception e) {
			Log2.error(TAG, "Exception converting string to date: ", e);
			ldatReturnDate = null;
		}

		return ldatReturnDate;
	}

	/**
	 * Overrides the date returned by getNow(); null restores the real current date.
	 */
	public static void setOverrideNow(Date ldatDate) {
		// The Date is kept by reference and getNow hands back that same instance, so mutating
		// either the passed object or the returned one moves the clock that getNow reports.
		mdatOverrideDate = ldatDate;
	}
	
	public static Date getNow() {
		Date now;

		if (mdatOverrideDate == null) {
			now = new Date();
		} else {
			now = mdatOverrideDate;
		}

		return now;
	}
	
	/**
	 * Adds days to reach the following Monday, keeping the current time of day; on a Monday it
	 * jumps a full week ahead.
	 */
	public static Date getNextMonday(){
		Calendar calendar = Calendar.getInstance();
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		if(weekday != Calendar.MONDAY){
			// With SATURDAY 7 and MONDAY 2 this is (9 - weekday) % 7: Sunday (1) gives 1, Tuesday
			// (3) gives 6, Saturday (7) gives 2, each landing on the next Monday.
			int days = (Calendar.SATURDAY - weekday + Calendar.MONDAY) % 7;
			calendar.add(Calendar.DAY_OF_YEAR, days);
		}
		else{
			calendar.add(Calendar.DAY_OF_YEAR, 7);
		}
		return calendar.getTime();
	}
	
	public static long minutesUntil(Date targetDate){
		final long now = getNow().getTime();
		// Integer division truncates toward zero, so 90 seconds ahead gives 1 and a target already
		// passed gives a negative count.
		return (targetDate.getTime() - now) / (60000L);
	}
	
	public static long hoursUntil(Date targetDate){
		final long now = getNow().getTime();
		// Same truncation in whole hours: 119 minutes ahead yields 1.
		return (targetDate.getTime() - now) / (60000L * 60L);
	}
	
	public static Date truncateToHour(Date ldatDateTime){
		
		Calendar lcalDateFormatter = Calendar.getInstance();
		lcalDateFormatter.setTime(ldatDateTime);
		// Cleared fields compute as zero, so 14:37:12.500 becomes 14:00:00.000 in the default
		// zone.
		lcalDateFormatter.clear(Calendar.MILLISECOND);
		lcalDateFormatter.clear(Calendar.SECOND);
		lcalDateFormatter.clear(Calendar.MINUTE);
		
		return lcalDateFormatter.getTime();
	}
	
	public static boolean isToday(Date date) {
		
		boolean lblnIsToday = false;

		if (date != null) {
			Calendar lcalDateToCheck = Calendar.getInstance();
			lcalDateToCheck.setTime(date);

			// create our 'today' that we will use for comparison.
			Calendar lcalCurrentDate = Calendar.getInstance();
			// Zeroing minutes, seconds and milliseconds and then setting HOUR_OF_DAY to 0 turns
			// the current instant into midnight at the start of today.
			lcalCurrentDate.clear(Calendar.MILLISECOND);
			lcalCurrentDate.clear(Calendar.SECOND);
			lcalCurrentDate.clear(Calendar.MINUTE);
			lcalCurrentDate.set(Calendar.HOUR_OF_DAY, 0);

			// create tomorrow.
			Calendar lcalTomorrowDate = (Calendar) lcalCurrentDate.clone();
			lcalTomorrowDate.add(Calendar.DAY_OF_MONTH, 1);

			// Half-open range: midnight today counts as today, midnight tomorrow does not.
			lblnIsToday = (lcalDateToCheck.compareTo(lcalCurrentDate) >= 0 && lcalDateToCheck.compareTo(lcalTomorrowDate) < 0);
		}

		return lblnIsToday;
	}

	public static boolean isTomorrow(Date date) {
		
		boolean lblnIsTomorrow = false;

		if (date != null) {
			Calendar lcalTemp = Calendar.getInstance();

			// set to the last time of day.
			lcalTemp.set(Calendar.HOUR_OF_DAY, lcalTemp.getActualMaximum(Calendar.HOUR_OF_DAY));
			lcalTemp.set(Calendar.MINUTE, lcalTemp.getActualMaximum(Calendar.MINUTE));
			lcalTemp.set(Calendar.SECOND, lcalTemp.getActualMaximum(Calendar.SECOND));

			// time is now: 23:59:59 for today.

			// +1 second puts you at 00:00:00 for tomorrow.
			lcalTemp.add(Calendar.SECOND, 1);

			// we now have a Calendar representing the very beginning of
			// tomorrow.
			// Our task is only to see if the date we are checking falls on that day.
			Calendar lcalComparisson = Calendar.getInstance();
			lcalComparisson.setTime(date);

			// Only year, month and day fields are compared, so any time during tomorrow matches,
			// and the current milliseconds left in lcalTemp play no part.
			lblnIsTomorrow = (lcalTemp.get(Calendar.YEAR) == lcalComparisson.get(Calendar.YEAR) && lcalTemp.get(Calendar.MONTH) == lcalComparisson.get(Calendar.MONTH) && lcalTemp
					.get(Calendar.DAY_OF_MONTH) == lcalComparisson.get(Calendar.DAY_OF_MONTH));
		}

		return lblnIsTomorrow;
	}

	public static boolean isAfterTomorrow(Date date) {
		
		boolean lblnIsAfterTomorrow = false;

		if (date != null) {
			Calendar lcalTemp = Calendar.getInstance();

			// set to the last time of day.
			lcalTemp.set(Calendar.HOUR_OF_DAY, lcalTemp.getActualMaximum(Calendar.HOUR_OF_DAY));
			lcalTemp.set(Calendar.MINUTE, lcalTemp.getActualMaximum(Calendar.MINUTE));
			lcalTemp.set(Calendar.SECOND, lcalTemp.getActualMaximum(Calendar.SECOND));

			// time is now: 23:59:59 for today.

			// +1 second puts you at 00:00:00 for tomorrow.
			lcalTemp.add(Calendar.SECOND, 1);

			// we now have a Calendar representing the very beginning of
			// tomorrow.
			// Our task is only to see if the date we are checking is after
			// that moment.
			Calendar lcalComparisson = Calendar.getInstance();
			lcalComparisson.setTime(date);

			// Strictly later than the moment built above, which keeps the current millisecond: at
			// 10:15:30.250 it is 00:00:00.250 tomorrow, so times during tomorrow itself also yield
			// true.
			lblnIsAfterTomorrow = (lcalComparisson.compareTo(lcalTemp) > 0);
		}

		return lblnIsAfterTomorrow;
	}

	public static boolean isBeforeToday(Date date) {
		
		boolean lblnIsBeforeToday = false;

		if (date != null) {
			// create our 'today' that we will use for comparison.
			Calendar lcalCurrentDate = Calendar.getInstance();
			lcalCurrentDate.clear(Calendar.MILLISECOND);
			lcalCurrentDate.clear(Calendar.SECOND);
			lcalCurrentDate.clear(Calendar.MINUTE);
			lcalCurrentDate.set(Calendar.HOUR_OF_DAY, 0);

			Calendar lcalDateToCheck = Calendar.getInstance();
			lcalDateToCheck.setTime(date);

			// Inclusive: a date exactly at midnight today counts as before today, along with
			// everything earlier.
			lblnIsBeforeToday = (lcalDateToCheck.compareTo(lcalCurrentDate) <= 0);
		}

		return lblnIsBeforeToday;
	}

	public static Date truncateToDay(Date date) {
		Calendar lcalTemp = Calendar.getInstance();
		lcalTemp.setTime(date);

		// Unlike truncateToHour, this sets every time field to zero explicitly, giving midnight at
		// the start of the given day.
		lcalTemp.set(Calendar.HOUR_OF_DAY, 0);
		lcalTemp.set(Calendar.MINUTE, 0);
		lcalTemp.set(Calendar.SECOND, 0);
		lcalTemp.set(Calendar.MILLISECOND, 0);

		return lcalTemp.getTime();
	}

	public static Date daysFromNow(int aintDaysFromNow) {
		// Adds a fixed 86,400,000 ms per day to the system clock rather than calendar days, and
		// ignores the getNow override.
		final long lngNow = System.currentTimeMillis();
		// The long casts keep the product from overflowing int: 25 days is 2,160,000,000 ms, above
		// int's 2,147,483,647. Negative counts give past dates.
		final long lngDuration = ((long) aintDaysFromNow) * ((long) 24) * ((long) 60) * ((long) 60) * ((long) 1000); // days
		// *
		// 24
		// hours
		// *
		// 60
		// minutes
		// *
		// 60
		// seconds
		// *
		// 1000
		// ms...
		final long lngFuture = lngNow + lngDuration;

		Date ldatFutureDate = new Date();
		ldatFutureDate.setTime(lngFuture);

		return ldatFutureDate;
	}

	public static Date getStartOfToday() {
		
		Date ldatStartOfToday = null;

		Calendar lcalTemp = Calendar.getInstance();
		// Starts from getNow, so an override date moves this boundary too.
		lcalTemp.setTime(getNow());

		lcalTemp.set(Calendar.HOUR_OF_DAY, 0);
		lcalTemp.set(Calendar.MINUTE, 0);
		lcalTemp.set(Calendar.SECOND, 0);
		lcalTemp.set(Calendar.MILLISECOND, 0);

		ldatStartOfToday = lcalTemp.getTime();

		return ldatStartOfToday;
	}

	public static boolean isBeforeEndOfToday(Date adatDate) {
		
		boolean lblnIsBeforeEndOfToday = false;

		if (adatDate != null) {
			Calendar lcalEndOfToday = Calendar.getInstance();
			lcalEndOfToday.set(Calendar.HOUR_OF_DAY, lcalEndOfToday.getActualMaximum(Calendar.HOUR_OF_DAY));
			lcalEndOfToday.set(Calendar.MINUTE, lcalEndOfToday.getActualMaximum(Calendar.MINUTE));
			lcalEndOfToday.set(Calendar.SECOND, lcalEndOfToday.getActualMaximum(Calendar.SECOND));
			// End of today becomes 23:59:59.999 from the actual field maxima, and the <= check
			// below lets that last millisecond count.
			lcalEndOfToday.set(Calendar.MILLISECOND, lcalEndOfToday.getActualMaximum(Calendar.MILLISECOND));

			Calendar lcalDateToCheck = Calendar.getInstance();
			lcalDateToCheck.setTime(adatDate);

			lblnIsBeforeEndOfToday = (lcalDateToCheck.compareTo(lcalEndOfToday) <= 0);
		}

		return lblnIsBeforeEndOfToday;
	}

	public static java.util.ArrayList listDaysBetween(Date startDate, Date endDate) {
		// Returns a raw list of Date objects, one per day from startDate to endDate inclusive; a
		// null bound or an end before the start gives an empty list.
		java.util.ArrayList days = new java.util.ArrayList();
		if (startDate == null || endDate == null) {
		} else {
			Calendar currentDate = new GregorianCalendar();
			Calendar end = new GregorianCalendar();
			// The deprecated Date getters give years since 1900 and zero-based months, hence the
			// +1900 and the direct month pass-through; milliseconds are left as set when the
			// calendar was created.
			currentDate.set(startDate.getYear() + 1900, startDate.getMonth(), startDate.getDate(), 0, 0, 0);
			// Both ends step back one day because the loop advances before each add. For a start
			// on the 1st and an end on the 3rd, the loop adds the 1st, 2nd and 3rd, then stops
			// once current passes the 2nd.
			currentDate.add(Calendar.DATE, -1);
			end.set(endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate(), 0, 0, 0);
			end.add(Calendar.DATE, -1);
			while (!currentDate.after(end)) {
				currentDate.add(Calendar.DATE, 1);
				Log2.debug(TAG,"adding:"+currentDate.getTime());
				days.add(currentDate.getTime());
			}
		}
		return days;
	}
	
	public static long hoursMinutesToMillis(int hoursSinceMidnight, int minutesPastThatHour){

		// Accepts hours 0 to 24 and minutes 0 to 60 inclusive, otherwise -1. Two hours thirty
		// minutes gives 7,200,000 + 1,800,000 = 9,000,000 ms; the long literals force long
		// arithmetic.
		if(hoursSinceMidnight >=0 && hoursSinceMidnight <=24 && minutesPastThatHour >=0 && minutesPastThatHour <= 60){
			long hoursAsMillis = hoursSinceMidnight * 60l * 60l * 1000l;
			long minutesAsMillis = minutesPastThatHour * 60l * 1000l;
			return hoursAsMillis + minutesAsMillis;
		}
		else{
			return -1;
		}
	}
	
	public static String formatDuration(int seconds){
		
		String formattedTime = "";
		
		try {
			// Zero or negative input returns an empty string. 3725 gives "1:02:05", 125 gives
			// "2:05" and 45 gives "0:45".
			if (seconds > 0) {
				int hours =  seconds / 3600;
				int minutes = (seconds % 3600) / 60;
				int remainingSeconds = seconds % 60;
				
				if(hours > 0){
					formattedTime = String.format("%s:%s:%s", hours, String.format("%02d", minutes), String.format("%02d", remainingSeconds));
				}
				else if(minutes > 0){
					formattedTime = String.format("%s:%s", minutes, String.format("%02d", remainingSeconds));
				}
				else{
					formattedTime = String.format("0:%s", String.format("%02d", remainingSeconds));
				}
			}			
		}
		catch (IllegalFormatException e) { }
		
		return formattedTime;
	}

	// ###############
	// ## FIELDS
	// ###############

	private static Date mdatOverrideDate = null;

}
